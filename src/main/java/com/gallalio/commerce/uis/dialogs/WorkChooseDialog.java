/*
 * Shows a full-height dialog on the right edge that lists works in a five-column grid and passes
 * taps to a callback set by the caller. The constructor sizes and animates the window, onCreate
 * (run by the first show) binds the views and builds the adapter, and showWorks fills it.
 * setWorksListener must be called before the first show, because its listener reaches the adapter
 * only when onCreate runs. setClickCallback may be called at any time, since the click handler
 * reads the field on each tap.
 */
package com.gallalio.commerce.uis.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallalio.commerce.R;
import com.gallalio.commerce.entities.WorkEntity;
import com.gallalio.commerce.uis.adapters.AlbumWorksAdapter;

import shared.base.core.util.DensityUtils;
import common.app.core.ui.adapter.BaseRecyclerAdapter;
import app.shared.core.ui.adapters.AlbumDetailsAdapter;
import lib.shop.app.utils.GridSpacingItemDecoration;

import java.util.List;

public class WorkChooseDialog extends Dialog {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rv_works)
    RecyclerView rvWorks;
    private AlbumWorksAdapter worksAdapter;
    private AlbumDetailsAdapter.ActionListener clickCallback;
    private AlbumWorksAdapter.SelectionListener worksListener;

    public WorkChooseDialog(Context context) {
        super(context, R.style.normal_dialog_transparent);
        setContentView(R.layout.dialog_work_choose);
        Window window = getWindow();
        if (window != null) {
            // Width wraps the content and height fills the screen, so with right gravity the
            // dialog opens as a side panel.
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.RIGHT);
            window.setWindowAnimations(R.style.dialog_work_anim);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // The 5 given here matches the grid's span count below, and the 10 dp gap is converted to
        // pixels for the device density.
        rvWorks.addItemDecoration(new GridSpacingItemDecoration(5, DensityUtils.dpToPx(10.0F), false));
        rvWorks.setLayoutManager(new GridLayoutManager(getContext(), 5));
        worksAdapter = new AlbumWorksAdapter(getContext(), R.layout.dialog_album_details_work, worksListener);
        rvWorks.setAdapter(worksAdapter);
        worksAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<WorkEntity>() {
            @Override
            public void onItemClick(View view, int position, WorkEntity model, BaseRecyclerAdapter<WorkEntity> adapter) {
                // With no callback set, a tap does nothing.
                if (clickCallback != null) {
                    clickCallback.onWorkClicked(view, model, position);
                }
            }
        });
    }

    public void setWorksListener(AlbumWorksAdapter.SelectionListener worksListener) {
        this.worksListener = worksListener;
    }

    public void setClickCallback(AlbumDetailsAdapter.ActionListener clickCallback) {
        this.clickCallback = clickCallback;
    }

    public void showWorks(List<WorkEntity> works) {
        // show() comes first because on the first call it triggers onCreate, which creates
        // worksAdapter; calling setData before that would reach a null adapter.
        show();

        worksAdapter.setData(works);
        // The header shows a range from 1 to the adapter's item count, so 12 works give "1-12".
        tvName.setText(String.format("1-%s", worksAdapter.getDataCount()));
    }

}
