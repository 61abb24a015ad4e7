// Stand-in for the Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk), which the registry does not serve.
package com.alibaba.sdk.android.oss.common.auth;

/**
 * Only its decoder type is used: the app fetches the STS answer itself.
 */
public final class OSSAuthCredentialsProvider {

    private OSSAuthCredentialsProvider() {
    }

    /**
     * Turns the STS server's (possibly encoded) answer into plain JSON text.
     */
    public interface AuthDecoder {
        String decode(String data);
    }
}
