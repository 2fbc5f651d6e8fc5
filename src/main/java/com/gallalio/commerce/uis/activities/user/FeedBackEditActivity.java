/*
 * Collects feedback text and up to four images, uploads any local images, and submits the feedback
 * with the joined image URLs. Picked images arrive in onActivityResult, and tv_create runs
 * onViewClicked. onViewClicked either uploads files, continuing in onSuccess or onFailure through
 * UploadCallback, or calls submitFeedback directly. The activity finishes with RESULT_OK once the
 * server accepts the feedback, and onBackPressed asks for confirmation when text or images would
 * be lost.
 */
package com.gallalio.commerce.uis.activities.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.gallalio.commerce.R;
import com.gallalio.commerce.uis.adapters.UploadImageAdapter;
import com.gallalio.commerce.uis.dialogs.TipDialog;
import com.gallalio.commerce.uis.widgets.FullyGridLayoutManager;

import shared.base.core.net.error.ApiError;
import modules.base.core.utils.StatusBarUtils;
import modules.base.core.utils.statusbar.StatusBarColorUtils;
import shared.app.core.net.HttpClient;
import shared.app.core.net.ResponseObserver;
import shared.app.core.http.callback.UploadCallback;
import common.app.core.ui.adapter.BaseRecyclerAdapter;
import shared.app.core.util.PhotoPickerUtils;
import modules.app.core.utils.PriceUtils;
import lib.app.common.helper.RecyclerUtils;
import lib.shop.app.utils.GridSpacingItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedBackEditActivity extends BaseSwipeBackActivity implements BaseRecyclerAdapter.OnItemClickListener<Object>, UploadCallback {

    @BindView(R.id.pre_v_back)
    public ImageView preVback;
    @BindView(R.id.et_title)
    public EditText etTitle;
    @BindView(R.id.tv_length)
    public TextView tvLength;
    @BindView(R.id.rv_images)
    public RecyclerView rvImages;
    @BindView(R.id.tv_create)
    public TextView tvCreate;
    @BindView(R.id.tv_pic_number)
    public TextView tvPicNumber;

    /**
     * Holds both picked local paths and remote URLs. The order of its data list decides which
     * upload result replaces which entry in onSuccess.
     */
    public UploadImageAdapter uploadAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back_edit;
    }

    @Override
    public String getToolbarTitle() {
        return "意见反馈";
    }

    @Override
    public void initStatusBar() {
        StatusBarColorUtils.setColor(this, ContextCompat.getColor(this, R.color.white_normal));
        StatusBarUtils.setLightMode(this, true);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        preVback.setColorFilter(0xFF1E1E1F);
        // The spacing and the grid both use four columns, matching the four-image limit set below.
        rvImages.addItemDecoration(new GridSpacingItemDecoration(4, getResources().getDimensionPixelSize(R.dimen.spacing_small), false));
        uploadAdapter = new UploadImageAdapter(this);
        uploadAdapter.setMaxCount(4);
        RecyclerUtils.getInstance().setup(uploadAdapter, rvImages, new FullyGridLayoutManager(this, 4));
        uploadAdapter.setOnItemClickListener(this);
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length against 500, e.g. 37 characters gives
                // 37/500.
                tvLength.setText(String.format("%s/500", s.length()));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4001 must match the request code passed to pick below.
        if (Activity.RESULT_OK == resultCode && 4001 == requestCode) {
            if (data != null) {
                ArrayList<String> files = data.getStringArrayListExtra("select_result");
                if (files != null && files.size() > 0) {
                    uploadAdapter.addImages(files);
                    // After adding, the label shows the data list size out of 4, e.g. two existing
                    // images plus one picked gives (3/4).
                    tvPicNumber.setText(String.format("上传图片(%s/4)", uploadAdapter.getDataList().size()));
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Leaves at once only when the text is empty and no image is picked. Otherwise TipDialog
        // asks first, and onEnsure calls super.onBackPressed() to skip this check.
        if (TextUtils.isEmpty(PriceUtils.getText(etTitle))&&uploadAdapter.getImageCount()<=0){
            super.onBackPressed();
        }else {
            TipDialog dialog = new TipDialog<>(this);
            dialog.setListener(new TipDialog.TipDialogListener<String>() {
                @Override
                public void onEnsure(String param) {
                    FeedBackEditActivity.super.onBackPressed();
                }

                @Override
                public void onCancel(String param) {

                }
            });
            dialog.showMessage("确定要退出反馈吗？");
        }
    }

    @OnClick(R.id.tv_create)
    public void onViewClicked() {
        // Returns early when isFastClick reports true, before validation or any request.
        if (isFastClick()) {
            return;
        }
        if (TextUtils.isEmpty(PriceUtils.getText(etTitle))) {
            showToast("请输入反馈内容");
            return;
        }
        // There are three paths. Local files are uploaded first and submitted from
        // onSuccess. If all images are already remote, their joined URLs are submitted. With
        // no images, null is submitted.
        if (uploadAdapter.getImageCount() > 0) {
            List<File> files = uploadAdapter.getLocalFiles();
            if (files.size() > 0) {
                // The loading indicator stays up through the upload. onSuccess then calls
                // submitFeedback, which shows it again, and onFailure hides it.
                showLoading(getString(R.string.wait));
                HttpClient.getInstance().uploadFiles(this, "feedback/", files, this);
            } else {
                submitFeedback(HttpClient.getInstance().joinUrls(uploadAdapter.getImageUrls()));
            }
        } else {
            submitFeedback(null);
        }
    }

    /**
     * Sends the current text and imgs, which is null when no image was picked. tvCreate is
     * disabled for the request and enabled again in both callbacks, and success sets RESULT_OK and
     * finishes.
     */
    public final void submitFeedback(String imgs) {
        showLoading(getString(R.string.wait));
        tvCreate.setEnabled(false);
        HttpClient.getInstance()
                .createFeedback(etTitle.getText().toString(), imgs)
                .compose(this.<String>bindToLifecycle())
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onFailure(ApiError error) {
                        tvCreate.setEnabled(true);
                        hideLoading();
                        showToast(error.getMessage());
                    }

                    @Override
                    public void onNext(String data) {
                        tvCreate.setEnabled(true);
                        showToast("提交成功");
                        hideLoading();
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
    }

    @Override
    public void onItemClick(View view, int position, Object o, BaseRecyclerAdapter<Object> adapter) {
        if (isFastClick()) {
            return;
        }
        // The delete icon removes its item. Any other tap opens the picker only when it lands on a
        // footer position at the end of the list.
        if (view.getId() == R.id.img_delete) {
            uploadAdapter.removeItem(o);
            tvPicNumber.setText(String.format("上传图片(%s/4)", uploadAdapter.getImageCount()));
        } else {
            // E.g. if getItemCount() is 3 and getFooterCount() is 1, only position 2 passes.
            if (position >= uploadAdapter.getItemCount() - uploadAdapter.getFooterCount()) {
                // Requests only the remaining slots, e.g. a max count of 4 with 3 images asks for
                // 1.
                PhotoPickerUtils.pick(this, 4001, uploadAdapter.getMaxCount() - uploadAdapter.getImageCount());

            }
        }
    }

    /**
     * Rebuilds the image list in the adapter's order. Empty or http entries are kept as they are,
     * and every other entry is replaced by the next uploaded URL, e.g. [remote A, local 1, local
     * 2] with result [r1, r2] gives [remote A, r1, r2]. result must hold one URL per local file,
     * in the same order.
     */
    @Override
    public void onSuccess(List<String> result) {
        List<String> images = new ArrayList<>();
        int index = 0;
        for (Object obj : uploadAdapter.getDataList()) {
            String item = obj.toString();
            if (TextUtils.isEmpty(item) || item.startsWith("http")) {
                images.add(item);
            } else {
                images.add(result.get(index));
                index++;
            }
        }
        submitFeedback(HttpClient.getInstance().joinUrls(images));
    }

    @Override
    public void onFailure(ApiError error) {
        // An upload failure ends here without calling submitFeedback. tvCreate was not disabled on
        // this path, so it stays tappable.
        hideLoading();
        showToast(error.getMessage());
    }
}
