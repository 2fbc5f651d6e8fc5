/*
 * Shows each answer option as one text line, "letter、answer", and highlights the row whose index
 * equals the stored test answer. The letter comes from the row position, so reordering the items
 * changes both the labels and which row counts as chosen.
 */
package com.gallalio.commerce.uis.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallalio.commerce.R;

import common.app.core.ui.adapter.BaseAnswerAdapter;
import common.app.core.ui.adapter.BaseRecyclerAdapter;

public class TextAnswerAdapter extends BaseAnswerAdapter {
	
	public TextAnswerAdapter(Context context) {
		super(context);
	}
	
	@Override
	public void onBindViewHolder(@NonNull BaseRecyclerAdapter.BaseViewHolder holder, int position) {
		final ViewHolder viewHolder = (ViewHolder) holder;
		final String answer = getItem(position);
		// Position 1 with the answer "Paris" renders "B、Paris", since 'A' is char 65.
		viewHolder.tvAnswer.setText(String.format("%s、%s", String.valueOf((char) (65 + position)), answer));
		
		// Selection compares the stored answer with the index as a string: a stored "0" highlights
		// the A row, and null matches no row.
		viewHolder.tvAnswer.setSelected(TextUtils.equals(testResult.getResultAnwser(), String.valueOf(position)));
	}
	
	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View rootView = inflater.inflate(R.layout.activity_level_test_item_text_answer, parent, false);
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
	
	public class ViewHolder extends BaseViewHolder {
		@BindView(R.id.tv_answer)
		public TextView tvAnswer;
		
		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
	
}
