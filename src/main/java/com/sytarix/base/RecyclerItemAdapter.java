/*
 * Generic RecyclerView adapter base. Subclasses supply the item layout, holder creation and
 * binding. On each bind, the adapter wires the item view for focus, hover and click. Focus gain
 * and hover enter go to onItemFocus, and focus loss and hover exit go to onItemBlur, through the
 * null-checking dispatch methods.
 */
package com.sytarix.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class RecyclerItemAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    /**
     * The caller's list is held as given, and removeItem changes it in place.
     */
    protected List<T> items;

    private ItemClickListener itemClickListener;
    private LayoutInflater inflater;

    private LongClickListener longClickListener;

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface LongClickListener {

    }

    public RecyclerItemAdapter(Context context, List<T> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.items = items;
    }

    void dispatchFocus(View v, int position) {
        if (v == null)
            return;

        onItemFocus(v, position);
    }


    final void dispatchBlur(View v, int position) {
        if (v == null)
            return;

        onItemBlur(v, position);
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows. Otherwise the count comes from getDataSize, which subclasses
        // may override.
        return items != null ? getDataSize() : 0;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the single layout from getItemLayoutId.
        return createViewHolder(inflater.inflate(getItemLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindItem(holder, position);
        // Made focusable so focus can land on the row. These listeners are set again on every
        // bind, replacing the ones from a recycled holder's earlier binding, and each captures
        // this bind's position.
        holder.itemView.setFocusable(true);
        holder.itemView.setOnHoverListener(new HoverListener(this, holder, position));
        holder.itemView.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus)
                dispatchFocus(view, position);
            else
                dispatchBlur(view, position);
        });

        // Set only if a click listener exists at bind time. A listener set later applies to rows
        // bound after that.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(view -> itemClickListener.onItemClick(view, position));
        }

        if (longClickListener != null) {
            holder.itemView.setOnLongClickListener(view -> {
                itemClickListener.onItemClick(view, position);
                return true;
            });
        }
    }

    protected abstract void bindItem(RecyclerView.ViewHolder holder, final int position);

    protected abstract RecyclerView.ViewHolder createViewHolder(View view);

    protected int getDataSize() {
        return items.size();
    }

    public T getItem(int position) {
        // Throws when the position is outside the list.
        return items.get(position);
    }

    abstract protected int getItemLayoutId();

    protected void onItemBlur(View view, int position) {
    }

    protected void onItemFocus(View view, int position) {
    }

    public void removeItem(int position) {
        // Updates the list and notifies the removal of this row only.
        items.remove(position);
        notifyItemRemoved(position);
    }
}
