/*
 * Holds the app-wide OssService behind a lazily created singleton, since the holder class builds
 * the instance on the first getInstance call. initOss must run before getOssService, which returns
 * null until then. Each initOss call applies the server setting from OssConfig and replaces the
 * service with a new client that uses the STS-backed credential provider.
 */
package com.teldatro.oss;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.teldatro.api.data.AppDataAttach;
import com.teldatro.config.OssConfig;

public class OssCreateManager {

	private static class OssCreateManagerHolder {
		private static final OssCreateManager INSTANCE = new OssCreateManager();
	}

	private OssCreateManager() {
	}

	/**
	 * Null until initOss runs, and reassigned on every call to it.
	 */
	private OssService ossService;

	public static OssCreateManager getInstance() {
		return OssCreateManagerHolder.INSTANCE;
	}


	/**
	 * 获取储存对象
	 *
	 * @return
	 */
	public OssService getOssService() {
		return ossService;
	}

	/**
	 * 初始化OSS
	 */
	public void initOss() {
		// Runs before OssConfig's endpoint and bucket are read on the next line.
		OssConfig.applyServerSetting();
		ossService = initOSSService(OssConfig.endpoint, OssConfig.bucket);
	}

	private OssService initOSSService(String endpoint, String bucket) {

		OSSCustomCredentialsProvider stsUrlCredentialProvider = new OSSCustomCredentialsProvider(OssConfig.stsServer());

		ClientConfiguration conf = new ClientConfiguration();
		conf.setConnectionTimeout(15 * 1000); // 连接超时
		conf.setSocketTimeout(15 * 1000); // socket超时
		conf.setMaxConcurrentRequest(20); // 最大并发请求数
		conf.setMaxErrorRetry(2); // 失败后最大重试次数

		// The client is bound to the application context, not to any activity.
		OSS oss = new OSSClient(AppDataAttach.INSTANCE.getApplicationContext(), endpoint, stsUrlCredentialProvider, conf);

		OssService objectService = new OssService(oss, bucket);

		return objectService;
	}
}
