// Stand-in for the Geetest GT3 captcha SDK's com.geetest.sdk.GT3ErrorBean: why a check failed.
package com.geetest.sdk;

public class GT3ErrorBean {
    public String errorCode;
    public String errorDesc;
    public long duration;
    public String challenge;

    public GT3ErrorBean(String errorCode, String errorDesc, long duration, String challenge) {
        this.errorCode = errorCode;
        this.errorDesc = errorDesc;
        this.duration = duration;
        this.challenge = challenge;
    }

    @Override
    public String toString() {
        return "GT3ErrorBean{errorCode='" + errorCode + "', errorDesc='" + errorDesc
                + "', duration=" + duration + ", challenge='" + challenge + "'}";
    }
}
