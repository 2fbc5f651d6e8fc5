/*
 * Feeds a RecyclerView with picked images and videos followed by an add button. Positions below
 * dataList.size() are attachments. Each attachment loads a remote cover or image when its entity
 * has a URL, and a local file otherwise. One footer row is added while the count is under
 * maxCount. fixedProportion, set before binding, squares every row.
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
import com.gallalio.commerce.entities.AccessoryEntity;
import com.gallalio.commerce.uis.widgets.ProportionFrameLayout;

import common.media.image.loader.ImageLoader;
import common.app.core.ui.adapter.BaseRecyclerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：选择图片（视频）
 */
public class UploadAccessoryAdapter extends BaseRecyclerAdapter<AccessoryEntity> {

    /**
     * Compared with the list size in getFooterCount: with 12 items and a limit of 12 the add
     * button disappears, and a limit below the current size also hides it.
     */
    public int maxCount = 12;//最大上传图片
    /**
     * When true, each row's ProportionFrameLayout gets proportion 1F on bind; when false the
     * layout's own setting is left alone.
     */
    public boolean fixedProportion;//固定比例

    public UploadAccessoryAdapter(Context context) {
        super(context);
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public int getHeaderCount() {
        return 0;
    }

    /** 0 for an attachment, 2 for the add button after them. */
    @Override
    public int getItemViewType(int position) {
        // With no headers, positions map straight onto dataList: with three items, positions 0 to
        // 2 get type 0 and the footer at position 3 gets type 2.
        return position < dataList.size() ? 0 : 2;
    }

    /**
     * 未达到上限时显示添加按钮
     */
    @Override
    public int getFooterCount() {
        return dataList.size()<maxCount?1:0;
    }

    /**
     * 复制一份数据
     */
    public List<AccessoryEntity> copyItems() {
        // The new list holds the same entity objects, so resizing or reordering the copy leaves
        // the adapter's list alone, but edits to an entity show in both.
        return new ArrayList<>(getDataList());
    }

    /**
     * 最大上传数量
     */
    public int getMaxCount() {
        return maxCount;
    }

    /**
     * 获取本地（未上传）文件列表
     */
    public List<File> getLocalFiles() {
        List<File> localFiles = new ArrayList<>();
        for (AccessoryEntity entity : getDataList()) {
            // A null or empty URL marks an attachment not yet uploaded, so its local path is used.
            if(TextUtils.isEmpty(entity.getUrl())) {
                localFiles.add(new File(entity.getPath()));
            }
        }
        return localFiles;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 2 is the add button, which needs no bound fields, so a plain BaseViewHolder is
        // enough.
        if (viewType == 2) {
            View view = inflater.inflate(R.layout.activity_upload_footer, parent, false);
            ((ImageView) view.findViewById(R.id.img_add)).setImageResource(R.drawable.ic_img_add);
            return new BaseViewHolder(view);
        }
        View view = inflater.inflate(R.layout.activity_upload_content, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder viewHolder, int position) {
        if (getItemViewType(position) == 0) {
            ViewHolder holder = (ViewHolder) viewHolder;
            if(fixedProportion) {
                holder.pflProportion.setProporty(1F);
            }
            AccessoryEntity accessoryEntity = getItem(position);
            // Only the exact type "VIDEO" takes the video branch; any other type, null included,
            // loads as an image.
            if(TextUtils.equals(accessoryEntity.getType(), "VIDEO")) {
                if(!TextUtils.isEmpty(accessoryEntity.getUrl())) {
                    ImageLoader.loadVideoCover(context, accessoryEntity.getUrl(), true, true, holder.imgSrc);
                }else {
                    ImageLoader.loadVideoFrame(context, new File(accessoryEntity.getPath()), 1L, true, holder.imgSrc);
                }
            } else {
                if(!TextUtils.isEmpty(accessoryEntity.getUrl())) {
                    ImageLoader.loadImage(context, accessoryEntity.getUrl(), true, holder.imgSrc);
                }else {
                    ImageLoader.loadImageFile(context, new File(accessoryEntity.getPath()), true, holder.imgSrc);
                }
            }
            holder.imgDelete.setVisibility(View.VISIBLE);
        } else {
            // The footer holder has no fields, so its ProportionFrameLayout is looked up by id
            // inside the row.
            if (fixedProportion) {
                ((ProportionFrameLayout) viewHolder.rootView.findViewById(R.id.pfl_proportion)).setProporty(1F);
            }
        }
    }

    public class ViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        @BindView(R.id.tv_main_image)
        public TextView tvMainImage;
        @BindView(R.id.img_src)
        public ImageView imgSrc;
        @BindView(R.id.img_delete)
        public ImageView imgDelete;
        @BindView(R.id.pfl_proportion)
        public ProportionFrameLayout pflProportion;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            imgDelete.setOnClickListener(this);
        }
    }
}
