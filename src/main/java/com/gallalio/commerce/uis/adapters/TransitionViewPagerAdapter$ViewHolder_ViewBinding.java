/*
 * Fills the transition page holder's five view fields (skip, name, sub name, cover, join) from a
 * page view and nulls them on unbind. That holder is a plain class, not a RecyclerView holder, so
 * this binding only touches its fields. The ButterKnife.bind call in the holder constructor finds
 * this class by name.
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

public class TransitionViewPagerAdapter$ViewHolder_ViewBinding implements Unbinder {
	public TransitionViewPagerAdapter.ViewHolder target;
	
	@UiThread
	public TransitionViewPagerAdapter$ViewHolder_ViewBinding(TransitionViewPagerAdapter.ViewHolder target,
	                                                         View source) {
		this.target = target;
		
		// A missing id or a mismatched view type throws during construction, and the message names
		// the field.
		target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tvSkip'", TextView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
		target.tvSubName = Utils.findRequiredViewAsType(source, R.id.tv_sub_name, "field 'tvSubName'", TextView.class);
		target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
		target.tvJoin = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'tvJoin'", TextView.class);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		TransitionViewPagerAdapter.ViewHolder target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Clearing target before the fields makes a repeated unbind call fail at once.
		this.target = null;
		
		target.tvSkip = null;
		target.tvName = null;
		target.tvSubName = null;
		target.imgCover = null;
		target.tvJoin = null;
	}
}
