/*
 * Shows one multiple-choice answer per row as a letter label and an image, and marks the row whose
 * index matches the stored test answer. onCreateViewHolder inflates the rows, ButterKnife fills
 * each holder's fields, and onBindViewHolder fills a row by its index.
 */
package com.gallalio.commerce.uis.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallalio.commerce.R;

import common.media.image.loader.ImageLoader;
import common.app.core.ui.adapter.BaseAnswerAdapter;
import common.app.core.ui.adapter.BaseRecyclerAdapter;

public class ImageAnswerAdapter extends BaseAnswerAdapter {
	public ImageAnswerAdapter(Context context) {
		super(context);
	}
	
	@Override
	public void onBindViewHolder(@NonNull BaseRecyclerAdapter.BaseViewHolder holder, int position) {
		final ViewHolder viewHolder = (ViewHolder) holder;
		final String answer = getItem(position);
		// The label comes from the index: position 0 gives 'A' (char 65), position 2 gives 'C',
		// each followed by an ideographic comma.
		viewHolder.tvNumber.setText(String.format("%s、", String.valueOf((char) (65 + position))));
		ImageLoader.loadImage(context, answer, true, viewHolder.imgAnswer);
		
		// The stored answer is compared with the index as a decimal string, so a stored "2"
		// selects the row labelled C, and a null stored answer selects no row.
		viewHolder.tvIndicator.setSelected(TextUtils.equals(testResult.getResultAnwser(), String.valueOf(position)));
	}
	
	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View rootView = inflater.inflate(R.layout.activity_level_test_item_image_answer, parent, false);
		return new ViewHolder(rootView);
	}
	
	@Override
	public int getHeaderCount() {
		return 0;
	}
	
	@Override
	public int getFooterCount() {
		return 0;
	}
	
	
	public class ViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
		@BindView(R.id.tv_number)
		public TextView tvNumber;
		@BindView(R.id.img_answer)
		public ImageView imgAnswer;
		@BindView(R.id.tv_indicator)
		public TextView tvIndicator;
		
		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
