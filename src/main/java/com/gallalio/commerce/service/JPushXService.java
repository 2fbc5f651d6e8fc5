/*
 * Empty subclass of the JPush SDK common service; all behaviour is inherited.
 */
package com.gallalio.commerce.service;

import cn.jpush.android.service.JCommonService;

public class JPushXService extends JCommonService {
}
