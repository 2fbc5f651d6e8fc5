package com.tencent.tauth;

/** Stand-in for the QQ SDK's error answer (the app reads none of its details). */
public class UiError {
}
