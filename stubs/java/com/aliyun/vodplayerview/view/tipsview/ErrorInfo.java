// Stands in for the Aliyun player view module's error states.
package com.aliyun.vodplayerview.view.tipsview;

public enum ErrorInfo {Normal, UnConnectInternet}
