/*
 * Assigns the image and name views of ImageShowAdapter$ViewHolder from a source view and clears
 * them again on unbind.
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

public class ImageShowAdapter$ViewHolder_ViewBinding implements Unbinder {
	public ImageShowAdapter$ViewHolder target;
	
	@UiThread
	public ImageShowAdapter$ViewHolder_ViewBinding(ImageShowAdapter$ViewHolder target, View source) {
		this.target = target;
		
		// Each lookup throws an exception when the id is absent or holds a different view class.
		target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		ImageShowAdapter$ViewHolder target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Because target is cleared first, a second unbind throws instead of repeating.
		this.target = null;
		
		target.img = null;
		target.tvName = null;
	}
}
