/*
 * Binds the recently played row holder's name, cover and level views by id and clears them on
 * unbind. unbind nulls the stored target before the fields, so a second call throws
 * IllegalStateException.
 */
package com.gallalio.commerce.uis.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallalio.commerce.R;

public class RecendlyPlayedAdapter$ViewHolder_ViewBinding implements Unbinder {
	public RecendlyPlayedAdapter.ViewHolder target;
	
	@UiThread
	public RecendlyPlayedAdapter$ViewHolder_ViewBinding(RecendlyPlayedAdapter.ViewHolder target, View source) {
		this.target = target;
		
		// A missing id or a view of another class makes the lookup throw, and the message names
		// the field.
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
		target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
		target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		RecendlyPlayedAdapter.ViewHolder target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		
		target.tvName = null;
		target.imgCover = null;
		target.tvLevel = null;
	}
}
