/*
 * Holder for an image-and-name row, with fields for the views under ids img and tv_name that
 * ImageShowAdapter$ViewHolder_ViewBinding assigns and clears.
 */
package com.gallalio.commerce.uis.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gallalio.commerce.R;

import common.app.core.ui.adapter.BaseRecyclerAdapter;

public class ImageShowAdapter$ViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
	@BindView(R.id.img)
	public ImageView img;
	@BindView(R.id.tv_name)
	public TextView tvName;
	
	protected ImageShowAdapter$ViewHolder() {
		super((View) null);
	}
}
