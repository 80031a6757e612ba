/*
 * Inherits all its behavior from the imported callback activity, adding nothing.
 */
package com.quavonor.gamefun.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
