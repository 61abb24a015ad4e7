// Stand-in for the Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk), which the registry does not serve.
package com.alibaba.sdk.android.oss;

/**
 * The object store answered with an error status.
 */
public class ServiceException extends Exception {

    public ServiceException(String message) {
        super(message);
    }
}
