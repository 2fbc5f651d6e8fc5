/*
 * Base adapter over ViewHolderHelper rows that holds an optional tap listener and an optional
 * long-press listener. Nothing here calls them, so a subclass decides when each fires and what it
 * passes; BaseListFragment registers itself as the tap listener.
 */
package modules.base.core.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import modules.base.core.ui.adapters.holders.ViewHolderHelper;

/**
 * A RecyclerView adapter of the base library that reports taps and long presses on its rows.
 */
public abstract class ListAdapter<T> extends RecyclerView.Adapter<ViewHolderHelper> {

    public OnItemClickListener<T> onItemClickListener;
    public OnItemLongClickListener<T> onItemLongClickListener;

    public interface OnItemClickListener<T> {
        void onItemClick(View view, RecyclerView.ViewHolder holder, T data, int position);
    }

    public interface OnItemLongClickListener<T> {
        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, T data, int position);
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> listener) {
        onItemLongClickListener = listener;
    }
}
