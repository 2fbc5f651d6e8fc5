/*
 * Adapts a caller-owned list to a RecyclerView. onCreateViewHolder inflates layoutId into a
 * ViewHolderHelper, and onBindViewHolder attaches click and long-click handlers that forward to
 * the listeners inherited from ListAdapter, then lets convert fill the row. getItemCount and every
 * bind read data directly.
 */
package modules.base.core.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import modules.base.core.ui.adapters.holders.ViewHolderHelper;

/**
 * One row layout for every item of a list the adapter holds by reference: the caller changes the
 * list and notifies. Subclasses fill a row in convert.
 */
public abstract class SimpleRecyclerAdapter<T> extends ListAdapter<T> {
    public Context context;
    public int layoutId;
    public List<T> data;

    public SimpleRecyclerAdapter(Context context, int layoutId, List<T> data) {
        this.context = context;
        this.layoutId = layoutId;
        this.data = data;
    }

    public abstract void convert(ViewHolderHelper helper, T item, int position);

    @Override
    public ViewHolderHelper onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderHelper(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolderHelper holder, final int position) {
        final T item = data.get(position);
        // Handlers are set anew on each bind because holders are recycled. Item and position are
        // captured now, so a row that moves without a rebind reports its old values.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder, item, position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // With no listener set, the long click is not consumed.
                return onItemLongClickListener != null && onItemLongClickListener.onItemLongClick(v, holder, item, position);
            }
        });
        // convert runs last, so any handlers it sets on itemView replace the ones above.
        convert(holder, item, position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
