/*
 * Pager adapter that builds one center-cropped ImageView per page from the banner's cover and
 * reports taps with the banner's index in the list. Pages are plain views added to and removed
 * from the container, so isViewFromObject just compares identity. Positions are folded into the
 * list with a modulo, both for pages and for getItem.
 */
package lib.app.common.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gallalio.commerce.entities.BannerEntity;

import java.util.List;

import common.media.image.loader.ImageLoader;

/**
 * One page per banner, showing its cover; a tap reports the banner. Positions wrap around the
 * list, since the auto-scrolling pager counts far past it.
 */
public class BannerPagerAdapter<T extends BannerEntity> extends PagerAdapter {

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T item, List<T> datas);
    }

    public Context context;
    public List<T> data;
    public OnItemClickListener<T> onItemClickListener;

    public BannerPagerAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        onItemClickListener = listener;
    }

    /**
     * Replaces the list without notifying the pager, so the caller has to call
     * notifyDataSetChanged itself.
     */
    public void setData(List<T> data) {
        this.data = data;
    }

    public T getItem(int position) {
        // With 3 banners, position 7 gives 7 % 3 = 1, the second banner.
        return data.get(position % data.size());
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The click listener captures index, so a tap reports the index in the list, not the pager
        // position.
        final int index = position % data.size();
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.loadImage(context, data.get(index).getCover(), true, view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The list is read when the tap happens, so after setData the same index may
                    // name a different banner.
                    onItemClickListener.onItemClick(index, data.get(index), data);
                }
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
