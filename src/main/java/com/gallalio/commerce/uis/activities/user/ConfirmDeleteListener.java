/*
 * Runs the device removal when the removal dialog's confirm button is pressed. It takes the
 * activity, the tapped text view and the device ids from the DeleteClickListener it wraps.
 */
package com.gallalio.commerce.uis.activities.user;

import android.content.DialogInterface;

public class ConfirmDeleteListener implements DialogInterface.OnClickListener {

        public final DeleteClickListener listener;

        public ConfirmDeleteListener(DeleteClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            DeviceManagerActivity.deleteDeviceFor(listener.adapter.activity, listener.view, listener.entity.getDeviceId(), listener.entity.getObjectId());
        }
    }
