/*
 * Shows the signed-in user's messages in a paged pull-to-refresh list and marks them read, either
 * one at a time or all at once. Every presenter call sends the user id stored in mmkv under
 * "USER_ID", and results come back through the IMineMsgView callbacks. A refresh resets pageNum to
 * 1 and a load-more advances it. Each successful page then asks for the unread count, which feeds
 * the header and the all-read check. Marking one message read opens its task detail and reloads on
 * return, and each resume checks the notification permission.
 */
package com.teldatro.mysteryshopping.ui.activity.mine

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.teldatro.lib_common.databinding.PulltorefreshRecycleviewBinding
import com.teldatro.model.msg.MineMsgModel
import com.teldatro.model.msg.MsgCountModel
import com.teldatro.model.msg.Records
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.adapter.MineMsgAdapter
import com.teldatro.mysteryshopping.databinding.ActivityMineMsgBinding
import com.teldatro.mysteryshopping.iview.IMineMsgView
import com.teldatro.mysteryshopping.presenter.IMineMsgPresenter
import com.teldatro.mysteryshopping.ui.activity.task.TaskDetailActivity
import com.teldatro.ui.base.mvp.BaseRefreshMvpActivity
import com.teldatro.utils.CommonUtils
import com.teldatro.utils.ToastUtil
import com.socks.library.KLog

class MineMsgActivity: BaseRefreshMvpActivity<IMineMsgView, IMineMsgPresenter>(), IMineMsgView {
    companion object {
        /**
         * Number of records asked for in each page request.
         */
        const val PAGE_SIZE = 20
    }

    private lateinit var viewBinding: ActivityMineMsgBinding
    private lateinit var refreshViewBinding: PulltorefreshRecycleviewBinding

    /**
     * 1-based page index, incremented before a load-more request and rolled back if that request
     * fails.
     */
    private var pageNum = 1
    /**
     * Last unread count from the server; it stays 0 until getMsgCountSuccess runs, so tapping
     * all-read before then only shows the already-read toast.
     */
    private var unReadNum = 0
    private var userTaskId = -1
    /**
     * 2 marks the clicked message read and then opens its task, and 1 marks all read;
     * updateMsgSuccess branches on this value.
     */
    private var readType = 2
    /**
     * The adapter's click callback hands back an id, which is stored before the update so
     * updateMsgSuccess can pass it on to the task detail screen.
     */
    private val adapter: MineMsgAdapter by lazy {
        MineMsgAdapter(this){
            userTaskId = it
            readType = 2
            updateMsg(readType)
        }
    }

    override fun getIntentData(bundle: Bundle) {

    }

    /**
     * Returns -1 because the layout comes from provideViewBindingView.
     */
    override fun provideContentViewId(): Int = -1

    override fun createPresenter(): IMineMsgPresenter = IMineMsgPresenter()

    override fun provideViewBindingView(): View {
        viewBinding = ActivityMineMsgBinding.inflate(layoutInflater)
        // The pull-to-refresh list binds to the same root view, so its views must be part of the
        // activity layout.
        refreshViewBinding = PulltorefreshRecycleviewBinding.bind(viewBinding.root)
        return viewBinding.root
    }

    override fun onRetry() {

    }

    override fun initViews() {
        super.initViews()
        setTitle(getString(R.string.str_mine_msg))
        // Shows 0 until the first unread count arrives.
        viewBinding.tvUnreadNum.text = getString(R.string.str_unread_msg_num,0)
        refreshViewBinding.recycleview.also {
            val linearLayoutManager = LinearLayoutManager(this)
            it.layoutManager = linearLayoutManager
            it.adapter = adapter
        }
        enableRefresh(true, true)
        setRefresh(true, REFRESH_DELAY)
    }

    override fun requestDataRefresh() {
        pageNum = 1
        presenter.getMsgList(this,mmkv.decodeInt("USER_ID"),pageNum, PAGE_SIZE)
    }

    override fun loadMoreData() {
        // Advanced before the request so the callbacks see the page being loaded; getMsgListError
        // undoes this on failure.
        pageNum++
        presenter.getMsgList(this,mmkv.decodeInt("USER_ID"),pageNum, PAGE_SIZE)
    }

