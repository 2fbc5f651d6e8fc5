/*
 * Binds works into numbered rows of the album-details list and highlights the row the selection
 * listener reports as selected. Each bind asks the listener for the current selected work and
 * compares IDs, so the highlight changes only when rows are bound again after a selection change.
 * Rows also show a VIP badge and load the work's cover image.
 */
package com.gallalio.commerce.uis.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallalio.commerce.R;
import com.gallalio.commerce.entities.WorkEntity;

import common.media.image.loader.ImageLoader;
import common.base.core.util.ImageRequestFactory;
import common.app.core.ui.adapter.BaseRecyclerAdapter;

public class AlbumDetailsWorksAdapter extends BaseRecyclerAdapter<WorkEntity> {
    /**
     * Optional; when it is null, no row is highlighted unless its work ID is 0.
     */
    public AlbumWorksAdapter.SelectionListener selectionListener;

    public AlbumDetailsWorksAdapter(Context context, AlbumWorksAdapter.SelectionListener selectionListener) {
        super(context);
        this.selectionListener = selectionListener;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        ViewHolder h = (ViewHolder) holder;
        final WorkEntity w = getItem(position);
        // Numbers start at one: position 0 shows 1.
        h.tvNumber.setText(String.valueOf(position+1));

        WorkEntity selected = selectionListener != null ? selectionListener.getSelectedWork() : null;
        // With no selected work the ID falls back to 0, so the three views below are marked
        // selected only for a work whose ID is 0.
        long selectedId = selected != null ? selected.getWorkId() : 0;
        boolean activated = w.getWorkId() == selectedId;
        h.vSelector.setSelected(activated);
        h.pflWork.setSelected(activated);
        h.tvNumber.setSelected(activated);
        h.tvVip.setVisibility(w.isVipUsed() ? View.VISIBLE : View.GONE);

        // Each bind starts a new load into imgCover, so a recycled row's image is replaced by this
        // work's cover.
        ImageLoader.loadImage(context, ImageRequestFactory.getInstance().resolveUrl(context, w.getCover()), false, h.imgCover);

    }

    @Override
    public int getFooterCount() {
        return 0;
    }

    @Override
    public int getHeaderCount() {
        return 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.activity_album_details_work_new, parent,false);
        return new ViewHolder(v);
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_number)
        public TextView tvNumber;
        @BindView(R.id.tv_vip)
        public TextView tvVip;
        @BindView(R.id.img_cover)
        public ImageView imgCover;
        @BindView(R.id.v_selector)
        public View vSelector;
        @BindView(R.id.pfl_work)
        public FrameLayout pflWork;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this,v);
        }
    }
}
