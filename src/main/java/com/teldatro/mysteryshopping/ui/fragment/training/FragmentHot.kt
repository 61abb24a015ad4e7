/*
 * Shows a paged list of training articles with pull-to-refresh and load-more, fetching each page
 * through the presenter with a fixed type of 1 and PAGE_SIZE entries. The presenter reports
 * results through the view callbacks, which either replace or extend the adapter's list depending
 * on pageNum. Tapping an article opens it in a web view and asks the presenter to record the read.
 * Once that succeeds and the user is logged in, a coin request follows, and its success is posted
 * to the activity-scoped HomeViewModel.
 */
package com.teldatro.mysteryshopping.ui.fragment.training

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.teldatro.model.training.TrainingModel
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.adapter.training.TrainingAdapter
import com.teldatro.mysteryshopping.databinding.FragmentLatestBinding
import com.teldatro.mysteryshopping.iview.IFragmentLatestView
import com.teldatro.mysteryshopping.presenter.IFragmentLatestPresenter
import com.teldatro.mysteryshopping.ui.activity.WebViewActivity
import com.teldatro.mysteryshopping.viewmodel.HomeViewModel
import com.teldatro.ui.base.mvp.BaseRefreshMvpFragment
import com.teldatro.utils.ToastUtil
import com.socks.library.KLog

class FragmentHot : BaseRefreshMvpFragment<IFragmentLatestView, IFragmentLatestPresenter>(),
    IFragmentLatestView {


    override fun createPresenter(): IFragmentLatestPresenter {
        return IFragmentLatestPresenter()
    }

    private lateinit var viewBinding: FragmentLatestBinding
    private val viewModel: HomeViewModel by activityViewModels()
    private var pageNum = 1
    private var type = 1

    private lateinit var adapter: TrainingAdapter

    /**
     * Set on each tap so the later readArticleSuccess callback knows which article to credit;
     * stays "-1" until the first tap.
     */
    private var articleId = "-1"

    override fun provideLayoutResourceID(): Int {
        return -1
    }

    /**
     * The fragment's view comes from this binding rather than from a layout resource ID.
     */
    override fun provideViewBindingLayoutResView(): View {
        viewBinding = FragmentLatestBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun dealClickAction(v: View) {

    }

    override fun initView() {
        enableRefresh(true, true)
        setRefresh(true, REFRESH_DELAY)
        // The click handler runs three steps in order: it stores the id, opens the link, then
        // reports the read.
        adapter = TrainingAdapter(mActivity, {
            articleId = it.id.toString()
            WebViewActivity.startActivity(mActivity, it.link, it.title, true)
            presenter.readArticle(this, it.id, mmkv.decodeInt("USER_ID"))
        })
        val monitor: LinearLayoutManager = LinearLayoutManager(mActivity)
        viewBinding.recycleview.layoutManager = monitor
        viewBinding.recycleview.adapter = adapter
    }

    override fun requestDataRefresh() {
        pageNum = 1
        presenter.getLatest(this, type, pageNum, PAGE_SIZE)
    }

    override fun loadMoreData() {
        // The page is advanced before the request, so getLatestSuccess sees a pageNum other than 1
        // and appends instead of replacing.
        pageNum++
        presenter.getLatest(this, type, pageNum, PAGE_SIZE)
    }

    override fun getLatestSuccess(model: TrainingModel) {
        setRefresh(false)
        // On the first page the list is replaced, and an empty or null result shows the empty
        // state instead.
        if (pageNum == 1) {
            if (null == model.records || model.records.isEmpty()) {
                enableRefresh(true, true)
                adapter.submitList(arrayListOf())
                viewBinding.stateview.showEmpty()
                viewBinding.stateview.setGravity()
            } else {
                viewBinding.stateview.showContent()
                adapter.submitList(model.records)
            }
        } else {
            val list = adapter.currentList
            // Later pages are concatenated onto what the adapter already holds.
            val newList = list + model.records
            adapter.submitList(newList)
        }
        // For example, with total 120 and size 50, page 2 gives 120 <= 100, which is false, so
        // load-more stays on; page 3 gives 150 and turns it off.
        if (model.total <= model.current * model.size) {
            //没有更多新的数据了
            enableRefresh(true, false)
        } else {
            enableRefresh(true, true)
        }
    }

    /**
     * Any failure, including one on a later page, clears the list and turns load-more off.
     */
    override fun getLatestError(errorMsg: String) {
        setRefresh(false)
        enableRefresh(true, false)
        adapter.submitList(arrayListOf())
        viewBinding.stateview.showEmpty()
        viewBinding.stateview.setGravity()
    }

    /**
     * Coins are requested only when the stored login flag is true, using the article id saved at
     * tap time.
     */
    override fun readArticleSuccess() {
        KLog.d("TRAINING READ CLICK", "点击了培训文章")
        //加金币
        if (mmkv.decodeBool("IS_LOGIN")) {
            presenter.addCoin(this, mmkv.decodeInt("USER_ID"), "6", articleId)
        }
    }

    override fun readArticleError(errorMsg: String) {
        ToastUtil.showCenterToast(mActivity, getString(R.string.loading_internet_fail))
    }

    override fun addCoinSuccess() {
        KLog.d(this.javaClass.simpleName, "阅读文章加金币成功")
        // postValue may be called off the main thread, and observers of the shared HomeViewModel
        // receive the update.
        viewModel.readArticleAddCoin.postValue(true)
    }

    override fun addCoinError(errorMsg: String) {
        ToastUtil.showCenterToast(mActivity, errorMsg)
    }

    override fun onRetry() {

    }

    override fun onEmptyWithClick() {

    }

    companion object {
        const val PAGE_SIZE = 50
    }
}
