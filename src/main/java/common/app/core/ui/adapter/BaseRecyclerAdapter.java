/*
 * Keeps a list of data rows between header and footer rows, whose counts subclasses supply. Every
 * change to the list is followed by a full notifyDataSetChanged. Positions map to items by
 * subtracting the header count. Each holder handles its own row taps and also passes the adapter,
 * so one listener can serve several adapters.
 */
package common.app.core.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's adapter base: header rows, the data rows, then footer rows. A tap on a row's
 * holder reaches the item listener with the tapped view.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter<T>.BaseViewHolder> {
    public final Context context;
    public final LayoutInflater inflater;
    /**
     * Final: setData and clear empty it in place, and getDataList hands out this live list.
     */
    public final List<T> dataList = new ArrayList<>();
    public OnItemClickListener<T> onItemClickListener;

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T item, BaseRecyclerAdapter<T> adapter);
    }

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public abstract int getHeaderCount();

    public abstract int getFooterCount();

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        onItemClickListener = listener;
    }

    /** Shows these items in place of the current ones. */
    public void setData(List<T> items) {
        dataList.clear();
        // Passing null clears the rows and leaves the list empty.
        if (items != null) {
            dataList.addAll(items);
        }
        notifyDataSetChanged();
    }

    public int getDataCount() {
        return dataList.size();
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void addAll(List<T> items) {
        if (items != null) {
            dataList.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void remove(T item) {
        // Removes only the first equal item; an item that is not present still triggers a refresh.
        dataList.remove(item);
        notifyDataSetChanged();
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    /** The item of an adapter position (headers counted). */
    public T getItem(int position) {
        // E.g. with 2 headers, position 3 gives item 1; a header or footer position falls outside
        // the list and throws.
        return dataList.get(position - getHeaderCount());
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + dataList.size() + getFooterCount();
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final View rootView;

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // getAdapterPosition returns NO_POSITION while a row is being removed or not yet laid
            // out; taps at that moment are dropped.
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                int index = position - getHeaderCount();
                // Header and footer taps still reach the listener, but with a null item.
                onItemClickListener.onItemClick(v, position, index >= 0 && index < dataList.size() ? getItem(position) : null, BaseRecyclerAdapter.this);
            }
        }
    }
}
