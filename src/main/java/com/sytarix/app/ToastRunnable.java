/*
 * Shows a message through the application's shared toast on the main thread, for showToast calls
 * made elsewhere.
 */
package com.sytarix.app;

class ToastRunnable implements Runnable {

    final BaseAppApplication application;
    final String text;

    ToastRunnable(BaseAppApplication application, String text) {
        this.application = application;
        this.text = text;
    }

    @Override
    public void run() {
        application.toast.setText(text);
        application.toast.show();
    }
}
