/*
 * Handles a tap on a device row's remove text by opening a confirmation dialog on the adapter's
 * activity. The positive button hands this listener to ConfirmDeleteListener, which reads its
 * three fields to run the delete.
 */
package com.gallalio.commerce.uis.activities.user;

import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.gallalio.commerce.entities.DeveiceEntity;

public class DeleteClickListener implements View.OnClickListener {

    public final DeveiceEntity entity;
    public final TextView view;
    public final DeviceAdapter adapter;

    public DeleteClickListener(DeviceAdapter adapter, TextView view, DeveiceEntity entity) {
        this.adapter = adapter;
        this.view = view;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(adapter.activity)
                .setPositiveButton("确定", new ConfirmDeleteListener(this))
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setTitle("确定要移除该设备吗？")
                .show();
    }
}
