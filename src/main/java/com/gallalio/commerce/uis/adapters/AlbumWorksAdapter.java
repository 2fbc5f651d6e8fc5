/*
 * Binds works into numbered rows inflated from a layout the caller supplies, and marks the row
 * whose work the selection listener reports as selected. The selected work is read fresh on each
 * bind and matched by ID, so a selection change only shows once the rows are bound again. The work
 * image's selected state carries the VIP-used flag.
 */
package com.gallalio.commerce.uis.adapters;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallalio.commerce.R;
import com.gallalio.commerce.entities.WorkEntity;

import common.app.core.ui.adapter.BaseRecyclerAdapter;

public class AlbumWorksAdapter extends BaseRecyclerAdapter<WorkEntity> {
    public SelectionListener selectionListener;
    /**
     * Layout resource inflated for every row; any layout works as long as it has the three views
     * the holder binds.
     */
    public int layoutId;

    public AlbumWorksAdapter(Context context, int layoutId, SelectionListener selectionListener) {
        super(context);
        this.layoutId = layoutId;
        this.selectionListener = selectionListener;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        ViewHolder h = (ViewHolder) holder;
        final WorkEntity w = getItem(position);
        h.tvNumber.setText(String.valueOf(position+1));

        WorkEntity selected = selectionListener != null ? selectionListener.getSelectedWork() : null;
        // With no listener or no selected work, selectedId is 0, so only a work with ID 0 is
        // highlighted.
        long selectedId = selected != null ? selected.getWorkId() : 0;
        boolean activated = w.getWorkId() == selectedId;
        h.pflWork.setSelected(activated);
        h.tvNumber.setSelected(activated);
        h.imgWork.setSelected(w.isVipUsed());
        // cv_work is optional in the supplied layout, and setClipToOutline exists only from
        // Lollipop on, hence the version check.
        CardView cv_work = h.rootView.findViewById(R.id.cv_work);
        if (cv_work != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cv_work.setClipToOutline(false);
        }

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
        View v = inflater.inflate(layoutId, parent,false);
        return new ViewHolder(v);
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_number)
        public TextView tvNumber;
        @BindView(R.id.img_work)
        public ImageView imgWork;
        @BindView(R.id.pfl_work)
        public FrameLayout pflWork;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this,v);
        }
    }

    /**
     * Gives the adapters the selection state they read; getSelectedWork may return null to mean
     * nothing is selected.
     */
    public interface SelectionListener {
        boolean isSelectionEnabled();
        WorkEntity getSelectedWork();
    }
}
