/*
 * Error codes for onFailure: 1001 for an empty response or null url, 1002 for a parse failure.
 */
package com.oblaria.okhttplib.okhttp;

public class Constants {

    /**
     * 网络返回为空
     */
    public static final int ERROR_RESPONSE_NULL = 1001;

    /**
     * 网络返回数据解析失败
     */
    public static final int ERROR_RESPONSE_DATA_PARSE_EXCEPTION = 1002;

}
