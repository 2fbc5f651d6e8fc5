/*
 * Backs a grid of images chosen for upload. Data rows hold strings that are either http URLs or
 * local file paths, and one add cell follows them while the count is below maxCount. The string
 * prefix decides how a row loads and whether getLocalFiles returns it as a file.
 */
package com.gallalio.commerce.uis.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gallalio.commerce.R;

import common.app.core.ui.adapter.BaseRecyclerAdapter;
import common.media.image.loader.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Images to upload: local paths or uploaded URLs, then an add cell while below maxCount. */
public class UploadImageAdapter extends BaseRecyclerAdapter<Object> {

    /**
     * setMaxCount does not notify the adapter, so callers refresh the list themselves after
     * changing it.
     */
    public int maxCount = 9;

    public UploadImageAdapter(Context context) {
        super(context);
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    @Override
    public int getHeaderCount() {
        return 0;
    }

    @Override
    public int getFooterCount() {
        // With maxCount 9, three images give one add cell. Nine images give none, so no more can
        // be added from the grid.
        return dataList.size() < maxCount ? 1 : 0;
    }

    public void addImages(List<String> paths) {
        addAll(new ArrayList<Object>(paths));
    }

    public void removeItem(Object item) {
        remove(item);
    }

    public int getImageCount() {
        return dataList.size();
    }

    public List<File> getLocalFiles() {
        List<File> files = new ArrayList<>();
        for (Object item : dataList) {
            // Anything not starting with http is taken as a local path. URLs were already uploaded
            // and are not returned as files.
            if (!item.toString().startsWith("http")) {
                files.add(new File(item.toString()));
            }
        }
        return files;
    }

    /**
     * Returns every item as a string in list order, local paths included.
     */
    public List<String> getImageUrls() {
        List<String> urls = new ArrayList<>();
        for (Object item : dataList) {
            urls.add(item.toString());
        }
        return urls;
    }

    @Override
    public int getItemViewType(int position) {
        // Rows past the data are the add cell, type 2; type 0 is an image row.
        return position < dataList.size() ? 0 : 2;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 2) {
            View view = inflater.inflate(R.layout.activity_upload_footer, parent, false);
            ((ImageView) view.findViewById(R.id.img_add)).setImageResource(R.drawable.ic_img_add);
            return new BaseViewHolder(view);
        }
        BaseViewHolder holder = new BaseViewHolder(inflater.inflate(R.layout.activity_upload_content, parent, false));
        // The holder itself listens for delete taps on each image cell.
        holder.rootView.findViewById(R.id.img_delete).setOnClickListener(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Only image rows are bound; the add cell keeps the icon set when it was created.
        if (getItemViewType(position) == 0) {
            String item = getItem(position).toString();
            ImageView image = holder.rootView.findViewById(R.id.img_src);
            if (item.startsWith("http")) {
                ImageLoader.loadImage(context, item, image);
            } else {
                ImageLoader.loadImageFile(context, new File(item), true, image);
            }
        }
    }
}
