/*
 * Subclasses JPush's JCommonService without adding or overriding any members.
 */
package com.welnolor.bms.receiver;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {
}
