// Stand-in for the Geetest GT3 captcha SDK's com.geetest.sdk.GT3ConfigBean: settings of one check.
package com.geetest.sdk;

import org.json.JSONObject;

public class GT3ConfigBean {
    /** 1 = bind (the app starts the flow with startCustomFlow), 2 = unbind. */
    private int pattern = 1;
    private boolean canceledOnTouchOutside = false;
    /** Null follows the system language. */
    private String lang;
    /** ms allowed between onButtonClick and getGeetest. */
    private int timeout = 10000;
    private int webviewTimeout = 10000;
    private GT3Listener listener;
    /** The api1 answer: success, new_captcha, challenge, gt. */
    private JSONObject api1Json;

    public int getPattern() {
        return pattern;
    }

    public void setPattern(int pattern) {
        this.pattern = pattern;
    }

    public boolean isCanceledOnTouchOutside() {
        return canceledOnTouchOutside;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getWebviewTimeout() {
        return webviewTimeout;
    }

    public void setWebviewTimeout(int webviewTimeout) {
        this.webviewTimeout = webviewTimeout;
    }

    public GT3Listener getListener() {
        return listener;
    }

    public void setListener(GT3Listener listener) {
        this.listener = listener;
    }

    public JSONObject getApi1Json() {
        return api1Json;
    }

    public void setApi1Json(JSONObject api1Json) {
        this.api1Json = api1Json;
    }
}
