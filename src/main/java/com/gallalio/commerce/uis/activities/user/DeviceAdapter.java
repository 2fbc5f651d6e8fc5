/*
 * Binds each device entity to a list row, showing its name and formatted time. The row whose
 * device id matches the activity's current device id shows the local marker and hides the remove
 * text. Every other row shows the remove text and gets a DeleteClickListener.
 */
package com.gallalio.commerce.uis.activities.user;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.gallalio.commerce.R;
import com.gallalio.commerce.entities.DeveiceEntity;

import modules.base.core.ui.adapters.SimpleRecyclerAdapter;
import modules.base.core.ui.adapters.holders.ViewHolderHelper;
import common.app.core.util.TimeUtils;

import java.util.List;

public class DeviceAdapter extends SimpleRecyclerAdapter<DeveiceEntity> {

    public final DeviceManagerActivity activity;

    public DeviceAdapter(DeviceManagerActivity activity, Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolderHelper helper, final DeveiceEntity entity, int position) {
        helper.setText(R.id.tv_device_name, entity.getDeviceName());
        helper.setText(R.id.tv_time, TimeUtils.formatTime(entity.getTime()));
        // TextUtils.equals treats two nulls as equal, so a row is marked local when both ids are
        // null.
        if (TextUtils.equals(DeviceManagerActivity.getCurrentDeviceId(activity), entity.getDeviceId())) {
            helper.setVisible(R.id.tv_local, true);
            helper.setVisible(R.id.tv_delete_device, false);
        } else {
            helper.setVisible(R.id.tv_local, false);
            helper.setVisible(R.id.tv_delete_device, true);
            final TextView view = (TextView) helper.getView(R.id.tv_delete_device);
            // A new listener is set on each bind. It replaces the one left by the view's earlier
            // entity when rows are recycled.
            view.setOnClickListener(new DeleteClickListener(this,view, entity));

        }
    }
}
