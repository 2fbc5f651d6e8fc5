/*
 * Shows event comments, one row each. Every row shows the author's nickname and avatar, the
 * comment text, and the comment time in year-month-day hour:minute:second form.
 */
package com.alretia.english.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sytarix.base.CommonViewHolder;
import com.sytarix.base.RecyclerItemAdapter;
import com.alretia.english.mode.XlEventComment;
import com.gallalio.commerce.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class EventCommentAdapter extends RecyclerItemAdapter<XlEventComment> {

    /**
     * One formatter is reused for every row. It uses the device's default locale and time zone, so
     * the shown times follow the phone's settings.
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public EventCommentAdapter(Context context, List<XlEventComment> items) {
        super(context, items);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(View itemView) {
        return new CommonViewHolder(itemView);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position) {
        ((CommonViewHolder) holder).setText(R.id.user_name, items.get(position).user.nickname);
        ((CommonViewHolder) holder).setText(R.id.comment_time, timeFormat.format(items.get(position).time));
        ((CommonViewHolder) holder).setText(R.id.comment_content, items.get(position).comment);
        ((CommonViewHolder) holder).loadAvatar(R.id.user_header, items.get(position).user.avatar);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_event_comment;
    }
}
