/*
 * Lists events as a title with a poster image. Tapping a row opens EventDetailFragment inside
 * EasyFragmentActivity. The tapped XlEvent is passed there as a Parcelable in the arguments bundle
 * under the key "event".
 */
package com.alretia.english.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sytarix.base.CommonViewHolder;
import com.sytarix.base.RecyclerItemAdapter;
import com.alretia.english.mode.XlEvent;
import com.alretia.english.ui.EasyFragmentActivity;
import com.alretia.english.ui.fragment.EventDetailFragment;
import com.gallalio.commerce.R;

import java.util.List;

/**
 * Events列表.
 */
public class EventListAdapter extends RecyclerItemAdapter<XlEvent> {

    public EventListAdapter(Context context, List<XlEvent> items) {
        super(context, items);
        // The listener is set once in the constructor and reads the item at tap time, so it
        // follows later changes to the list.
        setOnItemClickListener((View view, int position) -> {
            Bundle bundle = new Bundle();
            // The detail screen receives this event under the key "event", so that key and the
            // reader must stay in step.
            bundle.putParcelable("event", getItem(position));
            EasyFragmentActivity.launchWithArgs(context, EventDetailFragment.class, bundle);
        });
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(View itemView) {
        return new CommonViewHolder(itemView);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position) {
        ((CommonViewHolder) holder).setText(R.id.event_title, items.get(position).title);
        ((CommonViewHolder) holder).loadImage(R.id.event_poster, items.get(position).posterImg);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_event_list;
    }
}
