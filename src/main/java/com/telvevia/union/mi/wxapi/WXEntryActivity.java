/*
 * Adds no members, so all of its behavior is inherited unchanged from FNWXHandlerActivity.
 */
package com.telvevia.union.mi.wxapi;

import com.lanvelor.fnsdk.share.wechat.FNWXHandlerActivity;

public class WXEntryActivity extends FNWXHandlerActivity {
}
