/*
 * A side panel fixed to the right edge, 280 dp wide and full height, that lists video quality
 * names in a RecyclerView. onCreate binds the list, gives it a linear layout, transparent dividers
 * and an adapter, and turns row clicks into onQualitySelected calls. showQualities shows the
 * dialog first, which runs onCreate on the first show. It then filters the list through
 * VipLevelUtils with the subscription flag, marks the current quality and passes the result to the
 * adapter. Selecting a quality does not dismiss the panel here.
 */
package com.gallalio.commerce.uis.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallalio.commerce.R;
import com.gallalio.commerce.uis.adapters.VideoQualityAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import shared.base.core.util.DensityUtils;
import common.app.core.ui.adapter.BaseRecyclerAdapter;
import common.app.core.util.VipLevelUtils;

import java.util.List;

public class VideoQualityDialog extends Dialog {
    @BindView(R.id.rv_quality)
    public RecyclerView rvQuality;

    /**
     * Read at click time, so it can be set before or after the panel is shown.
     */
    public VideoQualityDialogListener listener;

    /**
     * Created in onCreate and null until the dialog is first shown.
     */
    public VideoQualityAdapter adapter;

    public VideoQualityDialog(Context context) {
        super(context, R.style.normal_dialog_transparent);
        setContentView(R.layout.dialog_video_quality);

        Window window = getWindow();
        if (window != null) {
            window.setLayout(DensityUtils.dpToPx(280.0F), ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.RIGHT);
            window.setWindowAnimations(R.style.dialog_work_anim);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        rvQuality.setLayoutManager(new LinearLayoutManager(getContext()));
        // Dividers in a transparent color only add a gap of spacing_six between rows.
        rvQuality.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .sizeResId(R.dimen.spacing_six)
                .colorResId(R.color.transparent).build());

        adapter = new VideoQualityAdapter(getContext());

        rvQuality.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, int position, String quality, BaseRecyclerAdapter<String> baseRecyclerAdapter) {
                // Rows reach the listener only when the callback comes from a VideoQualityAdapter
                // and a listener is set; the panel stays open either way.
                if (listener != null && baseRecyclerAdapter instanceof VideoQualityAdapter) {
                    listener.onQualitySelected(quality);
                }
            }
        });

    }

    public void showQualities(List<String> qualityList, String currentQuality) {
        // This form treats the viewer as not subscribed.
        showQualities(qualityList, currentQuality, false);
    }

    public void showQualities(List<String> qualityList, String currentQuality, boolean isSubscribe) {
        // Must run before the adapter is used, because the adapter is created in onCreate on the
        // first show.
        show();
        // The adapter receives this filtered list, not the list that was passed in.
        qualityList = VipLevelUtils.getInstance().filterQualities(qualityList, isSubscribe);
        adapter.setSelectedQuality(currentQuality, isSubscribe);
        adapter.setData(qualityList);
    }

    public void setListener(VideoQualityDialogListener listener) {
        this.listener = listener;
    }

    public interface VideoQualityDialogListener {
        void onQualitySelected(String quality);
    }
}
