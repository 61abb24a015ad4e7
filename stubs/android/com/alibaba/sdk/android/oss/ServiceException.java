// Stand-in for the Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk), which the registry does not serve.
package com.alibaba.sdk.android.oss;

/**
 * The object store answered with an error status.
 */
public class ServiceException extends Exception {

    private final int statusCode;
    private final String rawMessage;

    public ServiceException(int statusCode, String message, String rawMessage) {
        super(message);
        this.statusCode = statusCode;
        this.rawMessage = rawMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getRawMessage() {
        return rawMessage;
    }
}
