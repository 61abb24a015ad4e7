/*
 * Shows the stored user's golden-coin records in a pull-to-refresh list, with a presenter that
 * answers through the view callbacks. initViews sets up the RecyclerView and adapter, then starts
 * a refresh. Both refresh and load-more ask the presenter for records by the user id held in mmkv.
 * The success and error callbacks end the refresh state and switch the state view between content
 * and empty.
 */
package com.teldatro.mysteryshopping.ui.activity.mine

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.teldatro.lib_common.databinding.PulltorefreshRecycleviewBinding
import com.teldatro.model.coin.GoldenCoinDetailModel
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.adapter.GoldenCoinDetailAdapter
import com.teldatro.mysteryshopping.databinding.ActivityGoldenCoinDetailBinding
import com.teldatro.mysteryshopping.iview.IGoldenCoinDetailView
import com.teldatro.mysteryshopping.presenter.IGoldenCoinDetailPresenter
import com.teldatro.ui.base.mvp.BaseRefreshMvpActivity
import com.teldatro.utils.ToastUtil

/**
 * 金币明细
 **/
class GoldenCoinDetailActivity : BaseRefreshMvpActivity<IGoldenCoinDetailView, IGoldenCoinDetailPresenter>(), IGoldenCoinDetailView {
    private lateinit var adapter: GoldenCoinDetailAdapter

    private lateinit var refreshViewBinding: PulltorefreshRecycleviewBinding

    private lateinit var viewBinding: ActivityGoldenCoinDetailBinding

    private var pageNum = 1

    override fun createPresenter(): IGoldenCoinDetailPresenter {
        return IGoldenCoinDetailPresenter()
    }

    override fun provideViewBindingView(): View {
        viewBinding = ActivityGoldenCoinDetailBinding.inflate(layoutInflater)
        // Binds the pull-to-refresh binding to the same root, so the activity layout must contain
        // that binding's views; ViewBinding's bind throws if a required view is missing.
        refreshViewBinding = PulltorefreshRecycleviewBinding.bind(viewBinding.root)
        return viewBinding.root
    }

    override fun initViews() {
        super.initViews()
        setTitle(getString(R.string.str_gold_coin_detail))
        mSmartRefreshLayout?.run {
            setEnableHeaderTranslationContent(false)
        }
        val manager = LinearLayoutManager(this)
        // The adapter is built here, before any result can arrive, because it is lateinit and both
        // result paths rely on it being set.
        adapter = GoldenCoinDetailAdapter(this)
        refreshViewBinding.run {
            recycleview.layoutManager = manager
            recycleview.adapter = adapter
        }
        enableRefresh(true, false)

        // Both result callbacks clear this refresh state with setRefresh(false).
        setRefresh(true, REFRESH_DELAY)
    }

    override fun requestDataRefresh() {
        // pageNum goes back to 1 here and grows by one in loadMoreData; the presenter call itself
        // takes only the context and the stored user id.
        pageNum = 1
        presenter.getCreditDetail(this, mmkv.decodeInt("USER_ID"))
    }

    override fun loadMoreData() {
        pageNum ++
        presenter.getCreditDetail(this, mmkv.decodeInt("USER_ID"))
    }

    /**
     * Each result replaces the whole adapter list rather than appending to it; an empty result
     * submits a new empty list, so earlier rows are cleared under the empty state.
     */
    override fun getGoldenCoinDetailSuccess(list: List<GoldenCoinDetailModel>) {
        setRefresh(false)
        if (list.isEmpty()){
            mStateView.showEmpty()
            adapter.submitList(mutableListOf())
        }else{
            mStateView.showContent()
            adapter.submitList(list)
        }
    }

    /**
     * An error shows the empty state but leaves the adapter's current list unchanged, then shows
     * the message as a centred toast.
     */
    override fun getGoldenCoinDetailError(errorMsg: String) {
        setRefresh(false)
        mStateView.showEmpty()
        ToastUtil.showCenterToast(this, errorMsg)
    }

    override fun addEvents() {

    }

    override fun dealClickAction(v: View?) {

    }

    override fun getIntentData(bundle: Bundle?) {

    }

    override fun onRetry() {

    }

    override fun provideContentViewId(): Int {
        return -1
    }
}
