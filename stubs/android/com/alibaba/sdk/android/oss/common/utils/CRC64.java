// Stand-in for the Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk), which the registry does not serve.
package com.alibaba.sdk.android.oss.common.utils;

/**
 * CRC-64/ECMA-182 as OSS reports it in x-oss-hash-crc64ecma (reflected, all bits inverted in and out).
 */
public class CRC64 {

    private static final long POLY = 0xC96C5795D7870F42L;
    private static final long[] TABLE = new long[256];

    static {
        for (int n = 0; n < 256; n++) {
            long crc = n;
            for (int k = 0; k < 8; k++) {
                crc = (crc & 1) == 1 ? (crc >>> 1) ^ POLY : crc >>> 1;
            }
            TABLE[n] = crc;
        }
    }

    private long value = 0;

    public void update(byte[] bytes, int offset, int length) {
        long crc = ~value;
        for (int i = offset; i < offset + length; i++) {
            crc = TABLE[(int) ((crc ^ bytes[i]) & 0xff)] ^ (crc >>> 8);
        }
        value = ~crc;
    }

    public long getValue() {
        return value;
    }
}
