/*
 * Empty subclass whose WeChat callback handling comes entirely from the social-sharing library's
 * WXCallbackActivity.
 */
package com.teldatro.mysteryshopping.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
