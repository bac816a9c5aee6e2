package com.zenretix.rentcar.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

/**
 * 微信回调入口，需放在应用包名.wxapi下，类名需要为WXEntryActivity
 */
public class WXEntryActivity extends WXCallbackActivity {
}
