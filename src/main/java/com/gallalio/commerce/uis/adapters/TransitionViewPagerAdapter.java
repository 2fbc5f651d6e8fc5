/*
 * Builds one full-screen ViewPager page per TransitionEntity, showing a cover, a name, a styled
 * sub name and skip and join actions. The constructor copies the given list. instantiateItem
 * inflates and fills a page and adds it to the container, and destroyItem removes it. Each page is
 * keyed by its own root view. Tapping skip on any page, or join on the last one, calls onContinue
 * on the listener given to setListener.
 */
package com.gallalio.commerce.uis.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallalio.commerce.R;
import com.gallalio.commerce.entities.TransitionEntity;

import common.media.image.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TransitionViewPagerAdapter extends PagerAdapter {

    public Context                        context;
    /**
     * The adapter's own copy of the entries: later changes to the caller's list are not seen, and
     * getCount reads this list's size.
     */
    public List<TransitionEntity>         entities = new ArrayList<>();
    public TransitionActionListener       listener;

    public void setListener(TransitionActionListener listener) {
        this.listener = listener;
    }

    public interface TransitionActionListener {
        void onContinue();
    }

    public TransitionViewPagerAdapter(Context context, List<TransitionEntity> data) {
        this.context = context;
        this.entities.clear();
        // A null data list throws NullPointerException here.
        this.entities.addAll(data);
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Holds because instantiateItem returns the root view itself as the page key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.activity_transition_item, container, false);
        ViewHolder viewHolder = new ViewHolder(rootView);
        final TransitionEntity entity = entities.get(position);
        ImageLoader.loadImage(context, entity.getCoverRes(), viewHolder.imgCover);
        viewHolder.tvName.setText(entity.getName());
        // The style and size spans cover the whole sub name; the true flag makes the size dp, so a
        // sub size of 18 draws at 18dp.
        SpannableString spannableString = new SpannableString(entity.getSubName());
        spannableString.setSpan(new StyleSpan(entity.getSubStyle()), 0, entity.getSubName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(entity.getSubSize(), true), 0, entity.getSubName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.tvSubName.setText(spannableString);
        // Join appears only on the last page: with three entries, only position 2 shows it.
        viewHolder.tvJoin.setVisibility(position == entities.size() - 1 ? View.VISIBLE : View.GONE);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // listener is read at click time, so setting it after pages exist still works;
                // with none set, taps do nothing.
                if (listener != null) {
                    listener.onContinue();
                }
            }
        };
        viewHolder.tvJoin.setOnClickListener(onClickListener);
        viewHolder.tvSkip.setOnClickListener(onClickListener);

        // The page was inflated unattached, so it is added here explicitly and fills the
        // container.
        container.addView(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return rootView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public class ViewHolder {
        @BindView(R.id.tv_skip)
        public TextView    tvSkip;
        @BindView(R.id.tv_name)
        public TextView    tvName;
        @BindView(R.id.tv_sub_name)
        public TextView    tvSubName;
        @BindView(R.id.img_cover)
        public ImageView   imgCover;
        @BindView(R.id.tv_join)
        public TextView    tvJoin;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
