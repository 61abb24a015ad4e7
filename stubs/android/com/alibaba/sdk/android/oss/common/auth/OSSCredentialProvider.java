// Stand-in for the Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk), which the registry does not serve.
package com.alibaba.sdk.android.oss.common.auth;

import com.alibaba.sdk.android.oss.ClientException;

/**
 * Source of the temporary (STS) credentials an upload is signed with.
 */
public interface OSSCredentialProvider {

    OSSFederationToken getFederationToken() throws ClientException;
}
