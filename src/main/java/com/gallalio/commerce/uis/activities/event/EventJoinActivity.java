/*
 * Screen for joining an event with text plus image or video attachments. loadData fetches
 * JoinEventInfo for eventId, and bindEventInfo uses it to build the attachment grid, the character
 * counter and the initial attachments. Picked files come back in onActivityResult under request
 * code 4001 and are appended to the adapter. On submit, uploadAccessories snapshots the
 * attachments, uploads local files and fills the empty URLs in order. submitEvent then posts the
 * text with the attachments as JSON and finishes with RESULT_OK. tvCreate is disabled for that
 * round trip and enabled again when a callback returns.
 */
package com.gallalio.commerce.uis.activities.event;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.leo.afbaselibrary.uis.activities.BaseStateLoadingActivity;
import com.gallalio.commerce.R;
import com.gallalio.commerce.entities.AccessoryEntity;
import com.gallalio.commerce.entities.JoinEventInfo;
import com.gallalio.commerce.uis.adapters.UploadAccessoryAdapter;
import com.gallalio.commerce.uis.widgets.FullyGridLayoutManager;

import shared.base.core.net.error.ApiError;
import shared.base.core.net.error.ServerException;
import modules.base.core.utils.StatusBarUtils;
import modules.base.core.utils.statusbar.StatusBarColorUtils;
import shared.app.core.net.ResponseObserver;
import shared.app.core.net.HttpClient;
import shared.app.core.http.callback.UploadCallback;
import common.app.core.ui.adapter.BaseRecyclerAdapter;
import modules.app.core.utils.PriceUtils;
import common.app.core.util.VipLevelUtils;
import lib.shop.app.utils.GridSpacingItemDecoration;
import shared.app.core.util.PhotoPickerUtils;
import lib.app.common.helper.RecyclerUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EventJoinActivity extends BaseStateLoadingActivity {

  @BindView(R.id.pre_v_back)
  public ImageView preVback;
  @BindView(R.id.et_content)
  public EditText etContent;
  @BindView(R.id.tv_length)
  public TextView tvLength;
  @BindView(R.id.tv_pic_number)
  public TextView tvPicNumber;
  @BindView(R.id.rv_images)
  public RecyclerView rvImages;
  @BindView(R.id.tv_create)
  public TextView tvCreate;
  @BindView(R.id.ll_imgs_videos)
  public LinearLayout llImgsVideos;
  /**
   * Created in bindEventInfo, so it stays null until loadData has succeeded.
   */
  public UploadAccessoryAdapter accessoryAdapter;

  /**
   * Server-given attachment limit, used both as the adapter's cap and as the denominator of the
   * "(n/max)" label.
   */
  public int maxAccessoryCount;
  public long eventId;

  /**
   * Snapshot of the adapter items taken in uploadAccessories; the upload callback writes URLs into
   * it and submitEvent serializes it. Reset to null on each submit.
   */
  public List<AccessoryEntity> accessories;

  @Override
  public void initStatusBar() {
    StatusBarColorUtils.setColor(this, ContextCompat.getColor(this, R.color.white_normal));
    StatusBarUtils.setLightMode(this,true);
  }

  @Override
  public String getToolbarTitle() {
    // eventId is read here, falling back to 0 when the extra is absent; loadData sends this field,
    // so it must run after this method.
    eventId = getIntent().getLongExtra("value_1",0);
    return "上传作品";
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (RESULT_OK == resultCode) {
      // Only results from the picker launched in bindEventInfo are handled; other request codes
      // and cancelled picks are ignored.
      if (data != null && requestCode == 4001) {
        ArrayList<String> pickedPaths = data.getStringArrayListExtra("select_result");
        if (pickedPaths != null && pickedPaths.size() > 0) {
          List<AccessoryEntity> accessoryEntities = new ArrayList<>();
          boolean isVideo;
          for (String item : pickedPaths) {
            // Each path is typed "VIDEO" or "IMAGE" by VipLevelUtils.isVideo and appended after
            // the existing items.
            isVideo = VipLevelUtils.getInstance().isVideo(item);
            AccessoryEntity accessoryEntity = new AccessoryEntity(
                isVideo ? "VIDEO" : "IMAGE", item);
            accessoryEntities.add(accessoryEntity);
          }
          accessoryAdapter.addAll(accessoryEntities);
          // Count is read after the append, e.g. 2 existing plus 1 picked with a limit of 9 shows
          // "上传附件(3/9)".
          tvPicNumber.setText(
              String.format("上传附件(%s/%s)", accessoryAdapter.getDataList().size(), maxAccessoryCount));
        }
      }
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_event_join;
  }

  @Override
  public void loadData() {
    HttpClient.getInstance()
        .getJoinEventInfo(eventId)
        .compose(this.<JoinEventInfo>bindToLifecycle())
        .subscribe(new ResponseObserver<JoinEventInfo>() {
          @Override
          public void onFailure(ApiError error) {
            showToast(error.getMessage());
            showState(3);
          }

          @Override
          public void onNext(JoinEventInfo entity) {
            // A null body is raised as a ServerException with code 9001 instead of being bound.
            if (entity == null) {
              throw new ServerException(9001, "返回参数异常");
            }
            bindEventInfo(entity);
            showState(0);
          }
        });
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    // Tints the back arrow with a fixed opaque color.
    preVback.setColorFilter(0xFF1E1E1F);
  }

  @OnClick(R.id.tv_create)
  public void onViewClicked() {
    if (isFastClick()) {
      return;
    }
    // Blank content stops the submit before anything is uploaded or disabled.
    if (TextUtils.isEmpty(PriceUtils.getText(etContent))) {
      showToast("请输入内容");
      return;
    }
    accessories = null;
    // Disabled to block a second submit; the upload and submit callbacks enable it again.
    tvCreate.setEnabled(false);
    showLoading(getString(R.string.wait));
    uploadAccessories();
  }

  private void bindEventInfo(JoinEventInfo result) {

    maxAccessoryCount = result.getAccessorySize();

    // Three-column grid with small spacing, matching the 3 spans of the layout manager below.
    rvImages.addItemDecoration(
        new GridSpacingItemDecoration(3, getResources().getDimensionPixelSize(R.dimen.spacing_small), false));
    accessoryAdapter = new UploadAccessoryAdapter(this);
    accessoryAdapter.setMaxCount(maxAccessoryCount);
    RecyclerUtils.getInstance().setup(accessoryAdapter, rvImages, new FullyGridLayoutManager(this, 3));
    accessoryAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<AccessoryEntity>() {
      @Override
      public void onItemClick(View view, int position, AccessoryEntity entity,
          BaseRecyclerAdapter<AccessoryEntity> adapter) {
        if (isFastClick()) {
          return;
        }
        switch (view.getId()) {
          // Removing an attachment frees a slot, so the label is recomputed from the new list
          // size.
          case R.id.img_delete:
            accessoryAdapter.remove(entity);
            tvPicNumber.setText(String.format("上传附件(%s/%s)", accessoryAdapter.getDataList().size(),
                maxAccessoryCount));
            break;
          default:
            // the trailing items open the picker for the remaining slots
            if (position >= accessoryAdapter.getItemCount() - accessoryAdapter.getFooterCount()) {
              // Asks only for the remaining slots, e.g. a limit of 9 with 4 items requests 5; the
              // result arrives in onActivityResult under 4001.
              PhotoPickerUtils.pick(EventJoinActivity.this,
                  4001,
                  accessoryAdapter.getMaxCount() - accessoryAdapter.getDataList().size());
            }
            break;
        }
      }
    });
    etContent.addTextChangedListener(new TextWatcher() {

      /**
       * @param start 输入位置
       * @param count 旧长度
       * @param after 新增的长度
       */
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      /**
       * @param before 以前长度
       * @param count 添加后新增长度
       */

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Shows the current length against 200, e.g. "37/200".
        tvLength.setText(String.format("%s/200", s.length()));
      }
    });
    accessoryAdapter.clear();
    // Server attachments are shown only when attachments are allowed and the limit is positive;
    // otherwise the whole section is hidden.
    if (result.isAllowAccessory() && maxAccessoryCount > 0) {
      accessoryAdapter.addAll(result.getAccessory());
      accessoryAdapter.notifyDataSetChanged();

      tvPicNumber.setText(String.format("上传附件(%s/%s)", accessoryAdapter.getDataList().size(),
          maxAccessoryCount));
      llImgsVideos.setVisibility(View.VISIBLE);
    } else {
      llImgsVideos.setVisibility(View.GONE);
    }
  }

  private void uploadAccessories() {
    // 上传
    accessories = accessoryAdapter.copyItems();
    // When nothing needs uploading, the snapshot goes straight to submitEvent.
    List<File> localFiles = accessoryAdapter.getLocalFiles();
    if (localFiles.size() > 0) {
      showLoading(getString(R.string.wait));
      HttpClient.getInstance()
          .uploadFiles(this, "eventobj/" + eventId + "/", localFiles, new UploadCallback() {
            @Override
            public void onSuccess(List<String> urlList) {
              // URLs are assigned in list order to entities whose URL is empty, so urlList must
              // follow getLocalFiles' order. For example, [A(has url), B, C] with [u0, u1] gives
              // B=u0 and C=u1. Too few URLs is treated as an error.
              boolean errorFlag = false;
              // Starts at -1 so the first entity without a URL takes urlList index 0.
              int index = -1;
              for (AccessoryEntity entity : accessories) {
                if (!TextUtils.isEmpty(entity.getUrl())) {
                  continue;
                }
                index++;
                if (index >= 0 && index < urlList.size()) {
                  entity.setUrl(urlList.get(index));
                } else {
                  errorFlag = true;
                  break;
                }
              }
              if (errorFlag) {
                // Routes to this callback's own onFailure, which enables tvCreate again and shows
                // the message instead of submitting partial URLs.
                onFailure(new ApiError(new Throwable("资源上传出现异常"), 9001));
              } else {
                submitEvent();
              }
            }

            @Override
            public void onFailure(ApiError error) {
              tvCreate.setEnabled(true);
              hideLoading();
              showToast(error.getMessage());
            }
          });
    } else {
      submitEvent();
    }
  }

  private void submitEvent() {
    // Repeated here because this method is also reached directly from uploadAccessories, without
    // an upload.
    showLoading(getString(R.string.wait));
    tvCreate.setEnabled(false);
    HttpClient.getInstance()
        .joinEvent(eventId,
            etContent.getText().toString(),
            JSON.toJSONString(accessories))
        .compose(this.<String>bindToLifecycle())
        .subscribe(new ResponseObserver<String>() {
          @Override
          public void onFailure(ApiError error) {
            tvCreate.setEnabled(true);
            hideLoading();
            showToast(error.getMessage());
          }

          @Override
          public void onNext(String result) {
            tvCreate.setEnabled(true);
            showToast("参与成功");
            hideLoading();
            // RESULT_OK tells the calling screen that joining succeeded before this screen closes.
            setResult(RESULT_OK);
            finish();
          }
        });
  }
}
