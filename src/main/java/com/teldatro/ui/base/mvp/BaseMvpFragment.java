/*
 * Ties a presenter to the fragment lifecycle and gives the HTTP task handler a key for each
 * instance. onCreate builds and attaches the presenter before the base onCreate. Each later
 * lifecycle step is forwarded to it, and onDestroy clears this instance's tasks and then tears the
 * presenter down.
 */
package com.teldatro.ui.base.mvp;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.oblaria.okhttplib.okhttp.HttpCycleContext;
import com.oblaria.okhttplib.okhttp.HttpTaskHandler;
import com.teldatro.ui.base.fragment.BaseToolbarFragment;
import com.teldatro.ui.base.mvp.presenter.MvpPresenter;
import com.teldatro.ui.base.mvp.view.MvpView;

public abstract class BaseMvpFragment<V extends MvpView, P extends MvpPresenter<V>> extends BaseToolbarFragment implements MvpView, HttpCycleContext {

    //presenter对象
    private P presenter;

    //当前页面的网络任务
    protected final String HTTP_TASK_KEY = "HttpTaskKey_" + hashCode();

    public P getPresenter() {
        if (presenter == null) {
            // Thrown when called before onCreate has built the presenter.
            throw new IllegalArgumentException("Presenter must be initialized");
        }
        return presenter;
    }

    /**
     * The presenter is ready before super.onCreate, which runs initialize().
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Must come first: any getPresenter call before this line throws.
        presenter = createPresenter();
        getPresenter().attachView(this);
        getPresenter().setContext(requireContext().getApplicationContext());
        getPresenter().created();
        super.onCreate(savedInstanceState);
    }

    /**
     * 创建presenter
     */
    public abstract P createPresenter();

    /**
     * 点击事件操作
     *
     * @param clickedView
     */
    @Override
    protected abstract void dealClickAction(View clickedView);

    @Override
    public void onStart() {
        super.onStart();
        getPresenter().start();
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().resume();
        // If the presenter has lost its view (detached or collected), it is attached again and
        // created() runs again. Any exception here is only printed.
        try {
            if (getPresenter().getView() == null) {
                getPresenter().attachView(this);
                getPresenter().setContext(requireContext().getApplicationContext());
                getPresenter().created();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        getPresenter().pause();
    }

    @Override
    public void onStop() {
        super.onStop();
        getPresenter().stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The key includes hashCode, so only tasks kept under this instance's key are removed.
        HttpTaskHandler.getInstance().removeTask(HTTP_TASK_KEY);
        getPresenter().destroy();
        // Detaching comes last so destroy() can still reach the view.
        getPresenter().detachView();
    }

    @Override
    public String getHttpTaskKey() {
        return HTTP_TASK_KEY;
    }
}
