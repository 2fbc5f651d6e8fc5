/*
 * Shows albums as grid cells with a rounded cover, the album name and a level label. Each bind
 * maps the album's level through the shared VipLevelUtils instance to both the label text and its
 * background resource, so the two always come from the same level value.
 */
package com.gallalio.commerce.uis.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallalio.commerce.R;
import com.gallalio.commerce.entities.AlbumEntity;

import common.media.image.loader.ImageLoader;
import common.app.core.ui.adapter.BaseRecyclerAdapter;
import common.app.core.util.VipLevelUtils;

public class GridAlbumsAdapter extends BaseRecyclerAdapter<AlbumEntity> {

    public GridAlbumsAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        ViewHolder h = (ViewHolder) holder;
        AlbumEntity e = getItem(position);
        // Every bind reloads the rounded cover, so a recycled cell never keeps the previous
        // album's image.
        ImageLoader.loadRoundImage(context, e.getCover(), true, h.imgCover, 12);
        h.tvLevel.setText(VipLevelUtils.getInstance().getLevelName(e.getLevel()));
        h.tvLevel.setBackgroundResource(VipLevelUtils.getInstance().getLevelBackground(e.getLevel()));
        h.tvName.setText(e.getName());
    }

    /**
     * Reports no header or footer rows to the base adapter.
     */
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
        View v = inflater.inflate(R.layout.grid_albums_adapter_item, parent, false);
        return new ViewHolder(v);
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.img_cover)
        public ImageView imgCover;
        @BindView(R.id.tv_level)
        public TextView tvLevel;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
