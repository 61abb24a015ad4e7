// Stand-in for Umeng share's com.umeng.socialize.bean.SHARE_MEDIA: the share targets, with the
// app and screen that takes each one's share.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /** A WeChat chat. */
    WEIXIN("WeChat", "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"),
    /** WeChat Moments. */
    WEIXIN_CIRCLE("WeChat", "com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");

    private final String appName;
    private final String packageName;
    private final String shareActivity;

    SHARE_MEDIA(String appName, String packageName, String shareActivity) {
        this.appName = appName;
        this.packageName = packageName;
        this.shareActivity = shareActivity;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getShareActivity() {
        return shareActivity;
    }
}
