// Stand-in for the Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk), which the registry does not serve.
package com.alibaba.sdk.android.oss.model;

public class OSSRequest {

    /**
     * Whether the CRC64 the server reports is compared with the one of the sent bytes.
     */
    public enum CRC64Config {
        NULL, YES, NO
    }

    private CRC64Config crc64 = CRC64Config.NULL;

    public CRC64Config getCRC64() {
        return crc64;
    }

    public void setCRC64(CRC64Config crc64) {
        this.crc64 = crc64;
    }
}
