/*
 * Shows a task's attention notes. When the view model's records LiveData emits a record, the
 * fragment configures its WebView and loads a precautions page: the stored SERVER_STATUS picks the
 * host, and the record supplies the id. The record's comma-separated picture URLs are laid out in
 * a two-column grid. Tapping a picture opens ImageViewerActivity with the whole list and the
 * tapped position, using a shared-element transition on the tapped view. The presenter's error
 * callback only shows a toast.
 */
package com.teldatro.mysteryshopping.ui.fragment.task

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.teldatro.model.task.TaskRequirementModel
import com.teldatro.mysteryshopping.adapter.AttentionImgAdapter
import com.teldatro.mysteryshopping.databinding.FragmentTaskAttentionBinding
import com.teldatro.mysteryshopping.iview.ITaskAttentionView
import com.teldatro.mysteryshopping.presenter.ITaskAttentionPresenter
import com.teldatro.mysteryshopping.ui.activity.ImageViewerActivity
import com.teldatro.mysteryshopping.util.CustomChromeClient
import com.teldatro.mysteryshopping.viewmodel.HomeViewModel
import com.teldatro.ui.base.mvp.BaseMvpFragment
import com.teldatro.utils.CommonUtils
import com.teldatro.utils.ToastUtil
import com.teldatro.webview.JsCallNative

/**
 * @desc 任务-注意事项
 */
class TaskAttentionFragment : BaseMvpFragment<ITaskAttentionView?, ITaskAttentionPresenter?>(),
    ITaskAttentionView {
    private lateinit var viewBinding: FragmentTaskAttentionBinding
    /**
     * Scoped to this fragment, unlike TaskLogFragment's activity-scoped model, so records here are
     * not shared with sibling fragments.
     */
    private val viewModel by viewModels<HomeViewModel>()

    override fun provideLayoutResourceID(): Int {
        return -1
    }

    override fun provideViewBindingLayoutResView(): View? {
        viewBinding = FragmentTaskAttentionBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun initialize() {

    }

    override fun dealClickAction(v: View) {

    }

    override fun createPresenter(): ITaskAttentionPresenter {
        return ITaskAttentionPresenter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // records holds a LiveData that may be null; if it is null, nothing is observed and the
        // page never loads. Every emission re-applies the WebView settings, reloads the page and,
        // when pictures exist, builds a new adapter.
        viewModel.records.get()?.observe(viewLifecycleOwner) {
            val webSettings = viewBinding.webView.settings
            webSettings.javaScriptEnabled = true
            webSettings.allowContentAccess = true
            webSettings.databaseEnabled = true
            webSettings.domStorageEnabled = true
            webSettings.setAppCacheEnabled(true)
            webSettings.useWideViewPort = true
            webSettings.loadWithOverviewMode = true
            webSettings.setDefaultTextEncodingName("UTF-8")
            webSettings.setSupportZoom(true)

            // page base URL depends on the selected server environment
            var url = ""
            // Values 1, 2 and 3 pick the www, dev and beta hosts. Any other value leaves url
            // empty, so loadUrl receives only the id. Example: status 3 and id 42 load the beta
            // precautions page with id=42.
            when (mmkv.decodeInt("SERVER_STATUS")) {
                1 -> url =
                    "https://www.app.example/webview/privacy-policy/index.html#/precautions?id="

                2 -> url =
                    "https://dev.app.example/webview/privacy-policy/index.html#/precautions?id="

                3 -> url =
                    "https://beta.app.example/webview/privacy-policy/index.html#/precautions?id="
            }

            viewBinding.webView.webChromeClient =
                CustomChromeClient(mActivity, "webview", JsCallNative::class.java)
            viewBinding.webView.loadUrl("$url${it.id}")

            // An empty picture string skips the grid, leaving any earlier adapter in place.
            // Example: "a.jpg,b.jpg,c.jpg" splits into three items, shown as a row of two and a
            // row of one.
            if (it.mattersNeedAttentionPicUrl.isNotEmpty()) {
                val adapter =
                    AttentionImgAdapter(mActivity) { view: View, list: List<String>, position: Int ->
                        ImageViewerActivity.startActivity(
                            mActivity,
                            CommonUtils.makeSceneTransitionAnimation(mActivity, view, "image"),
                            list,
                            position
                        )
                    }
                val layoutManager = GridLayoutManager(mActivity, 2)
                viewBinding.rvAttentionPic.layoutManager = layoutManager
                viewBinding.rvAttentionPic.adapter = adapter

                adapter.refreshList(it.mattersNeedAttentionPicUrl.split(","))
            }
        }
    }

    override fun getTaskAttentionSuccess(model: TaskRequirementModel) {

    }

    override fun getTaskAttentionError(errorMsg: String) {
        ToastUtil.showCenterToast(mActivity, errorMsg)
    }

    companion object {
        val TAG = TaskAttentionFragment::class.java.simpleName
    }
}
