// Stand-in for the Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk), which the registry does not serve.
package com.alibaba.sdk.android.oss;

import android.content.Context;
import android.util.Base64;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.utils.CRC64;
import com.alibaba.sdk.android.oss.common.utils.IOUtils;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Uploads with an HTTP PUT of the file to {endpoint}/{object key}, signed (OSS signature version 1)
 * with the provider's temporary credentials, on a pool of getMaxConcurrentRequest() threads.
 */
public class OSSClient implements OSS {

    private final String endpoint;
    private final OSSCredentialProvider credentialProvider;
    private final ClientConfiguration conf;
    private final ExecutorService executor;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider,
                     ClientConfiguration conf) {
        String trimmed = endpoint.trim();
        if (!trimmed.startsWith("http://") && !trimmed.startsWith("https://")) {
            trimmed = "http://" + trimmed;
        }
        while (trimmed.endsWith("/")) {
            trimmed = trimmed.substring(0, trimmed.length() - 1);
        }
        this.endpoint = trimmed;
        this.credentialProvider = credentialProvider;
        this.conf = conf != null ? conf : new ClientConfiguration();
        this.executor = Executors.newFixedThreadPool(Math.max(1, this.conf.getMaxConcurrentRequest()), runnable -> {
            Thread thread = new Thread(runnable, "OSSClient");
            thread.setDaemon(true);
            return thread;
        });
    }

    /**
     * Returns nothing here, where the SDK's asyncPutObject returns an OSSAsyncTask that the caller
     * can wait on, read the result from or cancel.
     */
    @Override
    public void asyncPutObject(final PutObjectRequest request,
                               final OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback) {
        executor.execute(() -> {
            PutObjectResult result;
            try {
                result = putObject(request);
            } catch (ClientException e) {
                if (completedCallback != null) {
                    completedCallback.onFailure(request, e, null);
                }
                return;
            } catch (ServiceException e) {
                if (completedCallback != null) {
                    completedCallback.onFailure(request, null, e);
                }
                return;
            }
            if (completedCallback != null) {
                completedCallback.onSuccess(request, result);
            }
        });
    }

    private PutObjectResult putObject(PutObjectRequest request) throws ClientException, ServiceException {
        File file = new File(request.getUploadFilePath());
        if (!file.isFile()) {
            throw new ClientException("File does not exist: " + request.getUploadFilePath());
        }
        OSSFederationToken token;
        if (credentialProvider instanceof OSSFederationCredentialProvider) {
            token = ((OSSFederationCredentialProvider) credentialProvider).getValidFederationToken();
        } else {
            token = credentialProvider.getFederationToken();
        }
        if (token == null) {
            throw new ClientException("Can't get a federation token");
        }
        IOException lastError = null;
        for (int attempt = 0; attempt <= conf.getMaxErrorRetry(); attempt++) {
            try {
                return upload(request, file, token);
            } catch (IOException e) {
                lastError = e;
            }
        }
        throw new ClientException(lastError);
    }

    private PutObjectResult upload(PutObjectRequest request, File file, OSSFederationToken token)
            throws IOException, ClientException, ServiceException {
        String key = request.getObjectKey();
        String contentType = URLConnection.guessContentTypeFromName(file.getName());
        if (contentType == null) {
            contentType = "application/octet-stream";
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = dateFormat.format(new Date());
        String stringToSign = "PUT\n\n" + contentType + "\n" + date + "\n"
                + "x-oss-security-token:" + token.getSecurityToken() + "\n"
                + "/" + request.getBucketName() + "/" + key;

        // The bucket appears only in the signed resource, not in the host, whereas the SDK sends
        // the request to the bucket's own host, {bucket}.{endpoint host}, unless the endpoint is a
        // custom domain.
        HttpURLConnection conn = (HttpURLConnection) new URL(endpoint + "/" + encodeKey(key)).openConnection();
        try {
            conn.setConnectTimeout(conf.getConnectionTimeout());
            conn.setReadTimeout(conf.getSocketTimeout());
            conn.setRequestMethod("PUT");
            conn.setDoOutput(true);
            conn.setFixedLengthStreamingMode(file.length());
            conn.setRequestProperty("Content-Type", contentType);
            conn.setRequestProperty("Date", date);
            conn.setRequestProperty("x-oss-security-token", token.getSecurityToken());
            conn.setRequestProperty("Authorization",
                    "OSS " + token.getTempAK() + ":" + sign(token.getTempSK(), stringToSign));

            CRC64 crc64 = new CRC64();
            long total = file.length();
            long sent = 0;
            OSSProgressCallback<PutObjectRequest> progress = request.getProgressCallback();
            try (InputStream in = new FileInputStream(file); OutputStream out = conn.getOutputStream()) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    crc64.update(buffer, 0, read);
                    sent += read;
                    if (progress != null) {
                        progress.onProgress(request, sent, total);
                    }
                }
            }

            int status = conn.getResponseCode();
            if (status / 100 != 2) {
                InputStream error = conn.getErrorStream();
                String body = error != null ? IOUtils.readStreamAsString(error, "utf-8") : "";
                throw new ServiceException("Upload of " + key + " failed: HTTP " + status + " " + body);
            }
            InputStream answer = conn.getInputStream();
            IOUtils.readStreamAsString(answer, "utf-8");

            String serverCrc = conn.getHeaderField("x-oss-hash-crc64ecma");
            if (request.getCRC64() == OSSRequest.CRC64Config.YES && serverCrc != null
                    && Long.parseUnsignedLong(serverCrc.trim()) != crc64.getValue()) {
                throw new ClientException("CRC64 check failed: client " + Long.toUnsignedString(crc64.getValue())
                        + ", server " + serverCrc);
            }
            // The result is empty here, while the SDK fills in the ETag, request id and server CRC
            // from the response.
            return new PutObjectResult();
        } finally {
            conn.disconnect();
        }
    }

    private static String encodeKey(String key) throws IOException {
        StringBuilder encoded = new StringBuilder();
        for (String segment : key.split("/", -1)) {
            if (encoded.length() > 0) {
                encoded.append('/');
            }
            encoded.append(URLEncoder.encode(segment, "UTF-8").replace("+", "%20"));
        }
        return encoded.toString();
    }

    private static String sign(String secret, String stringToSign) throws ClientException {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            byte[] signature = mac.doFinal(stringToSign.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(signature, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new ClientException(e);
        }
    }
}
