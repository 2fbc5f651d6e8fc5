// Stands in for the Aliyun player view module's screen mode.
package com.aliyun.vodplayerview.widget;

public enum AliyunScreenMode {Small, Full}
