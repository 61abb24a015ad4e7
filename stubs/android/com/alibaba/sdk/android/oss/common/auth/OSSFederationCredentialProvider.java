// Stand-in for the Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk), which the registry does not serve.
package com.alibaba.sdk.android.oss.common.auth;

import com.alibaba.sdk.android.oss.ClientException;

/**
 * A provider whose token is fetched again only when the cached one expires within five minutes.
 */
public abstract class OSSFederationCredentialProvider implements OSSCredentialProvider {

    private static final long REFRESH_MARGIN_SECONDS = 5 * 60;

    private OSSFederationToken cachedToken;

    @Override
    public abstract OSSFederationToken getFederationToken() throws ClientException;

    public synchronized OSSFederationToken getValidFederationToken() throws ClientException {
        long nowSeconds = System.currentTimeMillis() / 1000;
        if (cachedToken == null || nowSeconds > cachedToken.getExpiration() - REFRESH_MARGIN_SECONDS) {
            cachedToken = getFederationToken();
        }
        return cachedToken;
    }
}
