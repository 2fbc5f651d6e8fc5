/*
 * Wires the album row holder's cover, level, name and description views to the views found by id
 * in the row, and releases them on unbind. ButterKnife.bind in the holder constructor finds this
 * class by the holder's name plus "_ViewBinding".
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

public class LinearAlbumsAdapter$ViewHolder_ViewBinding implements Unbinder {
	public LinearAlbumsAdapter.ViewHolder target;
	
	@UiThread
	public LinearAlbumsAdapter$ViewHolder_ViewBinding(LinearAlbumsAdapter.ViewHolder target, View source) {
		this.target = target;
		
		// Lookups throw if an id is missing or maps to another view type, so the row layout must
		// contain all four ids.
		target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
		target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
		target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		LinearAlbumsAdapter.ViewHolder target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		
		target.imgCover = null;
		target.tvLevel = null;
		target.tvName = null;
		target.tvDescription = null;
	}
}
