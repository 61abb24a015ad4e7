package com.teldatro.ui.base.helpers;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.Fragment;

import com.socks.library.KLog;

import java.lang.ref.WeakReference;

/**
 * Handler that only dispatches messages while the owning activity is still alive.
 */
public class SafeHandler<T> extends Handler {

    private static final String TAG = "SafeHandler";

    protected WeakReference<Activity> mDataCache;

    public SafeHandler(T t) {
        super((Callback) t);
        if (null != t) {
            if (t instanceof Activity) {
                mDataCache = new WeakReference<>((Activity) t);
            }
            if (t instanceof Fragment) {
                Activity activity = ((Fragment) t).getActivity();
                mDataCache = new WeakReference<>(activity);
            } else if (t instanceof android.app.Fragment) {
                Activity activity = ((android.app.Fragment) t).getActivity();
                mDataCache = new WeakReference<>(activity);
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        KLog.i(TAG, "handleMessage msg: should not invoked here otherwise you return false in handleMessage!");
    }

    @Override
    public void dispatchMessage(Message msg) {
        KLog.i(TAG, "dispatchMessage msg:" + msg.what);
        if (null != mDataCache && null != mDataCache.get()) {
            super.dispatchMessage(msg);
        } else {
            KLog.i(TAG, "activity or fragment has destroyed  stop handle message!!!");
        }
    }

}
