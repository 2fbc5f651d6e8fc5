/*
 * Only a full onChanged from the wrapped adapter reaches the list; its item-range notifications
 * are dropped, where the library passes every notification on. Views bound without animating are
 * not reset as the library resets them.
 */
package jp.wasabeef.recyclerview.adapters;

import android.animation.Animator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * Stand-in for recyclerview-animators 2.x AnimationAdapter (that version is not served): shows the
 * wrapped adapter's items and runs the subclass's animators on each newly bound item.
 */
public abstract class AnimationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> inner;
    private int duration = 300;
    private Interpolator interpolator = new LinearInterpolator();
    private boolean firstOnly = true;
    private int lastPosition = -1;

    @SuppressWarnings("unchecked")
    public AnimationAdapter(RecyclerView.Adapter adapter) {
        inner = adapter;
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setFirstOnly(boolean firstOnly) {
        this.firstOnly = firstOnly;
    }

    protected abstract Animator[] getAnimators(View view);

    @Override
    public int getItemViewType(int position) {
        return inner.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        inner.onBindViewHolder(holder, position);
        if (!firstOnly || position > lastPosition) {
            for (Animator anim : getAnimators(holder.itemView)) {
                anim.setDuration(duration);
                anim.setInterpolator(interpolator);
                anim.start();
            }
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return inner.getItemCount();
    }
}
