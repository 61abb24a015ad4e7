/*
 * Uploads local image files to the bucket through the OSS client asynchronously, showing a loading
 * dialog on the given activity and reporting through UploadCallback. The single-file path builds
 * the object key from the folder plus "/upload_" plus the file name and reports that one address
 * on success. The multi-file path adds the list index to each key and starts every upload at once.
 * It reports a single comma-joined address string once the number of stored addresses reaches the
 * list size. The dialog lives in a field that each call replaces.
 */
package com.teldatro.oss;

import android.app.Activity;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.teldatro.config.OssConfig;
import com.teldatro.lib_common.R;
import com.teldatro.model.oss.PictureUploadModel;
import com.teldatro.utils.StringUtils;
import com.teldatro.widget.MaterialLoadingDialog;
import com.socks.library.KLog;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class OssService {

	public OSS mOss;

	/**
	 * Replaced by each upload call and dismissed from that call's callbacks.
	 */
	private MaterialLoadingDialog materialLoadingDialog;
	private String mBucket;


	public OssService(OSS oss, String bucket) {
		this.mOss = oss;
		this.mBucket = bucket;
	}

	public void asyncPutImageCallback(final Activity activity, String objectName, String filePath, final UploadCallback calllBack) {
		activity.runOnUiThread(() -> {
			materialLoadingDialog = new MaterialLoadingDialog(activity);
			materialLoadingDialog.show();
		});

		// A blank name or path fails at once with empty codes, before any request is built.
		if (StringUtils.isBlank(objectName) || StringUtils.isBlank(filePath)) {
			calllBack.onFail("", "");
			materialLoadingDialog.dismiss();
			return;
		}
		File file = new File(filePath);
		if (!file.exists()) {
			calllBack.onFail("", "文件不存在");
			materialLoadingDialog.dismiss();
			return;
		}

		// 构造上传请求
		final String name = objectName + "/upload_" + file.getName();
		// For example, folder "a" and /sdcard/x.jpg give the key "a/upload_x.jpg", so files with
		// the same name in one folder share a key.
		PutObjectRequest put = new PutObjectRequest(mBucket, name, filePath);

		// 设置是否开CRC校验
		put.setCRC64(OSSRequest.CRC64Config.YES);

		// 设置进度回调
		put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
			@Override
			public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
				activity.runOnUiThread(() -> materialLoadingDialog.setMessage(activity.getString(R.string.str_uploading)));
				// Whole-number percentage: 512 of 2048 bytes gives 0.25 * 100 = 25.
				calllBack.onProgress((int) (((double) currentSize / totalSize) * 100));
			}
		});

		// 异步上传时可以设置回调
		mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
			@Override
			public void onSuccess(PutObjectRequest request, PutObjectResult result) {
				materialLoadingDialog.dismiss();
				// The reported address is OssConfig.OSSSERVER followed by the object key; errCode
				// is empty and index is 0.
				calllBack.onSuccess("", OssConfig.OSSSERVER + name, 0);
			}

			@Override
			public void onFailure(final PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
				materialLoadingDialog.dismiss();
				calllBack.onFail("", "");
			}
		});
	}

	public void asyncPutMultipleImageCallback(final Activity activity, final String objectName, final List<PictureUploadModel> picList, final UploadCallback calllBack) {
		activity.runOnUiThread(() -> {
			materialLoadingDialog = new MaterialLoadingDialog(activity);
			materialLoadingDialog.show();
		});

		// An empty list only closes the dialog, and neither callback method is called.
		if (picList.isEmpty()) {
			activity.runOnUiThread(() -> materialLoadingDialog.dismiss());
			return;
		}

		final StringBuffer uploadStr = new StringBuffer();
		// Ensures onFail is reported once, even when several uploads fail.
		final AtomicBoolean failed = new AtomicBoolean(false);

		for (int i = 0; i < picList.size(); i++) {

			File file = new File(picList.get(i).getFilePath());
			// A missing file stops the loop, but uploads already started for earlier pictures keep
			// running.
			if (!file.exists()) {
				calllBack.onFail("", "文件不存在");
				materialLoadingDialog.dismiss();
				return;
			}

			// 构造上传请求: the index keeps two pictures of the same file name apart
			final String name = objectName + "/upload_" + i + "_" + file.getName();

			PutObjectRequest put = new PutObjectRequest(mBucket, name, picList.get(i).getFilePath());

			// 设置是否开CRC校验
			put.setCRC64(OSSRequest.CRC64Config.YES);
			// Progress is reported per file, so values from concurrent uploads interleave and can
			// drop back down.
			put.setProgressCallback((request, currentSize, totalSize) -> calllBack.onProgress((int) (((double) currentSize / totalSize) * 100)));

			// 异步上传时可以设置回调
			mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
				@Override
				public void onSuccess(PutObjectRequest request, PutObjectResult result) {
					// Uploads finish on the client's threads at the same time: one at a time here,
					// so each address is appended whole and only the last one reports.
					synchronized (uploadStr) {
					uploadStr.append(OssConfig.OSSSERVER).append(name).append(",");
					KLog.d("OssService","currentLength ==== " + uploadStr.toString().split(",").length);
					activity.runOnUiThread(() -> materialLoadingDialog.setMessage(activity.getString(R.string.str_uploading_size, uploadStr.toString().split(",").length, picList.size())));
					// Completion is detected by counting entries: three pictures give "u1,u2,u3,",
					// which splits into three, and the trailing comma is cut off before reporting.
					if (uploadStr.toString().split(",").length == picList.size()) {
						materialLoadingDialog.dismiss();
						KLog.d("OssService","============= 回调 =============");
						calllBack.onSuccess("", uploadStr.substring(0, uploadStr.length() - 1), 0);
					}
					}
				}

				@Override
				public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
					// 请求异常
					if (failed.compareAndSet(false, true)) {
						materialLoadingDialog.dismiss();
						calllBack.onFail("", "");
					}
				}
			});
		}
	}

	/**
	 * This class always passes an empty errCode, and onSuccess always receives index 0.
	 */
	public interface UploadCallback {

		/**
		 * 成功
		 *
		 * @param errCode
		 * @param url 上传后的地址，多个时以逗号分隔
		 * @param index
		 */
		void onSuccess(String errCode, String url, int index);

		/**
		 * 上传进度
		 *
		 * @param progress
		 */
		void onProgress(int progress);

		/**
		 * 失败
		 *
		 * @param errCode
		 * @param errMsg
		 */
		void onFail(String errCode, String errMsg);
	}
}
