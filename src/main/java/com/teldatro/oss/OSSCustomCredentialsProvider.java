/*
 * Fetches temporary storage credentials over HTTP for the OSS client. getFederationToken opens a
 * connection to the configured URL, reads the body as UTF-8, passes it through the optional
 * decoder, then parses it as a nested response envelope. A token is built from the key id, secret,
 * security token and expiration only when the result is "ok" and both the inner data and its
 * credentials are present; any other shape yields null. The URL and decoder can be swapped through
 * setters, and the new values apply to the next fetch.
 */
package com.teldatro.oss;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.utils.IOUtils;
import com.teldatro.model.oss.BaseResponse;
import com.teldatro.model.oss.BaseResponseEntity;
import com.teldatro.model.oss.OssAuthData;
import com.teldatro.model.oss.OssCredentials;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 和现网系统的oss交互模块
 * 获取阿里云OSS的服务源
 */
public class OSSCustomCredentialsProvider extends OSSFederationCredentialProvider {


	private String mAuthServerUrl;
	/**
	 * Optional; when null the response text is parsed exactly as received.
	 */
	private OSSAuthCredentialsProvider.AuthDecoder mDecoder;

	/**
	 * @param url 获取STS凭证的地址
	 */
	public OSSCustomCredentialsProvider(String url) {
		mAuthServerUrl = url;
	}

	public void setAuthServerUrl(String url) {
		this.mAuthServerUrl = url;
	}

	public void setDecoder(OSSAuthCredentialsProvider.AuthDecoder decoder) {
		this.mDecoder = decoder;
	}

	/**
	 * 返回自定义获取的token
	 *
	 * @return 自定义获取的token
	 * @throws ClientException
	 */
	@Override
	public OSSFederationToken getFederationToken() throws ClientException {
		try {
			URL stsUrl = new URL(mAuthServerUrl);
			HttpURLConnection conn = (HttpURLConnection) stsUrl.openConnection();
			// Only the connect phase is bounded, at ten seconds; no read timeout is set here.
			conn.setConnectTimeout(10 * 1000);
			InputStream input = conn.getInputStream();
			String jsonText = IOUtils.readStreamAsString(input, "utf-8");

			if (mDecoder != null) {
				jsonText = mDecoder.decode(jsonText);
			}
			TypeReference<BaseResponse<BaseResponseEntity<OssAuthData>>> typeToken = new TypeReference<BaseResponse<BaseResponseEntity<OssAuthData>>>() {
			};
			BaseResponse<BaseResponseEntity<OssAuthData>> token = JSON.parseObject(jsonText,typeToken);
			// The constant-first comparison makes a null result simply fail the check rather than
			// throw.
			if (token != null && "ok".equals(token.getResult())) {
				OssAuthData ossAuthData = token.getData().getData();
				if (ossAuthData != null) {
					OssCredentials credentials = ossAuthData.getCredentials();
					if (credentials != null) {
						String ak = credentials.getAccessKeyId();
						String sk = credentials.getAccessKeySecret();
						String token_str = credentials.getSecurityToken();
						String expiration = credentials.getExpiration();

						return new OSSFederationToken(ak, sk, token_str, expiration);
					}
				}
			}
			// A missing or non-"ok" envelope returns null instead of throwing.
			return null;

		} catch (Exception e) {
			// Every failure, from a malformed URL to a parse error, reaches the caller as a
			// ClientException wrapping the cause.
			throw new ClientException(e);
		}
	}

	/**
	 * 解密服务端返回的数据
	 */
	public interface AuthDecoder {
		String decode(String data);
	}
}
