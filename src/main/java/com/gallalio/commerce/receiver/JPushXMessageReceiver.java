/*
 * Empty subclass of the JPush SDK message receiver; all behaviour is inherited.
 */
package com.gallalio.commerce.receiver;

import cn.jpush.android.service.JPushMessageReceiver;

public class JPushXMessageReceiver extends JPushMessageReceiver {
}
