/*
 * Shows the answer options of a voice question as lettered rows, one per data item. Each row is
 * labelled A, B, C and so on by its position. Its indicator is selected when the inherited
 * question's stored answer equals that position's index.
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

import core.toolkit.app.ui.adapter.BaseAnswerAdapter;
import core.toolkit.app.ui.adapter.BaseRecyclerAdapter;

/**
 * 描述：语音题
 */
public class VoiceAnswerAdapter extends BaseAnswerAdapter {
    public VoiceAnswerAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.activity_level_test_item_voice_answer, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // Adds the position to 65, the code of 'A': position 0 gives "A" and 2 gives "C", while 26
        // would give '['.
        String indicator = String.valueOf((char) (position + 65));
        holder.tvNumber.setText(String.format("%s、", indicator));
        // Matches when the stored answer is the zero-based index as text, so "1" selects the row
        // labelled B.
        holder.tvIndicator.setSelected(TextUtils.equals(question.getResultAnwser(), String.valueOf(position)));
    }

    @Override
    public int getFooterCount() {
        return 0;
    }

    @Override
    public int getHeaderCount() {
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
            // The holder itself is registered as the click listener for the answer image.
            imgAnswer.setOnClickListener(this);
        }
    }
}
