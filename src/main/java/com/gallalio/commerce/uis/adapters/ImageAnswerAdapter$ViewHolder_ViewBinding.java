/*
 * Fills the image-answer row holder's three view fields from its item view and clears them on
 * unbind. The constructor looks up each view by id. unbind nulls the stored target before the
 * fields, so a binding can be released only once.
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

public class ImageAnswerAdapter$ViewHolder_ViewBinding implements Unbinder {
	public ImageAnswerAdapter.ViewHolder target;
	
	@UiThread
	public ImageAnswerAdapter$ViewHolder_ViewBinding(ImageAnswerAdapter.ViewHolder target, View source) {
		this.target = target;
		
		// Each lookup throws when the id is missing from the view or holds another view type; the
		// quoted text names the field in that error.
		target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
		target.imgAnswer = Utils.findRequiredViewAsType(source, R.id.img_answer, "field 'imgAnswer'", ImageView.class);
		target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'tvIndicator'", TextView.class);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		ImageAnswerAdapter.ViewHolder target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		
		target.tvNumber = null;
		target.imgAnswer = null;
		target.tvIndicator = null;
	}
}
