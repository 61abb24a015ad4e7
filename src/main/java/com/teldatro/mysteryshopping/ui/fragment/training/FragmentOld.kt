/*
 * Shows a paged list of training articles and rewards reading them. Refresh and load-more each ask
 * the presenter for one page, and getLatestSuccess either replaces or extends the adapter's list
 * depending on pageNum. Tapping an article opens it in WebViewActivity and reports the read. If
 * that report succeeds and the user is logged in, a coin award follows. When the award succeeds,
 * the shared HomeViewModel is told through readArticleAddCoin. The chain is readArticle,
 * readArticleSuccess, addCoin, addCoinSuccess, and articleId carries the tapped id from the click
 * to the award step.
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

class FragmentOld : BaseRefreshMvpFragment<IFragmentLatestView, IFragmentLatestPresenter>(),
        IFragmentLatestView {

    private val viewModel: HomeViewModel by activityViewModels()
    private lateinit var adapter: TrainingAdapter
    private lateinit var viewBinding: FragmentLatestBinding

    /**
     * The current page number, starting at 1. getLatestSuccess reads it to decide whether to
     * replace the list or append to it.
     */
    private var pageNum = 1

    private var type = 3
    private var articleId = "-1"

    override fun provideLayoutResourceID(): Int {
        return -1
    }

    override fun provideViewBindingLayoutResView(): View? {
        viewBinding = FragmentLatestBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun createPresenter(): IFragmentLatestPresenter {
        return IFragmentLatestPresenter()
    }

    override fun initView() {
        enableRefresh(true,true)
        setRefresh(true, REFRESH_DELAY)
        adapter = TrainingAdapter(mActivity) {
            // Stored because readArticleSuccess needs this id for addCoin, and that callback
            // receives no article.
            articleId = it.id.toString()
            WebViewActivity.startActivity(
                    mActivity,
                    it.link,
                    it.title,
                    true
            )
            presenter.readArticle(
                    this,
                    it.id,
                    mmkv.decodeInt("USER_ID")
            )
        }
        val manager = LinearLayoutManager(mActivity)
        viewBinding.recycleview.layoutManager = manager
        viewBinding.recycleview.adapter = adapter
    }

    override fun requestDataRefresh() {
        // Resets to page 1, so the response replaces the list instead of being appended to it.
        pageNum = 1
        presenter.getLatest(
            this,
            type,
            pageNum,
            PAGE_SIZE
        )
    }

    override fun loadMoreData() {
        pageNum++
        presenter.getLatest(
            this,
            type,
            pageNum,
            PAGE_SIZE
        )
    }

    override fun getLatestSuccess(model: TrainingModel) {
        setRefresh(false)
        // Page 1 either replaces the list or switches the state view to its empty display.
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
            // Builds a new list from the shown items plus the new page, so submitList receives a
            // different list instance.
            val list = adapter.currentList + model.records
            adapter.submitList(list)
        }
        // Clears the second enableRefresh flag once the pages fetched cover the total. For
        // example, with total 120 and size 50, page 2 gives 100, so it stays set. Page 3 gives
        // 150, so it is cleared.
        if (model.total <= model.current * model.size) {
            enableRefresh(true,false)
        } else {
            enableRefresh(true,true)
        }

    }

    override fun getLatestError(errorMsg: String) {
        setRefresh(false)
        // Any failure empties the list, whatever page was requested.
        enableRefresh(true,false)
        adapter.submitList(ArrayList())
        viewBinding.stateview.showEmpty()
        viewBinding.stateview.setGravity()
    }

    override fun readArticleSuccess() {
        KLog.d("TRAINING READ CLICK", "点击了培训文章")
        // Coins are requested only for logged-in users. For anyone else, the read is reported
        // without any award.
        if (mmkv.decodeBool("IS_LOGIN")) {
            presenter.addCoin(
                    this,
                    mmkv.decodeInt("USER_ID"),
                    "6",
                    articleId
            )
        }
    }

    override fun readArticleError(errorMsg: String) {
        ToastUtil.showCenterToast(mActivity, this.getString(R.string.loading_internet_fail))
    }

    override fun addCoinSuccess() {
        KLog.d(this.javaClass.simpleName, "阅读文章加金币成功")
        // postValue lets activity-scoped observers of the shared HomeViewModel react to the award.
        viewModel.readArticleAddCoin.postValue(true)
    }

    override fun addCoinError(errorMsg: String) {
        ToastUtil.showCenterToast(mActivity, errorMsg)
    }

    override fun dealClickAction(v: View) {

    }

    override fun onRetry() {

    }

    override fun onEmptyWithClick() {

    }

    companion object {
        const val PAGE_SIZE = 50
    }

}
