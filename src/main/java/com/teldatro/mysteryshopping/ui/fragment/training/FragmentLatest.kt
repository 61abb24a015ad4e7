/*
 * Shows a paged list of training articles and rewards reading them with coins. Pull-to-refresh
 * resets the page to 1 and load-more advances it, and both ask the presenter for `PAGE_SIZE`
 * records of `type`, whose answer returns through `getLatestSuccess` or `getLatestError`. Tapping
 * an item opens it in `WebViewActivity` and reports the read, and a successful read report
 * triggers `addCoin` for a logged-in user. Coin success is posted to the activity-scoped
 * `HomeViewModel`, so other screens sharing that activity can observe it.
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

class FragmentLatest : BaseRefreshMvpFragment<IFragmentLatestView, IFragmentLatestPresenter>(),
    IFragmentLatestView {

    companion object {
        const val PAGE_SIZE = 50
    }

    /**
     * Stays 0 here, since nothing in this class assigns it.
     */
    private var type = 0
    private lateinit var adapter: TrainingAdapter
    private lateinit var viewBinding: FragmentLatestBinding
    private val viewModel: HomeViewModel by activityViewModels()
    private var pageNum: Int = 1

    /**
     * Written on each tap and read later in `readArticleSuccess`, so the coin request carries the
     * most recently tapped article.
     */
    private var articleId: String = "-1"

    override fun provideLayoutResourceID(): Int {
        return -1
    }

    override fun provideViewBindingLayoutResView(): View {
        viewBinding = FragmentLatestBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun createPresenter(): IFragmentLatestPresenter? {
        return IFragmentLatestPresenter()
    }

    override fun initView() {
        enableRefresh(true, true)
        setRefresh(true, REFRESH_DELAY)
        adapter = TrainingAdapter(mActivity) {
            articleId = it.id.toString()
            WebViewActivity.startActivity(mActivity, it.link, it.title, true)
            presenter.readArticle(this, it.id, mmkv.decodeInt("USER_ID"))
        }


        viewBinding.recycleview.layoutManager = LinearLayoutManager(mActivity)
        viewBinding.recycleview.adapter = adapter
    }

    /**
     * Resetting to page 1 makes `getLatestSuccess` replace the list instead of appending.
     */
    override fun requestDataRefresh() {
        pageNum = 1
        presenter.getLatest(this, type, pageNum, PAGE_SIZE)
    }

    /**
     * Incremented before the request, so `getLatestSuccess` sees the page just fetched.
     */
    override fun loadMoreData() {
        pageNum++
        presenter.getLatest(this, type, pageNum, PAGE_SIZE)
    }

    override fun dealClickAction(v: View) {

    }

    override fun onEmptyWithClick() {

    }

    override fun onRetry() {

    }

    override fun getLatestSuccess(model: TrainingModel) {
        setRefresh(false)
        if (pageNum == 1) {
            if (model.records.isNullOrEmpty()) {
                enableRefresh(true, true)
                adapter.submitList(ArrayList())
                viewBinding.stateview.showEmpty()
                viewBinding.stateview.setGravity()
            } else {
                viewBinding.stateview.showContent()
                adapter.submitList(model.records)
            }
        } else {
            // Concatenating builds a new list, so `submitList` receives a fresh instance holding
            // old rows followed by the new page.
            val list = adapter.currentList
            val newList = list + model.records
            adapter.submitList(newList)
        }
        // The second flag turns off once every record has been fetched; e.g. total 120, current 3,
        // size 50 gives 120 <= 150, so loading stops.
        if (model.total <= model.current * model.size) {
            enableRefresh(true, false)
        } else {
            enableRefresh(true, true)
        }
    }

    /**
     * Clears the list and shows the empty state for any failed page, not only the first.
     */
    override fun getLatestError(errorMsg: String) {
        setRefresh(false)
        enableRefresh(true, false)
        adapter.submitList(ArrayList())
        viewBinding.stateview.showEmpty()
        viewBinding.stateview.setGravity()
    }

    override fun readArticleSuccess() {
        KLog.d("TRAINING READ CLICK", "点击了培训文章")
        // Coins are requested only for a logged-in user; a read by anyone else ends here.
        if (mmkv.decodeBool("IS_LOGIN")) {
            presenter.addCoin(this, mmkv.decodeInt("USER_ID"), "6", articleId)
        }
    }

    override fun readArticleError(errorMsg: String) {
        ToastUtil.showCenterToast(mActivity, getString(R.string.loading_internet_fail))
    }

    override fun addCoinSuccess() {
        KLog.d(javaClass.simpleName, "阅读文章加金币成功")
        viewModel.readArticleAddCoin.postValue(true)
    }

    override fun addCoinError(errorMsg: String) {
        ToastUtil.showCenterToast(mActivity, errorMsg)
    }

}
