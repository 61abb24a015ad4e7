/*
 * Fragment counterpart of the refresh base class. initialize finds the StateView and
 * SmartRefreshLayout in the root view, wires their listeners and only then calls initView.
 * Pull-down calls requestDataRefresh, pull-up calls loadMoreData, the retry button calls onRetry
 * and a clickable empty page calls onEmptyWithClick; subclasses supply all four. Unlike the
 * activity version, a missing StateView is skipped, and the clickable empty state uses its own
 * layout, view_empty_click.
 */
package com.teldatro.ui.base.mvp;

import com.teldatro.lib_common.R;
import com.teldatro.ui.base.mvp.presenter.MvpPresenter;
import com.teldatro.ui.base.mvp.view.MvpView;
import com.teldatro.widget.StateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class BaseRefreshMvpFragment<V extends MvpView, P extends MvpPresenter<V>> extends BaseMvpFragment<V, P> {

    protected SmartRefreshLayout mSmartRefreshLayout;
    protected StateView mStateView;

    /**
     * Delay in milliseconds passed by initRefresh. A subclass can change it before that call.
     */
    protected int REFRESH_DELAY = 400;

    /**
     * 重试点击事件
     */
    protected abstract  void onRetry();

    /**
     * 空页面点击事件
     */
    protected abstract void onEmptyWithClick();

    /**
     * 请求数据刷新
     */
    public abstract void requestDataRefresh();

    /**
     * 加载更多
     */
    protected abstract void loadMoreData();

    /**
     * 初始化view
     */
    protected abstract void initView();

    @Override
    protected void initialize() {
        // Both views are looked up under getRootView(), and either may be absent. Every later use
        // is guarded by a null check.
        mStateView = getRootView().findViewById(R.id.stateview);
        mSmartRefreshLayout = getRootView().findViewById(R.id.smart_refresh_layout);
        initRefreshView();
        initStateView();
        // initView runs last, so subclass setup can rely on the listeners already being in place
        // and may call initRefresh or enableRefresh.
        initView();
    }

    private void initStateView() {
        if (mStateView == null) {
            return;
        }
        mStateView.setErrorResource(R.layout.view_retry_new);
        mStateView.setLoadingResource(R.layout.view_loading_new);
        mStateView.setEmptyResource(R.layout.view_empty);
        mStateView.setEmptyResourceWithClick(R.layout.view_empty_click);
        if (mStateView != null) {
            mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
                @Override
                public void onRetryClick() {
                    onRetry();
                }
            });
            mStateView.setOnEmptyWithClickListener(new StateView.OnEmptyWithClickListener() {
                @Override
                public void OnEmptyWithClick() {
                    onEmptyWithClick();
                }
            });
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
            mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
                requestDataRefresh();
            });
            mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
                loadMoreData();
            });
        }
    }

    /**
     * 控制刷新
     *
     * @param isSuccess true开始刷新，false结束刷新和加载
     * @param delay     延迟时间(ms)
     */
    protected void setRefresh(boolean isSuccess, int delay) {
        if (mSmartRefreshLayout == null) {
            return;
        }
        if (isSuccess) {
            // true asks autoRefresh to start after delay milliseconds. false ends any running
            // load-more and refresh after that same delay.
            mSmartRefreshLayout.autoRefresh(delay);
        } else {
            mSmartRefreshLayout.finishLoadMore(delay);
            mSmartRefreshLayout.finishRefresh(delay);
        }
    }

    /**
     * 直接触发刷新
     */
    public void setRefresh(boolean isSuccess) {
        if (mSmartRefreshLayout == null) {
            return;
        }
        if (isSuccess) {
            // Starting uses zero delay and ending uses a fixed 200 ms, so setRefresh(false)
            // matches setRefresh(false, 200).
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
        setRefresh(true, REFRESH_DELAY);
    }

    /**
     * 启用刷新的开放
     *
     * @param isRefresh  是否可以刷新
     * @param isLoadMore 是否可以加载更多
     */
    protected void enableRefresh(boolean isRefresh, boolean isLoadMore) {
        if (mSmartRefreshLayout == null) {
            return;
        }
        // The two flags apply independently. For example, enableRefresh(true, false) keeps
        // pull-down refresh but turns off pull-up loading.
        mSmartRefreshLayout.setEnableRefresh(isRefresh);
        mSmartRefreshLayout.setEnableLoadMore(isLoadMore);
    }
}
