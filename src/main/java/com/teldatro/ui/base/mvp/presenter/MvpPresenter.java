package com.teldatro.ui.base.mvp.presenter;

import android.content.Context;

import com.teldatro.ui.base.mvp.view.MvpView;

/**
 * Presenter contract driven by the hosting activity or fragment lifecycle.
 */
public interface MvpPresenter<V extends MvpView> {

    /**
     * The host passes itself; it must implement the presenter's view interface V.
     */
    void attachView(MvpView view);

    void detachView();

    V getView();

    void setContext(Context context);

    void created();

    void start();

    void resume();

    void pause();

    void stop();

    void destroy();
}