    override fun addEvents() {
        setSomeOnClickListeners(viewBinding.tvAllRead,viewBinding.btnOpenNotification)
    }

    override fun dealClickAction(v: View) {
        when(v){
            viewBinding.tvAllRead -> {
                if(unReadNum == 0) {
                    ToastUtil.showCenterToast(this, getString(R.string.str_msg_all_read))
                    return
                }
                // Mark-all also passes the current userTaskId, which is either -1 or the id of the
                // last clicked message.
                readType = 1
                updateMsg(readType)
            }
            viewBinding.btnOpenNotification -> {
                CommonUtils.openNotificationSetting(this)
            }
            else -> {

            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the system notification settings updates the
        // banner straight away.
        showIsOpenNotification()
    }

    private fun showIsOpenNotification(){
        if(CommonUtils.isNotificationEnabled(this)){
            viewBinding.llNotification.visibility = View.GONE
            // Called on every resume while notifications are enabled, each time with the amount
            // "5".
            presenter.addCoin(this,mmkv.decodeInt("USER_ID"),"5")
        }else{
            viewBinding.llNotification.visibility = View.VISIBLE
        }
    }

    private fun updateMsg(type: Int){
        presenter.updateMsg(this,mmkv.decodeInt("USER_ID"),userTaskId, type)
    }

    /**
     * Page 1 replaces the list, or shows the empty state if no records came back, and later pages
     * append. The end check compares total with current*size: with 45 records on page 3 of 20, 45
     * <= 60 turns loading more off, while on page 2, 45 > 40 leaves it on.
     */
    override fun getMsgListSuccess(model: MineMsgModel) {
        setRefresh(false)
        if(pageNum == 1){
            if(model.records.isEmpty()){
                mStateView.showEmpty()
                adapter.submitList(ArrayList())
            }else {
                mStateView.showContent()
                adapter.submitList(model.records)
            }
        }else {
            // Appends by building a new list from the shown items plus the new records, rather
            // than changing currentList.
            val arrayList = ArrayList<Records>()
            arrayList.addAll(adapter.currentList)
            arrayList.addAll(model.records)
            adapter.submitList(arrayList)
        }
        //判断还有没有更多数据，实现分页方法
        if (model.total <= model.current * model.size) {
            // 没有更多数据
            enableRefresh(true, false)
        } else {
            // 还有更多数据
            enableRefresh(true, true)
        }
        // The unread count is fetched again after each successful page so the header matches the
        // list.
        presenter.getMsgCount(this,mmkv.decodeInt("USER_ID"))
    }

    override fun getMsgListError(errorMsg: String) {
        setRefresh(false)
        // A failed later page rolls pageNum back so the next load-more asks for the same page
        // again; a failed first page shows the empty state.
        if(pageNum > 1){
            pageNum--
        }else {
            mStateView.showEmpty()
        }
        ToastUtil.showCenterToast(this, errorMsg)
    }

    override fun updateMsgSuccess() {
        // For a single message, the task detail opens with its id and the list reloads when that
        // screen returns; mark-all reloads straight away.
        if(readType == 2){
            readyGoForResult(TaskDetailActivity::class.java, Bundle().apply {
                putInt("USER_TASK_ID",userTaskId)
            }){ _, _ ->
                setRefresh(true)
            }
        }else {
            setRefresh(true)
        }
        // Every successful update sets RESULT_OK for the screen that started this one.
        setResult(Activity.RESULT_OK)
    }

    override fun updateMsgError(errorMsg: String) {
        ToastUtil.showCenterToast(this, errorMsg)
    }

    override fun getMsgCountSuccess(model: MsgCountModel) {
        unReadNum = model.msgCount
        viewBinding.tvUnreadNum.text = getString(R.string.str_unread_msg_num,unReadNum)
    }

    override fun getMsgCountError(errorMsg: String) {
        ToastUtil.showCenterToast(this, errorMsg)
    }

    override fun addCoinSuccess() {
        // A successful addCoin also sets RESULT_OK.
        setResult(Activity.RESULT_OK)
        KLog.d(this::class.java.simpleName,"打开通知加金币成功")
    }

    override fun addCoinError(errorMsg: String) {
        ToastUtil.showCenterToast(this, errorMsg)
    }
}
