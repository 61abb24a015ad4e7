/*
 * Shows a paged list of training articles of type 2, fetched through the presenter 50 at a time.
 * Pull-to-refresh reloads page 1 and load-more asks for the next page, so pageNum decides whether
 * a result replaces or extends the list. Tapping an article opens it in a web view and reports it
 * as read. If that succeeds and the user is logged in, a coin award is requested, and a success is
 * posted to the activity-scoped HomeViewModel. The tapped article's id is kept in articleId
 * between the read report and the coin request.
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

public class FragmentNew :
    BaseRefreshMvpFragment<IFragmentLatestView, IFragmentLatestPresenter>(),
    IFragmentLatestView {
    private lateinit var viewBinding: FragmentLatestBinding
    private lateinit var adapter: TrainingAdapter
    private var pageNum = 1
    private var type: Int = 2
    /**
     * Set by the click callback and read later in readArticleSuccess, so the coin request uses the
     * most recently tapped article.
     */
    private var articleId: String = "-1"

    companion object {
        const val PAGE_SIZE: Int = 50
    }

    private val viewModel: HomeViewModel by activityViewModels()

    /**
     * No layout resource is given because the view comes from the binding inflated in
     * provideViewBindingLayoutResView.
     */
    override fun provideLayoutResourceID(): Int = -1

    override fun provideViewBindingLayoutResView(): View {
        viewBinding = FragmentLatestBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun createPresenter(): IFragmentLatestPresenter {
        return IFragmentLatestPresenter()
    }

    override fun initView() {
        enableRefresh(true, true)
        setRefresh(true, REFRESH_DELAY)
        adapter = TrainingAdapter(mActivity, callback = {
            articleId = it.id.toString()
            WebViewActivity.startActivity(mActivity, it.link, it.title,true)
            presenter.readArticle(this, it.id, mmkv.decodeInt("USER_ID"))
        })
        viewBinding.recycleview.layoutManager = LinearLayoutManager(mActivity)
        viewBinding.recycleview.adapter = adapter
    }

    override fun requestDataRefresh() {
        pageNum = 1
        presenter.getLatest(this, type, pageNum, PAGE_SIZE)
    }

    override fun loadMoreData() {
        // Incremented before the request, so getLatestSuccess sees a value above 1 and appends.
        pageNum++
        presenter.getLatest(this, type, pageNum, PAGE_SIZE)
    }

    override fun onRetry() {
    }

    override fun onEmptyWithClick() {
    }

    override fun getLatestSuccess(model: TrainingModel) {
        setRefresh(false)
        if (pageNum == 1) {
            if (model.records.isNullOrEmpty()) {
                enableRefresh(true, true)
                adapter.submitList(mutableListOf())
                viewBinding.stateview.showEmpty()
                viewBinding.stateview.setGravity()
            } else {
                viewBinding.stateview.showContent()
                adapter.submitList(model.records)
            }
        } else {
            // Builds a new concatenated list rather than mutating currentList, so the adapter
            // receives a fresh list to compare.
            adapter.submitList(adapter.currentList + model.records)
        }
        // No more pages once every record up to the current page has been loaded
        if (model.total <= model.current * model.size) {
            // With total 120 and size 50, page 3 gives 150 ≥ 120 and disables load-more, while
            // page 2 gives 100 and keeps it on.
            enableRefresh(true, false)
        } else {
            enableRefresh(true, true)
        }
    }

    override fun getLatestError(errorMsg: String) {
        setRefresh(false)
        // Any failure clears the list and turns off load-more, whichever page was requested.
        enableRefresh(true, false)
        adapter.submitList(mutableListOf())
        viewBinding.stateview.showEmpty()
        viewBinding.stateview.setGravity()
    }

    override fun readArticleSuccess() {
        KLog.d("TRAINING READ CLICK","点击了培训文章")
        if (mmkv.decodeBool("IS_LOGIN")) {
            presenter.addCoin(this, mmkv.decodeInt("USER_ID"), "6", articleId)
        }
    }

    override fun readArticleError(errorMsg: String) {
        ToastUtil.showCenterToast(mActivity,getString(R.string.loading_internet_fail))
    }

    override fun addCoinSuccess() {
        KLog.d(javaClass.simpleName,"阅读文章加金币成功")
        // Posted to the activity-scoped view model, so its observers are told about the coin
        // award.
        viewModel.readArticleAddCoin.postValue(true)
    }

    override fun addCoinError(errorMsg: String) {
        ToastUtil.showCenterToast(mActivity,errorMsg)
    }

    override fun dealClickAction(view: View) {
    }


}
