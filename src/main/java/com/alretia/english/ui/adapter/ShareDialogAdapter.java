/*
 * Lists share targets for a share dialog; each row is a ShareItem drawn as its name and icon. The
 * key field is not drawn, and the adapter binds only the name and the icon.
 */
package com.alretia.english.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sytarix.base.CommonViewHolder;
import com.sytarix.base.RecyclerItemAdapter;
import com.gallalio.commerce.R;

import java.util.List;

public class ShareDialogAdapter extends RecyclerItemAdapter<ShareDialogAdapter.ShareItem> {

    public ShareDialogAdapter(Context context, List<ShareItem> items) {
        super(context, items);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(View itemView) {
        return new CommonViewHolder(itemView);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position) {
        ((CommonViewHolder) holder).setText(R.id.name, items.get(position).name);
        ((CommonViewHolder) holder).setImageResource(R.id.icon, items.get(position).iconRes);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_share_dialog;
    }

    /**
     * Plain holder for one share target. Its fields are public and can be changed after
     * construction.
     */
    public static class ShareItem {

        public String key;
        public String name;
        /**
         * A drawable resource id that bindItem passes to setImageResource.
         */
        public int iconRes;

        public ShareItem(String key, String name, int iconRes) {
            this.key = key;
            this.name = name;
            this.iconRes = iconRes;
        }
    }
}
