/*
 * Lists video qualities as rows, marking the row equal to selectedQuality and showing a VIP badge
 * on qualities that VipLevelUtils flags. Selection is only a stored string compared during
 * binding, so a change shows only after the rows are rebound.
 */
package com.gallalio.commerce.uis.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallalio.commerce.R;

import common.app.core.ui.adapter.BaseRecyclerAdapter;
import common.app.core.util.VipLevelUtils;

/**
 * 描述：视频清晰度
 */
public class VideoQualityAdapter extends BaseRecyclerAdapter<String> {

    /**
     * Compared with each item using TextUtils.equals, which accepts null, so null selects no row
     * unless an item is also null.
     */
    public String selectedQuality;

    public VideoQualityAdapter(Context context) {
        super(context);
    }

    /**
     * Stores the value and, when notify is true, rebinds the rows to show the new selection.
     */
    public void setSelectedQuality(String selectedQuality, boolean notify) {
        this.selectedQuality = selectedQuality;
        // With notify false, nothing on screen changes until some later notify rebinds the rows.
        if (notify) {
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.dialog_video_quality_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;

        String quality = getItem(position);
        // The item is a quality key; the row shows the name VipLevelUtils maps it to, not the key
        // itself.
        holder.tvQuality.setText(VipLevelUtils.getInstance().getQualityName(quality));
        holder.tvQuality.setSelected(TextUtils.equals(quality, selectedQuality));
        holder.imgVip.setVisibility(VipLevelUtils.getInstance().isVipQuality(quality)?View.VISIBLE:View.GONE);
    }

    @Override
    public int getFooterCount() {
        return 0;
    }

    @Override
    public int getHeaderCount() {
        return 0;
    }

    public class ViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        @BindView(R.id.tv_quality)
        public TextView tvQuality;
        @BindView(R.id.img_vip)
        public ImageView imgVip;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
