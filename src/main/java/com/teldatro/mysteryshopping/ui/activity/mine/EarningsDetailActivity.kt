/*
 * Shows the signed-in user's earnings records in a pull-to-refresh list. The presenter is asked
 * for a page of PAGE_SIZE records by requestDataRefresh, which resets pageNum to 1, or by
 * loadMoreData, which advances it. Both read the user id from the "USER_ID" entry in mmkv. Results
 * arrive in getEarningsDetailSuccess or getEarningsDetailError, and both stop the refresh
 * indicator first. A success either replaces the adapter list with the returned records or
 * switches the state view to empty.
 */
package com.teldatro.mysteryshopping.ui.activity.mine

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.teldatro.lib_common.databinding.PulltorefreshRecycleviewBinding
import com.teldatro.model.earnings.EarningsDetailModel
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.adapter.EarningsDetailAdapter
import com.teldatro.mysteryshopping.databinding.ActivityEarningsDetailsBinding
import com.teldatro.mysteryshopping.iview.IEarningsDetailView
import com.teldatro.mysteryshopping.presenter.IEarningsDetailPresenter
import com.teldatro.ui.base.mvp.BaseRefreshMvpActivity
import com.teldatro.utils.ToastUtil

/**
 * 收益明细
 */
class EarningsDetailActivity : BaseRefreshMvpActivity<IEarningsDetailView, IEarningsDetailPresenter>() ,IEarningsDetailView{

    private lateinit var viewBinding : ActivityEarningsDetailsBinding

    private lateinit var refreshViewBinding : PulltorefreshRecycleviewBinding

    private lateinit var adapter: EarningsDetailAdapter


    /**
     * Page to request next: 1 after a refresh, then 2, 3 and so on for each load-more call.
     */
    private var pageNum = 1

    companion object{
        const val PAGE_SIZE = 12
    }

    override fun provideViewBindingView(): View {

        viewBinding = ActivityEarningsDetailsBinding.inflate(layoutInflater)

        // Binds the pull-to-refresh views found inside the same root, so the activity layout must
        // include them; initViews relies on this binding to reach the recycler view.
        refreshViewBinding= PulltorefreshRecycleviewBinding.bind(viewBinding.root)

        return viewBinding.root

    }

    override fun provideContentViewId(): Int {
        return -1
    }

    override fun onRetry() {

    }

    override fun initViews() {
        super.initViews()

        setTitle(getString(R.string.str_earnings_detail))

        mSmartRefreshLayout?.setEnableHeaderTranslationContent(false)

        val linearLayoutManager = LinearLayoutManager(this)

        adapter = EarningsDetailAdapter(this)

        refreshViewBinding. recycleview.layoutManager = linearLayoutManager
        refreshViewBinding. recycleview.adapter = adapter

        enableRefresh(true,false)

        setRefresh(true,REFRESH_DELAY)

    }

    override fun addEvents() {

    }

    override fun getIntentData(bundle: Bundle?) {
    }

    override fun createPresenter(): IEarningsDetailPresenter {
        return IEarningsDetailPresenter()
    }

    override fun getEarningsDetailSuccess(model : EarningsDetailModel) {

        setRefresh(false)

        // An empty page shows the empty state and submits an empty list, so no earlier records
        // stay visible behind it.
        if (model.records.isEmpty()){
            mStateView.showEmpty()
            adapter.submitList(ArrayList())
        }else{
            mStateView.showContent()
            adapter.submitList(model.records)

        }


    }

    override fun getEarningsDetailError(errorMsg: String) {

        setRefresh(false)

        ToastUtil.showCenterToast(this,errorMsg)

    }

    override fun requestDataRefresh() {

        pageNum = 1

        presenter.getEarningsDetail(this,mmkv.decodeInt("USER_ID"),pageNum,
        PAGE_SIZE)

    }

    override fun loadMoreData() {

        pageNum++

        presenter.getEarningsDetail(this,mmkv.decodeInt("USER_ID"),pageNum,
            PAGE_SIZE)

    }

    override fun dealClickAction(v: View) {

    }

}
