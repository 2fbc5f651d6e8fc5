/*
 * Adapter for a grid of EventCollection items, where positions past the real data form an "add"
 * slot. getDataSize is overridden to add that slot until the item count reaches limit. Clicks
 * inside the data go to ItemClickListener with the entity. A click on the slot goes to
 * AddClickListener. bindItem shows a thumbnail and a visible delete button for real items, and
 * clears the image and hides the delete button for the slot. Listeners are optional, and a missing
 * one makes the matching click do nothing.
 */
package com.alretia.english.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sytarix.base.CommonViewHolder;
import com.sytarix.base.RecyclerItemAdapter;
import com.alretia.english.mode.EventCollection;
import com.gallalio.commerce.R;

import java.util.List;

/**
 * Shows collected items plus one trailing "add" slot that stays until the count reaches limit.
 */
public class EventCollectionAdapter extends RecyclerItemAdapter<EventCollection> {

    private AddClickListener addClickListener;
    private ItemClickListener collectionClickListener;
    /**
     * With the default of 1, an empty list shows one add slot and any single item removes it.
     */
    private int limit = 1;

    public EventCollectionAdapter(Context context, List<EventCollection> items) {
        super(context, items);
        setOnItemClickListener((View view, int position) -> {
            dispatchClick(position);
        });
    }

    private void dispatchClick(int position) {
        // super.getDataSize is the real item count. The override in this class includes the slot,
        // so it cannot be used to tell the two apart.
        if (position <= super.getDataSize() - 1) {
            EventCollection entity = getItem(position);
            if (collectionClickListener != null) {
                collectionClickListener.onItemClick(position, entity);
            }
            return;
        }

        // the extra last item is the "add" slot
        if (addClickListener != null) {
            addClickListener.onAddClick();
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(View view) {
        return new CommonViewHolder(view);
    }

    public void setAddClickListener(AddClickListener l) {
        this.addClickListener = l;
    }

    public void setItemClickListener(ItemClickListener l) {
        this.collectionClickListener = l;
    }


    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position) {
        // With two items and limit 3, positions 0 and 1 bind thumbnails and position 2 binds the
        // empty add slot.
        if (position <= super.getDataSize() - 1) {
            ((CommonViewHolder) holder).setImageUri(R.id.image, items.get(position).getThumbnailUri());
            ((CommonViewHolder) holder).setViewVisibility(R.id.delete_collection, View.VISIBLE);
        } else {
            ((CommonViewHolder) holder).setImageResource(R.id.image, 0);
            ((CommonViewHolder) holder).setViewVisibility(R.id.delete_collection, View.INVISIBLE);
        }
    }

    @Override
    protected int getDataSize() {
        // The slot is dropped once the limit is reached. For example, with limit 3, two items give
        // 3 rows, three items give 3 rows, and four items give 4 rows.
        if (super.getDataSize() >= limit) {
            return super.getDataSize();
        } else {
            return super.getDataSize() + 1;
        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_event_collection;
    }

    /**
     * Does not refresh the list by itself; the new limit takes effect the next time the adapter
     * redraws.
     */
    public void setLimit(int limit) {
        this.limit = limit;
    }

    public interface AddClickListener {
        void onAddClick();
    }

    public interface ItemClickListener {
        void onItemClick(int position, EventCollection file);
    }
}
