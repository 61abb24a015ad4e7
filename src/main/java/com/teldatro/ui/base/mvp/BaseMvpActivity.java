/*
 * Base Activity for MVP screens that creates a presenter, binds it to this view and forwards
 * lifecycle callbacks to it. onCreate first reads the Intent extras. It then builds the presenter
 * through createPresenter, attaches the view, sets the application context and calls created, all
 * before the superclass onCreate runs. Pause, resume, start and stop are passed on to the
 * presenter. Both finish and onDestroy drop this page's HTTP tasks and then destroy and detach the
 * presenter. Clicks go through a repeat-click filter before reaching dealClickAction.
 */
package com.teldatro.ui.base.mvp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.oblaria.okhttplib.okhttp.HttpCycleContext;
import com.oblaria.okhttplib.okhttp.HttpTaskHandler;
import com.teldatro.lib_common.R;
import com.teldatro.ui.base.ToolbarActivity;
import com.teldatro.ui.base.mvp.presenter.MvpPresenter;
import com.teldatro.ui.base.mvp.view.MvpView;
import com.teldatro.utils.CommonUtils;

public abstract class BaseMvpActivity<V extends MvpView, P extends MvpPresenter<V>> extends ToolbarActivity implements MvpView, HttpCycleContext {

    //上下文
    public Context mContext;

    //presenter对象
    private P presenter;

    //当前页面的网络任务
    protected final String HTTP_TASK_KEY = "HttpTaskKey_" + hashCode();

    /**
     * Throws rather than returning null, so any lifecycle callback that runs before onCreate has
     * assigned the presenter fails at once.
     */
    public P getPresenter() {
        if (presenter == null) {
            throw new IllegalArgumentException("Presenter must be initialized");
        }
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                getIntentData(bundle);
            }
        }
        mContext = this;
        // The presenter is built, attached and notified before super.onCreate, so it is ready for
        // anything the superclass runs during creation.
        presenter = createPresenter();
        getPresenter().attachView(this);
        getPresenter().setContext(getApplicationContext());
        getPresenter().created();
        super.onCreate(savedInstanceState);
    }


    /**
     * 获取Intent传递的参数
     *
     * @param bundle：开发者自己构建
     */
    protected abstract void getIntentData(Bundle bundle);

    /**
     * 创建presenter
     */
    public abstract P createPresenter();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpTaskHandler.getInstance().removeTask(HTTP_TASK_KEY);
        getPresenter().destroy();
        getPresenter().detachView();
    }

    /**
     * The same teardown runs here and again in onDestroy. For one Activity, removeTask, destroy
     * and detachView may therefore each be called twice.
     */
    @Override
    public void finish() {
        super.finish();
        HttpTaskHandler.getInstance().removeTask(HTTP_TASK_KEY);
        getPresenter().destroy();
        getPresenter().detachView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getPresenter().pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().resume();
        // If detachView has cleared the presenter's view, the presenter is attached, given the
        // context and created again. Any exception is printed and does not stop the resume.
        try {
            if (getPresenter().getView() == null) {
                getPresenter().attachView(this);
                getPresenter().setContext(getApplicationContext());
                getPresenter().created();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        getPresenter().start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        getPresenter().stop();
    }

    @Override
    public String getHttpTaskKey() {
        return HTTP_TASK_KEY;
    }

    //动作处理

    /**
     * 点击事件操作
     *
     * @param clickedView
     */
    protected abstract void dealClickAction(View clickedView);


    @Override
    public void onClick(View v) {
        boolean isSupportFastClick = CommonUtils.getSupportFastClick(v);
        // A view tagged through setSupportFastClick always passes. Any other click passes only
        // when CommonUtils.isFastRepeatClick(600) returns false.
        if (isSupportFastClick || !CommonUtils.isFastRepeatClick(600)) {
            dealClickAction(v);
        }
    }

    public void setSomeOnClickListeners(View... views) {
        CommonUtils.setSomeOnClickListeners(this, views);
    }

    /**
     * 设置支持快速点击事件
     *
     * @param views
     */
    public void setSupportFastClick(View... views) {
        // A null array is ignored, but a null element inside it would throw when it is tagged.
        if (views == null) {
            return;
        }
        for (View view : views) {
            // Stores true under R.id.is_support_fast_click, which onClick checks through
            // CommonUtils.getSupportFastClick to skip the repeat-click filter.
            view.setTag(R.id.is_support_fast_click, true);
        }
    }
}
