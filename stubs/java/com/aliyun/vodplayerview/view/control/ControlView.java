// Stands in for the Aliyun player view module's control bar: only the listener types of its buttons.
package com.aliyun.vodplayerview.view.control;

import android.view.View;

import java.util.List;

public class ControlView {
    public interface OnShowMoreClickListener {
        void showMore();
    }

    public interface OnCollectClickListener {
        void onCollectClick(View v);
    }

    public interface OnShareClickListener {
        void onShareClick();
    }

    public interface OnWorkChooseListener {
        void onShowWorks();

        void onHideWorks();
    }

    public interface OnQualityBtnClickListener {
        void onQualityBtnClick(View v, List<String> qualities, String currentQuality);

        void onHideQualityView();
    }
}
