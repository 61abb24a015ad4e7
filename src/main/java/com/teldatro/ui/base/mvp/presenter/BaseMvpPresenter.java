package com.teldatro.ui.base.mvp.presenter;

import android.content.Context;

import com.teldatro.ui.base.mvp.view.MvpView;

import java.lang.ref.WeakReference;

/**
 * Holds the view weakly, so a pending request cannot keep a finished page alive; getView()
 * returns null once the view is detached or collected.
 */
public abstract class BaseMvpPresenter<V extends MvpView> implements MvpPresenter<V> {

    private WeakReference<V> viewRef;

    //上下文（Application context）
    protected Context mContext;

    @SuppressWarnings("unchecked")
    @Override
    public void attachView(MvpView view) {
        viewRef = new WeakReference<>((V) view);
    }

    @Override
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    @Override
    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    @Override
    public void setContext(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Called by the host once the view is attached, before its own initialization.
     */
    @Override
    public void created() {
        initialize();
    }

    /**
     * 初始化
     */
    public abstract void initialize();

    @Override
    public void start() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void destroy() {
    }
}
