// Stand-in for Umeng share's com.umeng.socialize.ShareAction: hands the text and image to the
// target app's share screen (Umeng's and WeChat's SDKs cannot be had here). With no such app
// installed, the listener gets onStart then onError ("WeChat is not installed").
package com.umeng.socialize;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareAction {

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SHARE_MEDIA platform;
    private String text;
    private UMImage image;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /** onStart now; onResult or onError after, on the main thread. */
    public void share() {
        if (platform == null) {
            throw new IllegalStateException("ShareAction.setPlatform must be called before share()");
        }
        final SHARE_MEDIA target = platform;
        if (listener != null) {
            listener.onStart(target);
        }
        Throwable error = null;
        try {
            Intent intent = shareIntent(target);
            if (intent == null) {
                error = new Throwable(target.getAppName() + " is not installed");
            } else {
                activity.startActivity(intent);
            }
        } catch (IOException | RuntimeException e) {
            error = e;
        }
        final Throwable failure = error;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (failure != null) {
                    listener.onError(target, failure);
                } else {
                    listener.onResult(target);
                }
            }
        });
    }

    /** The intent for the platform's share screen, or null when no installed app takes it. */
    private Intent shareIntent(SHARE_MEDIA target) throws IOException {
        byte[] bytes = image != null ? image.toByte() : null;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(bytes != null ? "image/jpeg" : "text/plain");
        intent.setComponent(new ComponentName(target.getPackageName(), target.getShareActivity()));
        if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
            intent.setComponent(null);
            intent.setPackage(target.getPackageName());
            if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
                return null;
            }
        }
        if (text != null) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        if (bytes != null) {
            File dir = new File(activity.getCacheDir(), "umeng_share");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File file = new File(dir, "share_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        return intent;
    }
}
