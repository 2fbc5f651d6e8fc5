/*
 * Builds an update prompt dialog that is 76% of the screen width and centered, and `show()` fills
 * it with either a newer version's details or the installed version. Both buttons forward their
 * clicks to an optional listener. A mandatory update keeps the dialog open after those clicks and
 * makes the back key finish the owning activity. `show()` must run before the back key or a click
 * can rely on `mandatory` and `baseActivity`.
 */
package com.leo.afbaselibrary.utils.download;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.leo.afbaselibrary.R;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.utils.AppVersionUtils;

public class UpdateDialog extends Dialog implements View.OnClickListener {

    public TextView tvVersionNew, tvContent, tvEnter;
    public ImageView imgCancel;

    public onBtnClickListener onBtnClickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public UpdateDialog(@NonNull Context context) {
        super(context, R.style.normal_dialog_transparent);
        setContentView(R.layout.dialog_update);
        ButterKnife.bind(this);
        tvVersionNew = findViewById(R.id.tv_version_new);
        tvContent = findViewById(R.id.tv_content);
        tvEnter = findViewById(R.id.tv_update_now);
        imgCancel = findViewById(R.id.img_cancel);
        findViewById(R.id.tv_update_now).setOnClickListener(this);
        findViewById(R.id.img_cancel).setOnClickListener(this);
        int widthPixels = getContext().getResources().getDisplayMetrics().widthPixels;
        // The width is truncated toward zero, so a 1080 px wide screen gives 820 px (820.8 cut
        // down).
        int dialogWidth = (int) (widthPixels * 0.76f);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialogWindow.setGravity(Gravity.CENTER);
        }
        setCancelable(true);//允许返回键关闭 Dialog
        setCanceledOnTouchOutside(false);//点击 Dialog 外部不关闭
    }

    public void setOnBtnClickListener(UpdateDialog.onBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    public BaseActivity baseActivity;

    /**
     * This is set only when `show()` displays an update; an up-to-date call leaves any earlier
     * value in place.
     */
    public boolean mandatory;

    /**
     * If upToDate is true or info is null, the app counts as up to date: the installed version
     * is shown and the cancel icon is hidden.
     */
    public void show(BaseActivity baseActivity, VersionInfo info, boolean upToDate) {
        this.baseActivity = baseActivity;
        if (info != null && !upToDate) {
            tvVersionNew.setText(String.format("V%s", info.getVersionName()));
            tvContent.setText(info.getContent());
            mandatory = info.isMandatory();
            // For a mandatory update, the back key can no longer cancel the dialog, so only
            // `onBackPressed` below reacts.
            setCancelable(!info.isMandatory());
        } else {
            tvVersionNew.setText(String.format("V%s", AppVersionUtils.getVersionName(getContext())));
            imgCancel.setVisibility(View.GONE);
            tvContent.setText("已是最新版本");
        }
        // The label depends only on `upToDate`, so a null info with `upToDate` false still reads
        // as an update button.
        tvEnter.setText(upToDate ? "确定" : "立即更新");
        super.show();
    }

    @Override
    public void onBackPressed() {
        // The superclass cancels only when the dialog is cancelable; for a mandatory update it
        // stays up while the activity finishes.
        super.onBackPressed();
        if (mandatory) {
            if (baseActivity != null) {
                baseActivity.finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // With no listener, clicks do nothing, not even dismissing the dialog.
        if (onBtnClickListener == null) return;
        // R.id values are not constants in a library module, so no switch
        int id = v.getId();
        if (id == R.id.tv_update_now) {
            onBtnClickListener.onUpdateClick();
        } else if (id == R.id.img_cancel) {
            onBtnClickListener.onCancelClick();
        }
        // The listener runs before dismissal, and a mandatory dialog stays open so the user cannot
        // skip the update.
        if (!mandatory) {
            dismiss();
        }
    }

    public interface onBtnClickListener {
        void onUpdateClick();

        void onCancelClick();
    }
}
