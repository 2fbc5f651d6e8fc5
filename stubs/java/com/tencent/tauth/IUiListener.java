package com.tencent.tauth;

/** Stand-in for the QQ SDK's answer listener: the authorisation's result, its error or a cancel. */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
