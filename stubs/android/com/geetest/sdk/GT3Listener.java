// Stand-in for the Geetest GT3 captcha SDK's com.geetest.sdk.GT3Listener: the flow's callbacks.
package com.geetest.sdk;

public abstract class GT3Listener {

    /** 1 when a captcha is shown to be solved, 0 when none is needed. */
    public abstract void onReceiveCaptchaCode(int code);

    /** The captcha is on screen; duration is the loading time in ms. */
    public void onDialogReady(String duration) {
    }

    /** JSON with geetest_challenge, geetest_validate and geetest_seccode for the app's api2 call. */
    public void onDialogResult(String result) {
    }

    /** JSON with challenge and gt of the current check. */
    public abstract void onStatistics(String result);

    /** The dialog was closed by the user. */
    public abstract void onClosed(int num);

    public abstract void onSuccess(String result);

    public abstract void onFailed(GT3ErrorBean errorBean);

    /** The flow started: the app fetches api1, sets GT3ConfigBean.api1Json and calls getGeetest(). */
    public abstract void onButtonClick();
}
