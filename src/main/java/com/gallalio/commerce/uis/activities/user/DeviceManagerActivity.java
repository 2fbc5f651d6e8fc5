/*
 * Shows the signed-in user's header and a refreshable list of devices, and removes devices on
 * request. initView stores this device's id and fills the header, and loadData fetches the whole
 * device list into dataList. DeviceAdapter rows read currentDeviceId through getCurrentDeviceId
 * and send deletes through deleteDeviceFor, which calls deleteDevice. A successful delete calls
 * onfresh() so the list loads again.
 */
package com.gallalio.commerce.uis.activities.user;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.gallalio.commerce.R;
import com.gallalio.commerce.entities.DeveiceEntity;
import com.gallalio.commerce.entities.UserEntity;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import shared.base.core.net.error.ApiError;
import shared.base.core.net.error.ServerException;
import modules.base.core.ui.adapters.ListAdapter;
import common.media.image.loader.ImageLoader;
import modules.base.core.utils.StatusBarUtils;
import modules.base.core.utils.statusbar.StatusBarColorUtils;
import modules.app.core.data.PreferenceUtils;
import shared.app.core.net.HttpClient;
import shared.app.core.net.ResponseObserver;
import modules.app.core.utils.DeviceUtils;
import common.app.core.util.VipLevelUtils;

import java.util.List;

/**
 * 设备管理界面
 */

public class DeviceManagerActivity extends BaseStateRefreshingLoadingActivity<DeveiceEntity> {

    /**
     * Set in initView from DeviceUtils. DeviceAdapter compares each row's device id against it to
     * decide which row hides the remove action.
     */
    public String currentDeviceId;
    @BindView(R.id.img_head)
    public ImageView imgHead;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.img_vip)
    public ImageView imgVip;
    @BindView(R.id.tv_level)
    public TextView tvLevel;

    public static String getCurrentDeviceId(DeviceManagerActivity activity) {
        return activity.currentDeviceId;
    }

    /**
     * ConfirmDeleteListener calls this, and it passes its arguments unchanged to deleteDevice.
     */
    public static void deleteDeviceFor(DeviceManagerActivity activity, TextView view, String deviceId, long objectId) {
        activity.deleteDevice(view, deviceId, objectId);
    }

    @Override
    public ListAdapter<DeveiceEntity> createAdapter() {
        // dataList is handed to the adapter here, and it is the same list that loadData clears and
        // refills.
        return new DeviceAdapter(this, this, R.layout.item_device, dataList);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        currentDeviceId = DeviceUtils.getDeviceId();
        UserEntity user = PreferenceUtils.getUser();
        // With no stored user, the header views keep their layout defaults.
        if (user != null) {
            ImageLoader.loadImage(this, user.getAvatar(), imgHead);
            tvName.setText(user.getNick());
            // The level text depends on VipLevelUtils.isVip, while the icon below depends on
            // user.isBeVip(). The two checks are independent.
            if (VipLevelUtils.getInstance().isVip(user)) {
                tvLevel.setText(VipLevelUtils.getInstance().getLevelName(user.getLevel()));
                tvLevel.setVisibility(View.VISIBLE);
            } else {
                tvLevel.setVisibility(View.GONE);
                tvLevel.setText("");
            }

            imgVip.setVisibility(user.isBeVip() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void addDividerDecoration() {
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.white_normal)
                .sizeResId(R.dimen.spacing_default)
                .build());
    }

    @Override
    public void loadData(int page) {
        // Each load fetches the whole device list, and bindToLifecycle ties the subscription to
        // the activity's lifecycle.
        HttpClient.getInstance()
                .getDevices()
                .compose(this.<List<DeveiceEntity>>bindToLifecycle())
                .subscribe(new ResponseObserver<List<DeveiceEntity>>() {
                    @Override
                    public void onFailure(ApiError error) {
                        showToast(error.getMessage());
                        // On failure the current list stays as it is, and the load is reported to
                        // the base class as unsuccessful.
                        onLoadFinished(false, 100000);
                    }

                    @Override
                    public void onNext(List<DeveiceEntity> data) {
                        // A null list is rejected before dataList.clear(), so the devices already
                        // shown stay in place.
                        if (data == null) {
                            throw new ServerException(9001, "返回参数异常");
                        }
                        dataList.clear();
                        dataList.addAll(data);
                        // Success is reported only after dataList holds the new list.
                        onLoadFinished(true, 1);
                    }
                });
    }

    @Override
    public void initStatusBar() {
        StatusBarColorUtils.setColor(this, ContextCompat.getColor(this, R.color.white_normal));
        // Light mode is set after the white status bar color so the icons stay readable on white.
        StatusBarUtils.setLightMode(this, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_manager;
    }

    @Override
    public String getToolbarTitle() {
        return "设备管理";
    }

    /**
     * The tapped text is disabled for the whole request to block repeat deletes. Both outcomes
     * enable it again, and success reloads the list through onfresh().
     */
    public final void deleteDevice(final TextView view, String deviceId, long objectId) {
        view.setEnabled(false);
        // The loading indicator shown here is hidden in both callbacks, before the toast.
        showLoading(getString(R.string.wait));
        HttpClient.getInstance()
                .deleteDevice(deviceId, objectId)
                .compose(this.<String>bindToLifecycle())
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onFailure(ApiError error) {
                        view.setEnabled(true);
                        hideLoading();
                        showToast(error.getMessage());
                    }

                    @Override
                    public void onNext(String data) {
                        view.setEnabled(true);
                        hideLoading();
                        showToast("已移除");
                        onfresh();
                    }
                });
    }
}
