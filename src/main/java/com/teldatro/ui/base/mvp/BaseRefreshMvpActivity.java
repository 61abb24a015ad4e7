/*
 * Adds pull-to-refresh and page-state handling on top of BaseMvpActivity. initViews finds the
 * SmartRefreshLayout and StateView and sets the error, loading and empty layouts. It then wires
 * pull-down to requestDataRefresh, pull-up to loadMoreData and the retry button to onRetry. The
 * setRefresh, initRefresh and enableRefresh helpers let subclasses start or end the refresh
 * animation and switch the gestures on or off. Each helper does nothing when the layout has no
 * refresh view.
 */
package com.teldatro.ui.base.mvp;

import com.teldatro.lib_common.R;
import com.teldatro.ui.base.mvp.presenter.MvpPresenter;
import com.teldatro.ui.base.mvp.view.MvpView;
import com.teldatro.widget.StateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class BaseRefreshMvpActivity<V extends MvpView, P extends MvpPresenter<V>> extends BaseMvpActivity<V, P> {

    protected SmartRefreshLayout mSmartRefreshLayout;
    protected StateView mStateView;

    /**
     * Delay in milliseconds used by initRefresh. A subclass may change it before calling
     * initRefresh.
     */
    protected int REFRESH_DELAY = 400;


    @Override
    protected void initViews() {
        mSmartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        mStateView = findViewById(R.id.stateview);
        // The StateView resources are set before any null check, so the layout must contain
        // R.id.stateview. A missing refresh layout, by contrast, is tolerated.
        mStateView.setErrorResource(R.layout.view_retry_new);
        mStateView.setLoadingResource(R.layout.view_loading_new);
        mStateView.setEmptyResource(R.layout.view_empty);
        mStateView.setEmptyResourceWithClick(R.layout.view_empty);
        initRefreshView();
        initStateView();
    }

    protected abstract void onRetry();

    private void initStateView() {
        if (mStateView != null) {
            mStateView.setOnRetryClickListener(this::onRetry);
        }
    }

    /**
     * 初始化刷新控件
     */
    private void initRefreshView() {
        if (mSmartRefreshLayout != null) {
            //瞬弹动画时间
            mSmartRefreshLayout.setReboundDuration(200);
            //阻尼效果
            mSmartRefreshLayout.setDragRate(0.35f);
            mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> requestDataRefresh());
            mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadMoreData());
        }
    }

    /**
     * 控制刷新
     *
     * @param isSuccess true开始刷新，false结束刷新和加载
     * @param delay     延迟时间(ms)
     */
    public void setRefresh(boolean isSuccess, int delay) {
        if (mSmartRefreshLayout == null) {
            return;
        }
        if (isSuccess) {
            mSmartRefreshLayout.autoRefresh(delay);
        } else {
            // Ending a refresh stops both the load-more and the refresh animations after the same
            // delay, so either one in progress is closed.
            mSmartRefreshLayout.finishLoadMore(delay);
            mSmartRefreshLayout.finishRefresh(delay);
        }
    }

    /**
     * 直接触发刷新
     *
     * @param isSuccess true开始刷新，false结束刷新和加载
     */
    public void setRefresh(boolean isSuccess) {
        if (mSmartRefreshLayout == null) {
            return;
        }
        if (isSuccess) {
            // Starting uses zero delay and ending uses a fixed 200 ms, so setRefresh(false)
            // behaves like setRefresh(false, 200).
            mSmartRefreshLayout.autoRefresh(0);
        } else {
            mSmartRefreshLayout.finishLoadMore(200);
            mSmartRefreshLayout.finishRefresh(200);
        }
    }

    /**
     * 初始化刷新
     */
    public void initRefresh() {
        // With the default of 400, autoRefresh is asked to start the refresh 400 ms after this
        // call.
        setRefresh(true, REFRESH_DELAY);
    }

    /**
     * 启用刷新的开放
     *
     * @param isRefresh  是否可以刷新
     * @param isLoadMore 是否可以加载更多
     */
    public void enableRefresh(boolean isRefresh, boolean isLoadMore) {
        if (mSmartRefreshLayout == null) {
            return;
        }
        mSmartRefreshLayout.setEnableRefresh(isRefresh);
        mSmartRefreshLayout.setEnableLoadMore(isLoadMore);
    }

}
