/*
 * Lists the user's credit history on a pull-to-refresh screen built on BaseRefreshMvpActivity.
 * initViews wires the list and calls setRefresh with REFRESH_DELAY. The refresh and load-more
 * hooks ask the presenter for details with the user id from mmkv. The reply arrives in
 * getCreditDetailSuccess or getCreditDetailError, and both stop the refresh indicator and set the
 * state view.
 */
package com.teldatro.mysteryshopping.ui.activity.mine

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.teldatro.lib_common.databinding.PulltorefreshRecycleviewBinding
import com.teldatro.model.credit.CreditDetailModel
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.adapter.CreditDifferDetailAdapter
import com.teldatro.mysteryshopping.databinding.ActivityCreditDetailBinding
import com.teldatro.mysteryshopping.iview.ICreditDetailView
import com.teldatro.mysteryshopping.presenter.ICreditDetailPresenter
import com.teldatro.ui.base.mvp.BaseRefreshMvpActivity
import com.teldatro.utils.ToastUtil

class CreditDetailActivity : BaseRefreshMvpActivity<ICreditDetailView, ICreditDetailPresenter>(),
    ICreditDetailView {

    private lateinit var viewBinding: ActivityCreditDetailBinding

    private lateinit var refreshViewBinding: PulltorefreshRecycleviewBinding

    private lateinit var adapter: CreditDifferDetailAdapter

    override fun provideContentViewId(): Int {
        return -1
    }

    override fun provideViewBindingView(): View {
        viewBinding = ActivityCreditDetailBinding.inflate(layoutInflater)
        // The refresh binding is bound to the same root, so the credit detail layout must contain
        // the pull-to-refresh views.
        refreshViewBinding = PulltorefreshRecycleviewBinding.bind(viewBinding.root)
        return viewBinding.root
    }

    override fun createPresenter(): ICreditDetailPresenter {
        return ICreditDetailPresenter()
    }

    override fun getIntentData(bundle: Bundle?) {
    }

    override fun initViews() {
        super.initViews()
        //设置标题
        title = getString(R.string.str_credit_detail)

        mSmartRefreshLayout?.setEnableHeaderTranslationContent(false)
        val layoutManager = LinearLayoutManager(this)
        adapter = CreditDifferDetailAdapter(this)
        refreshViewBinding.recycleview.layoutManager = layoutManager
        refreshViewBinding.recycleview.adapter = adapter
        enableRefresh(true, false)
        setRefresh(true, REFRESH_DELAY)
    }

    override fun addEvents() {

    }

    override fun dealClickAction(v: View?) {

    }

    override fun onRetry() {

    }

    /**
     * Tracks the page being loaded, starting at 1.
     */
    private var pageNum = 1

    override fun requestDataRefresh() {
        // A refresh resets pageNum to 1, and each loadMoreData adds one, so after two more loads
        // it is 3.
        pageNum = 1
        presenter.getCreditDetail(this, mmkv.decodeInt("USER_ID"))
    }

    override fun loadMoreData() {
        pageNum++
        presenter.getCreditDetail(this, mmkv.decodeInt("USER_ID"))
    }

    override fun getCreditDetailSuccess(list: List<CreditDetailModel>) {
        setRefresh(false)
        // An empty reply also clears the adapter, so old rows do not stay behind under the empty
        // view.
        if (list.isEmpty()) {
            mStateView.showEmpty()
            adapter.submitList(ArrayList())
        } else {
            mStateView.showContent()
            // The rows are copied into a new ArrayList, so the adapter gets its own list instead
            // of the one the presenter passed in.
            val detailList = ArrayList<CreditDetailModel>()
            detailList.addAll(list)
            adapter.submitList(detailList)
        }
    }

    override fun getCreditDetailError(errorMsg: String) {
        setRefresh(false)
        // A failed request shows the empty state with the message.
        mStateView.showEmpty()
        ToastUtil.showCenterToast(this, errorMsg)
    }
}
