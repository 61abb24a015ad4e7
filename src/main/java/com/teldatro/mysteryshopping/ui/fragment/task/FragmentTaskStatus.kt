/*
 * Shows one kind of user task as a paged list and sends each row's buttons to claiming, signing,
 * report, preview, exam, navigation and other screens. The presenter makes the network calls and
 * answers through the IFragmentTaskStatusView callbacks lower down, which mostly ask for a refresh
 * or show a toast. Claiming is a chain of steps. The row click stores taskId and positionClaim and
 * may show an attention dialog. The task requirements are then fetched and TaskClaimDialog is
 * shown. A claim either changes the status at once or first asks for an arrival time, and the next
 * first-page load may open an exam prompt. Fields such as taskId, mRecords, currentRecords and
 * currentTaskStatus carry state from a click to the later presenter callback, so those callbacks
 * depend on the click having set them first.
 */
package com.teldatro.mysteryshopping.ui.fragment.task

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.location.AMapLocation
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.teldatro.model.login.BaseNoDataResultModel
import com.teldatro.model.task.AbandonTipsModel
import com.teldatro.model.task.TaskModel
import com.teldatro.model.task.TaskRequirementModel
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.adapter.TaskAdapter
import com.teldatro.mysteryshopping.databinding.FragmentTaskStatusBinding
import com.teldatro.mysteryshopping.iview.IFragmentTaskStatusView
import com.teldatro.mysteryshopping.livedata.observeOnce
import com.teldatro.mysteryshopping.presenter.FragmentTaskStatusPresenter
import com.teldatro.mysteryshopping.ui.activity.IdentityAuthenticationActivity
import com.teldatro.mysteryshopping.ui.activity.WebViewActivity
import com.teldatro.mysteryshopping.ui.activity.task.CanNotSignActivity
import com.teldatro.mysteryshopping.ui.activity.task.LeaveShopRecordActivity
import com.teldatro.mysteryshopping.ui.activity.task.ReportPreviewActivity
import com.teldatro.mysteryshopping.ui.activity.task.ShowMapActivity
import com.teldatro.mysteryshopping.ui.activity.task.SignActivity
import com.teldatro.mysteryshopping.ui.activity.task.SubmitReportActivity
import com.teldatro.mysteryshopping.ui.activity.task.TaskDetailActivity
import com.teldatro.mysteryshopping.viewmodel.HomeViewModel
import com.teldatro.mysteryshopping.widgets.dialog.LeaveSignDialog
import com.teldatro.mysteryshopping.widgets.dialog.TaskAttentionDialog
import com.teldatro.mysteryshopping.widgets.dialog.TaskClaimDialog
import com.teldatro.ui.base.mvp.BaseRefreshMvpFragment
import com.teldatro.utils.AMapLocationUtil
import com.teldatro.utils.CommonUtils
import com.teldatro.utils.ToastUtil
import com.teldatro.widget.SignNeedExamDialog
import com.teldatro.widget.UpdateArriveTimeDialog
import com.socks.library.KLog

/**
 * type is passed to every getTask call, so each instance lists one kind of task. It is kept in
 * the arguments, which Android hands back when it makes the page anew after a rotation.
 */
class FragmentTaskStatus() :
    BaseRefreshMvpFragment<IFragmentTaskStatusView, FragmentTaskStatusPresenter>(),
    IFragmentTaskStatusView {
    /**
     * Writes type into a fresh arguments bundle right after construction. The no-argument
     * constructor stays available for recreation, and type is then read back from the same bundle.
     */
    constructor(type: Int) : this() {
        arguments = Bundle().apply { putInt("type", type) }
    }

    /**
     * requireArguments throws when no bundle was set, so an instance made with the bare
     * constructor and no arguments fails on the first getTask call. A missing key reads as 0.
     */
    val type: Int get() = requireArguments().getInt("type")
    private lateinit var viewBinding: FragmentTaskStatusBinding
    private lateinit var adapter: TaskAdapter
    /**
     * Scoped to the host activity, so records, refreshTask and isAuthentication are shared with
     * every fragment that uses the same HomeViewModel.
     */
    internal val viewModel: HomeViewModel by activityViewModels()

    companion object {
        // Sent as the page size with every getTask request. The end-of-list check in
        // getTaskSuccess uses the size the server returns, not this constant.
        const val PAGE_SIZE = 50
    }

    override fun createPresenter() = FragmentTaskStatusPresenter()

    /**
     * One-based page counter. requestDataRefresh resets it to 1, loadMoreData raises it before
     * asking, and getTaskError lowers it again when a later page fails.
     */
    private var pageNum = 1
    /**
     * Id of the task last acted on. The claim, arrival-time, refuse and abandon clicks set it.
     * Later dialog and presenter callbacks read it with !!, so they throw if it is still null.
     */
    internal var taskId: Int? = null

    /**标记任务状态*/
    private var currentTaskStatus = 1

    /**
     * Row whose main button or claim was tapped last. getDistancesSuccess reads it with !! when it
     * opens the sign or record screens.
     */
    private var mRecords: TaskModel.Records? = null
    /**
     * Record being claimed. It is set just before getTaskRequirement runs, because
     * getTaskRequirementSuccess and the arrival-time branch read it with !!.
     */
    internal var currentRecords: TaskModel.Records? = null
    /**
     * Created anew on each arrival-time prompt. Its own button lambdas dismiss it through this
     * field, which is assigned before either lambda can run.
     */
    internal lateinit var updateArriveTimeDialog: UpdateArriveTimeDialog

    /**
     * Last date and period chosen in the arrival-time dialog, stored as the request is sent.
     */
    internal var changeDate: String? = null
    internal var changePeriod: String? = null
    /**
     * getDistancesSuccess branches on this value: 1 leads to the sign flow and 2 to the
     * leave-record flow. The starting value -1 matches neither branch, so a distance result then
     * does nothing beyond the range check.
     */
    private var taskType = -1
    private lateinit var taskClaimDialog: TaskClaimDialog
    internal lateinit var taskAttentionDialog: TaskAttentionDialog

    /**
     * Last successful location fix, kept as text. It is sent with the distance check and with
     * updateTaskStatus, and stays at its initial value until a fix succeeds.
     */
    private var mLatitude = ""
    private var mLongitude = ""
    private lateinit var leaveSignDialog: LeaveSignDialog

    /**
     * Built anew on each getLocation call. onDestroy stops whichever one was made last.
     */
    private var aMapLocationUtil: AMapLocationUtil? = null

    /** Set when a started screen returns RESULT_OK; onResume then reloads the list once. */
    internal var refresh = false

    /**
     * Adapter position of the row being claimed, or -1 before any claim click. getTaskSuccess
     * looks it up with getOrNull, so -1 or a position past the list end shows no exam prompt.
     */
    private var positionClaim = -1
    private var isClaim = false
    /**
     * Created in getTaskSuccess just before it is shown. Its two lambdas dismiss it through this
     * field.
     */
    private lateinit var needExamDialog: SignNeedExamDialog


    /**
     * Returns -1 because the view comes from provideViewBindingLayoutResView below.
     */
    override fun provideLayoutResourceID() = -1

    /**
     * Inflates the binding without a parent and keeps it, because initView reaches recyclerview
     * through this lateinit field.
     */
    override fun provideViewBindingLayoutResView(): View {
        this.viewBinding = FragmentTaskStatusBinding.inflate(
            layoutInflater
        )
        return viewBinding.getRoot()
    }

    /**
     * Builds the adapter with a callback for every row action, sets up the list with a divider,
     * and requests a first load only when the user is logged in.
     */
    override fun initView() {

        val linearLayoutManager = LinearLayoutManager(mActivity)

        // Every callback method returns at once on a null record, so the code after that check can
        // use the record freely.
        adapter = TaskAdapter(mActivity, object : TaskAdapter.SubmitReportOrSignOrClaimCallback {
            override fun submitReportOrSignOrClaimClick(records: TaskModel.Records?, position: Int) {
                records ?: return
                // Routes on taskStatus. 0 starts a claim, 1 and 2 open SignActivity, 3 opens
                // SubmitReportActivity, and 4 to 8 open the report preview. Any other value
                // matches no branch and the tap does nothing.
                when (records.taskStatus) {
                    0 -> {
                        mRecords = records
                        // When isFastRepeatClick(600L) reports a repeated tap, only a toast is
                        // shown, so a quick double tap does not start two claim chains.
                        if (!CommonUtils.isFastRepeatClick(600L)) {
                            //标志为接受任务
                            taskId = records.id
                            // getTaskSuccess reads positionClaim after the next list load. isClaim
                            // is set only once the claim is confirmed.
                            isClaim = false
                            positionClaim = position
                            // A record with neither attention text nor an attention picture skips
                            // the dialog and goes straight to the requirement request.
                            // currentRecords is set first because the success callback reads it
                            // with !!.
                            if (records.mattersNeedAttention
                                    .isNullOrEmpty() &&
                                records.mattersNeedAttentionPicUrl.isNullOrEmpty()
                            ) {
                                currentRecords = records
                                //没有注意事项时直接获取任务要求
                                presenter.getTaskRequirement(this@FragmentTaskStatus, records.id)
                            } else {
                                //显示注意事项
                                taskAttentionDialog = TaskAttentionDialog(
                                    mActivity,
                                    { taskAttentionDialog.dismiss() },
                                    {
                                        // The confirm button dismisses the attention dialog before
                                        // fetching the requirements. currentRecords is set only
                                        // here, so cancelling leaves the earlier value in place.
                                        taskAttentionDialog.dismiss()
                                        currentRecords = records
                                        presenter.getTaskRequirement(this@FragmentTaskStatus, records.id)
                                    }
                                )
                                // With cancelling turned off, the user must pick one of the two
                                // buttons to leave the dialog.
                                taskAttentionDialog.isCancelable = false
                                this@FragmentTaskStatus.taskAttentionDialog.show(
                                    parentFragmentManager,
                                    "Attention Dialog"
                                )
                                // Claim-specific wording. getDistancesSuccess reuses the same
                                // dialog class with sign-specific titles.
                                val title = getString(R.string.str_read_attention_first_then_claim)
                                val title1 = getString(R.string.str_be_sure_claim)
                                taskAttentionDialog.setTextViewTitle(
                                    title,
                                    title1
                                )
                                taskAttentionDialog.setContent(records)
                            }

                        } else {
                            ToastUtil.showCenterToast(
                                mActivity,
                                mActivity.getString(R.string.str_fast_click)
                            )
                        }
                        //未接取的任务直接接取
                    }

                    // Statuses 1 and 2 take the same path. The record reaches SignActivity through
                    // the shared view model rather than through the intent.
                    1 -> {
                        mRecords = records
                        //未签到的任务直接签到
                        viewModel.records.get().setRecords(records)
                        // Only RESULT_OK asks for a refresh. Going back or any other result leaves
                        // the list as it is.
                        readyGoForResult(SignActivity::class.java) { resultCode, _ ->
                            if (Activity.RESULT_OK == resultCode) {
                                setRefresh(true)
                            }
                        }

                    }

                    2 -> {
                        mRecords = records
                        //未签到的任务直接签到
                        viewModel.records.get().setRecords(records)
                        readyGoForResult(SignActivity::class.java) { resultCode, _ ->
                            if (Activity.RESULT_OK == resultCode) {
                                setRefresh(true)
                            }
                        }
                    }

                    3 -> {
                        mRecords = records
                        // Same repeat-tap guard as the claim branch, so a double tap opens the
                        // report screen only once.
                        if (!CommonUtils.isFastRepeatClick(600L)) {
                            viewModel.records.get().setRecords(records)
                            val bundle = Bundle()
                            // Passes isNeedUploadRecord unchanged under the key IS_NEED_RECORD.
                            bundle.putInt("IS_NEED_RECORD", records.isNeedUploadRecord)
                            readyGoForResult(SubmitReportActivity::class.java,
                                bundle) { resultCode, _ ->
                                if (Activity.RESULT_OK == resultCode) {
                                    setRefresh(true)
                                }
                            }
                        } else {
                            ToastUtil.showCenterToast(
                                mActivity,
                                mActivity.getString(R.string.str_fast_click)
                            )
                        }

                    }

                    4, 5, 6, 7, 8 -> {
                        mRecords = records
                        //预览报告
                        viewModel.records.get().setRecords(records)
                        // The preview is started without a bundle, so the task id reaches it only
                        // through mmkv and the record in the view model.
                        mmkv.encode("USER_TASK_ID", records.id)
                        readyGo(ReportPreviewActivity::class.java)
                    }
                }
            }

            // The task id is passed three ways: in the bundle, in mmkv under USER_TASK_ID, and
            // through the record in the view model.
            override fun detailClick(records: TaskModel.Records?) {
                records ?: return
                val bundle = Bundle()
                bundle.putInt("USER_TASK_ID", records.id)
                mmkv.encode("USER_TASK_ID", records.id)
                viewModel.records.get().setRecords(records)
                readyGoForResult(TaskDetailActivity::class.java, bundle) { resultCode, _ ->
                    if (Activity.RESULT_OK == resultCode) {
                        setRefresh(true)
                    }
                }
            }

            override fun updateArriveTimeClick(records: TaskModel.Records?) {
                records ?: return
                // taskId must be set before the dialog exists, because the confirm lambda reads it
                // with !! when the user picks a time.
                taskId = records.id
                updateArriveTimeDialog = UpdateArriveTimeDialog(
                    { updateArriveTimeDialog.dismiss() },
                    { date, period ->
                        changeDate = date
                        changePeriod = period
                        // The reply arrives in updateArriveTimeSuccess or updateArriveTimeError.
                        // The dialog closes right after the request is sent, without waiting for
                        // that reply.
                        presenter.updateArriveTime(this@FragmentTaskStatus, taskId!!, date, period)
                        updateArriveTimeDialog.dismiss()
                    })
                updateArriveTimeDialog.isCancelable = false
                updateArriveTimeDialog.show(parentFragmentManager, "ArriveTimeDialog")
                // Setting -1 tells updateArriveTimeSuccess that this was only a time change, so it
                // refreshes without advancing the task status.
                currentTaskStatus = -1
                //查看详情设置现有时间
                updateArriveTimeDialog.setData(records.agentShopTimes,
                    records.reachStoreTimes)
                updateArriveTimeDialog.setTitleText(getString(R.string.str_update_arrive_time))
            }

            // Asks for confirmation first. Only the positive button calls refuseClaim with
            // records.id, and the reply arrives in refuseClaimSuccess or refuseClaimError.
            override fun refuseClaim(records: TaskModel.Records?) {
                records ?: return
                taskId = records.id
                MaterialAlertDialogBuilder(mActivity, R.style.MyMaterialAlertDialogTheme)
                    .setMessage(R.string.str_refuse_claim_tips)
                    .setNegativeButton(
                        getString(R.string.back)
                    ) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .setPositiveButton(
                        getString(R.string.btn_sure1)
                    ) { _, _ -> presenter.refuseClaim(this@FragmentTaskStatus, records.id) }
                    .show()
            }

            // The record goes through the view model. A RESULT_OK return asks for a refresh.
            override fun canNotSign(records: TaskModel.Records?) {
                records ?: return
                viewModel.records.get().setRecords(records)
                readyGoForResult(CanNotSignActivity::class.java) { resultCode, _ ->
                    if (Activity.RESULT_OK == resultCode) {
                        setRefresh(true)
                    }
                }
            }

            override fun navigation(records: TaskModel.Records?) {
                records ?: return
                // Rows without coordinates stop here with a toast, and the !! reads of latitude
                // and longitude below depend on this check.
                if (records.latitude == null || records.longitude == null) {
                    ToastUtil.showCenterToast(
                        mActivity,
                        getString(R.string.str_shop_lat_lon_null)
                    )
                    return
                }
                val bundle = Bundle()
                bundle.putString("SHOP_NAME", records.shopName)
                bundle.putString("SHOP_IMG", records.logo)
                bundle.putString("ADDRESS", records.address)
                bundle.putDouble("LATITUDE", records.latitude!!)
                bundle.putDouble("LONGITUDE", records.longitude!!)
                readyGo(ShowMapActivity::class.java, bundle)
            }

            // Abandoning takes two steps. The server's penalty tips are fetched first, and
            // abandonTipsSuccess shows them and then calls abandon with the taskId stored here.
            override fun abandonTask(records: TaskModel.Records?) {
                records ?: return
                taskId = records.id
                presenter.abandonTips(this@FragmentTaskStatus, records.id)
            }

            // Same id passing as detailClick, but opens the leave-shop record screen.
            override fun leaveShopRecord(records: TaskModel.Records?) {
                records ?: return
                val bundle = Bundle()
                bundle.putInt("USER_TASK_ID", records.id)
                mmkv.encode("USER_TASK_ID", records.id)
                viewModel.records.get().setRecords(records)
                readyGoForResult(LeaveShopRecordActivity::class.java, bundle) { resultCode, _ ->
                    if (Activity.RESULT_OK == resultCode) {
                        setRefresh(true)
                    }
                }
            }

            // Has no record. Returning from identity authentication with RESULT_OK asks for a
            // refresh.
            override fun needAuthThenPay() {
                readyGoForResult(IdentityAuthenticationActivity::class.java) { resultCode, _ ->
                    if (Activity.RESULT_OK == resultCode) {
                        setRefresh(true)
                    }
                }
            }

            // goExam shows a toast instead when the record has no exam URL.
            override fun goToExam(records: TaskModel.Records?) {
                records ?: return
                goExam(records.examUrl, records.id)
            }
        })
        viewBinding.recyclerview.layoutManager = linearLayoutManager
        viewBinding.recyclerview.adapter = adapter
        val dividerItemDecoration = DividerItemDecoration(mActivity,
            DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mActivity,
            R.drawable.shape_divider)!!)
        viewBinding.recyclerview.addItemDecoration(dividerItemDecoration)
        // Reads the login flag from mmkv. When it is false the list stays unloaded until an
        // observer or onResume asks for data.
        if (mmkv.decodeBool("IS_LOGIN"))   //已登录时默认刷新
            setRefresh(true)
    }

    /**
     * Appends the user id from mmkv to the exam URL. For examUrl E and USER_ID 42, the page gets
     * "E?type=1&userName=42".
     */
    private fun goExam(examUrl: String?, userTaskId: Int) {
        if (examUrl.isNullOrBlank()) {
            ToastUtil.showCenterToast(mActivity, getString(R.string.str_exam_url_not_exit))
        } else {
            val bundle = Bundle()
            bundle.putString("EXAM_URL",
                examUrl + "?type=1&userName=" + mmkv.decodeInt("USER_ID"))
            bundle.putString("EXAM_TITLE", getString(R.string.str_exam))
            readyGoForResult(
                WebViewActivity::class.java,
                bundle
            ) { resultCode: Int, _: Intent? ->
                if (resultCode == Activity.RESULT_OK) {
                    updateExamStatus(0, userTaskId)
                } else {
                    updateExamStatus(1, userTaskId)
                }
            }
        }
    }

    /**
     * The reply arrives in updateExamStatusSuccess, which asks for a refresh, or in
     * updateExamStatusError.
     */
    private fun updateExamStatus(examResult: Int, userTaskId: Int) {
        presenter.updateExamStatus(this, userTaskId, examResult)
    }

    /**
     * Shows a loading dialog and starts a new location client. The callback closes the dialog
     * whether or not the fix succeeded, and only a successful fix goes on to the server distance
     * check, whose answer arrives in getDistancesSuccess.
     */
    private fun getLocation(taskId: String) {
        startDialog(getString(R.string.str_location))
        aMapLocationUtil = AMapLocationUtil(mActivity)
        aMapLocationUtil?.initLocation()
        aMapLocationUtil?.startLocation()
        aMapLocationUtil?.setOnCallBackListener(object : AMapLocationUtil.CallBackListener {
            override fun onCallBack(
                longitude: Double,
                latitude: Double,
                mapLocation: AMapLocation?,
                success: Boolean,
                address: String?
            ) {
                KLog.d("LOCATION=====",mapLocation)
                //签到的时候去定位
                closeDialog()
                if (success) {
                    // Stores the fix as text so that changeTaskStatus can send the same
                    // coordinates later.
                    mLatitude = mapLocation?.latitude.toString()
                    mLongitude = mapLocation?.longitude.toString()
                    presenter.getDistancesByUserTaskId(
                        this@FragmentTaskStatus,
                        taskId,
                        mLatitude,
                        mLongitude
                    )
                } else {
                    ToastUtil.showCenterToast(
                        mActivity,
                        getString(R.string.str_location_failure_retry)
                    )
                }
            }
        })
    }

    //refreshTaskStatus
    private fun changeTaskStatus(taskStatus: Int, taskId: String) {
        // The loading dialog shown here is closed by updateTaskStatusSuccess or
        // updateTaskStatusError.
        startDialog(getString(R.string.str_loading))
        presenter.updateTaskStatus(this, taskStatus, taskId, mLatitude, mLongitude)
    }

    /**
     * All three observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
     * and are registered again with a new view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //认证状态变化后刷新
        observeOnce(viewModel.isAuthentication, viewLifecycleOwner) {
            // Reloads only when the authentication value is true.
            if (it) requestDataRefresh()
        }

        //跳转任务市场然后回到我的任务页面的展示
        observeOnce(viewModel.records.get(), viewLifecycleOwner) {
            // Reloads after the shared records change, but only while the login flag is set.
            if(mmkv.decodeBool("IS_LOGIN"))
                requestDataRefresh()
        }

        //刷新任务市场 接受任务 我的任务刷新
        viewModel.refreshTask.observe(
            viewLifecycleOwner
        ) {
            // Any fragment sharing the activity's view model can set refreshTask to true to make
            // this list ask for a refresh.
            if (it) setRefresh(true)
        }
    }

    //极光推送toMyTask
    override fun onResume() {
        super.onResume()
        // The flag is cleared before the reload, so one RESULT_OK leads to exactly one reload on
        // the next resume.
        if (refresh) {
            refresh = false
            requestDataRefresh()
        }
        // This method does not clear FROM_JPUSH, so while it reads "1" every resume of a logged-in
        // user reloads. When refresh is also set, one resume sends two page-one requests.
        if ( mmkv.decodeString("FROM_JPUSH")=="1") {
            if (mmkv.decodeBool("IS_LOGIN")) {
                requestDataRefresh()
            }
        }
    }


    /**
     * Starts again at page 1. getTaskSuccess then replaces the adapter list instead of adding to
     * it.
     */
    override fun requestDataRefresh() {
        pageNum = 1
        presenter.getTask(
            this,
            mmkv.decodeInt("USER_ID"),
            type,
            pageNum,
            PAGE_SIZE
        )
    }

    /**
     * The page number is raised before the request, and getTaskError lowers it if the request
     * fails.
     */
    override fun loadMoreData() {
        pageNum++
        presenter.getTask(
            this,
            mmkv.decodeInt(
                "USER_ID"
            ), type, pageNum, PAGE_SIZE
        )
    }

    override fun dealClickAction(v: View) {

    }

    override fun onEmptyWithClick() {

    }

    override fun onRetry() {

    }

    /**
     * Inflates menu_right and changes the icon of its action_commit item.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_right, menu)
        menu.findItem(R.id.action_commit).setIcon(R.drawable.ic_task_menu)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        getFileContent("*/*") { }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Page 1 replaces the list through refreshList. An empty first page also passes its empty list
     * and shows the empty-state message. Later pages go through setList.
     */
    override fun getTaskSuccess(t: TaskModel) {
        setRefresh(false)
        mStateView.showContent()
        if(pageNum==1){
            if (t.records.isEmpty()) {
                enableRefresh(true, false)
                mStateView.showEmptyWithMsgAndClick(
                    getString(R.string.str_not_have_participate_in_task),"",false)
                adapter.refreshList(t.records)
            }else{
                mStateView.showContent()
                adapter.refreshList(t.records)
                }
        }else{
            enableRefresh(true, true)
            adapter.setList(t.records)
        }
        //判断刷新
        if (t.total <= t.current * t.size) {
            enableRefresh(true, false)
        } else {
            enableRefresh(true, true)
        }
        // isClaim and positionClaim come from the claim click. positionClaim is the adapter
        // position of the claimed row and indexes the records of a first-page load. The flag is
        // cleared on the next first-page load, and the exam prompt opens if that row needs an
        // exam, or when the claim dialog is left by refusing or cancelling.
        if (isClaim && pageNum == 1) {
            isClaim = false
            // getOrNull turns a stale or out-of-range position into null, so no prompt opens.
            // examStatus == true also treats a null status as no exam.
            val claimed = t.records.getOrNull(positionClaim)
            if (claimed != null && claimed.examStatus == true) {
                needExamDialog = SignNeedExamDialog({
                    goExam(claimed.examUrl, claimed.id)
                    needExamDialog.dismiss()
                }, {
                    needExamDialog.dismiss()
                })
                needExamDialog.show(parentFragmentManager, "NEED_EXAM_DIALOG")
            }
        }
    }

    /**
     * Stepping back makes the next loadMoreData ask for the failed page again. If page 3 fails,
     * pageNum returns to 2 and the next call asks for 3. A failed first page keeps pageNum at 1.
     */
    override fun getTaskError(errorMsg: String) {
        setRefresh(false)
        if (pageNum > 1) pageNum--
        ToastUtil.showCenterToast(mActivity, errorMsg)
    }

    /**
     * The status change succeeded, so the list is asked to refresh and the loading dialog from
     * changeTaskStatus is closed.
     */
    override fun updateTaskStatusSuccess() {
        //需要更新UI状态
        setRefresh(true)
        closeDialog()
    }

    override fun updateTaskStatusError(errorCode: String, errorMsg: String) {
        closeDialog()
        ToastUtil.showCenterToast(mActivity, errorMsg)
        // Besides the toast, the error code "20009022" also asks for a refresh. Other codes only
        // show the message.
        if(errorCode=="20009022"){
            setRefresh(true)
        }
    }

    /**
     * After a claim, currentTaskStatus holds the claimed row's status. For a status-0 row this
     * sends updateTaskStatus with 1. A time change made from a row leaves -1, so only the refresh
     * runs.
     */
    override fun updateArriveTimeSuccess() {
        if (currentTaskStatus != -1) {
            changeTaskStatus(currentTaskStatus + 1, taskId.toString())
        }
        //需要更新UI状态
        setRefresh(true)
    }

    override fun updateArriveTimeError(errorMsg: String) {
        ToastUtil.showCenterToast(mActivity, errorMsg)
    }

    override fun refuseClaimSuccess() {
        setRefresh(true)
    }

    override fun refuseClaimError(errorMsg: String) {
        ToastUtil.showCenterToast(mActivity, errorMsg)
    }

    /**
     * Builds the claim dialog for the requirements just fetched. Button 0 refuses, 1 closes, and 2
     * claims. Other codes only update isClaim.
     */
    override fun getTaskRequirementSuccess(model: TaskRequirementModel) {
        taskClaimDialog = TaskClaimDialog(mActivity) { positionBtn ->
            // Only a claim (button 2) waits for the exam prompt on the next list load.
            isClaim = positionBtn == 2
            when (positionBtn) {

                // Closes the claim dialog right after showing the refusal confirmation. Confirming
                // refuses with the taskId set by the claim click.
                0 -> {
                    MaterialAlertDialogBuilder(
                        mActivity,
                        R.style.MyMaterialAlertDialogTheme
                    )
                        .setMessage(R.string.str_refuse_claim_tips)
                        .setNegativeButton(
                            getString(R.string.back)
                        ) { dialog, _ ->
                            dialog.dismiss()
                        } // 确定
                        .setPositiveButton(getString(R.string.btn_sure1)) { _, _ ->
                            presenter.refuseClaim(this,taskId!!)
                        }
                        .show()
                    taskClaimDialog.dismiss()
                }

                1 -> taskClaimDialog.dismiss()
                2 -> {
                    // When the record's arrivalShopModifyNum is true, the status changes to 1 at
                    // once. Otherwise an arrival time must be chosen first, and
                    // updateArriveTimeSuccess then advances the status.
                    taskClaimDialog.dismiss()
                    //需要确定到店时间
                    if (currentRecords !=null&& currentRecords!!.arrivalShopModifyNum) {
                        //直接进行签到操作
                        changeTaskStatus(1,taskId.toString())
                    } else {
                        updateArriveTimeDialog = UpdateArriveTimeDialog(
                            { updateArriveTimeDialog.dismiss() },
                            { date, period ->
                                changeDate = date
                                changePeriod = period
                                // The lambda is inside the claim dialog's callback, so this is
                                // still the fragment. The request uses the taskId stored by the
                                // claim click.
                                presenter.updateArriveTime(this, taskId!!, date, period)
                                updateArriveTimeDialog.dismiss()
                            })
                        updateArriveTimeDialog.isCancelable = false
                        updateArriveTimeDialog.show(parentFragmentManager, "ArriveTimeDialog")
                        //查看详情设置现有时间
                        updateArriveTimeDialog.setData(currentRecords!!.agentShopTimes,
                            currentRecords!!.reachStoreTimes)
                        updateArriveTimeDialog.setTitleText(getString(R.string.str_select_arrive_time))
                        // Saved so that updateArriveTimeSuccess can send this status plus one once
                        // the chosen time is accepted.
                        currentTaskStatus = currentRecords!!.taskStatus
                    }
                }
            }
        }
        // The content is set after show, using the currentRecords that the claim path assigned
        // before asking for the requirements.
        taskClaimDialog.show(parentFragmentManager, "ArriveTimeDialog")
        taskClaimDialog.setContentData(model, currentRecords!!)
    }

    override fun getTaskRequirementError(errorMsg: String) {
        ToastUtil.showCenterToast(mActivity, errorMsg)
    }

    /**
     * Picks the message by isRunning: 0 and 1 use different strings filled with diffDay, subCoin
     * and subCredit. Any other value keeps tipMsg at its initial value, and the dialog is still
     * shown.
     */
    override fun abandonTipsSuccess(abandonTipsModel: AbandonTipsModel) {
        var tipMsg = ""
        when (abandonTipsModel.isRunning) {
            0 -> tipMsg = getString(
                R.string.str_abandon_tips,
                abandonTipsModel.diffDay,
                abandonTipsModel.subCoin.toString(),
                abandonTipsModel.subCredit.toString()
            )
            1 -> tipMsg = getString(
                R.string.str_abandon_tips1,
                abandonTipsModel.diffDay,
                abandonTipsModel.subCoin.toString(),
                abandonTipsModel.subCredit.toString()
            )
        }
        // Only the confirm button calls abandon. It uses the taskId stored by abandonTask, and the
        // reply arrives in abandonSuccess or abandonError.
        MaterialAlertDialogBuilder(mActivity, R.style.MyMaterialAlertDialogTheme)
            .setMessage(tipMsg)
            .setNegativeButton(
                getString(R.string.str_let_me_see_see)
            ) { dialog, _ ->
                dialog.dismiss()
            } // 确定
            .setPositiveButton(
                getString(R.string.str_be_sure_abandon)
            ) { _, _ ->
                presenter.abandon(this,taskId!!)
            }
            .show()
    }

    override fun abandonTipsError(errorMsg: String) {
        ToastUtil.showCenterToast(mActivity, errorMsg)
    }

    /**
     * The abandoned task should drop out of this list, so a refresh is requested.
     */
    override fun abandonSuccess() {
        setRefresh(true)
    }

    override fun abandonError(errorMsg: String) {
        ToastUtil.showCenterToast(mActivity, errorMsg)
    }

    /**
     * t.data is cast to Boolean, so a reply whose data is not a Boolean throws. True goes on by
     * taskType, and false shows the out-of-range toast.
     */
    override fun getDistancesSuccess(t: BaseNoDataResultModel) {
        if (t.data as Boolean) {
            if (taskType == 1) {
                //需要查看是否需要签到注意注意事项
                if (mRecords?.mattersNeedAttention!= null
                    && mRecords?.mattersNeedAttention!!.isNotEmpty() || !mRecords?.mattersNeedAttentionPicUrl.isNullOrEmpty()
                ) {
                    //显示注意事项
                    taskAttentionDialog = TaskAttentionDialog(
                        mActivity,
                        { taskAttentionDialog.dismiss() },
                        {
                            // The confirm lambda opens SignActivity for mRecords. It does not
                            // dismiss the attention dialog first.
                            viewModel.records.get().setRecords(mRecords!!)
                            readyGoForResult(SignActivity::class.java) { resultCode, _ ->
                                if (Activity.RESULT_OK == resultCode) {
                                    setRefresh(true)
                                }
                            }
                        }
                    )
                    taskAttentionDialog.isCancelable = false
                    this@FragmentTaskStatus.taskAttentionDialog.show(
                        parentFragmentManager,
                        "Attention Dialog"
                    )
                    val title = getString(R.string.str_read_attention_first_then_arrive_sign)
                    val title1 = getString(R.string.str_be_sure_arrive_sign)
                    taskAttentionDialog.setTextViewTitle(title, title1)
                    taskAttentionDialog.setContent(mRecords!!)

                } else {
                    viewModel.records.get().setRecords(mRecords!!)
                    readyGoForResult(SignActivity::class.java) { resultCode, _ ->
                        if (Activity.RESULT_OK == resultCode) {
                            setRefresh(true)
                        }
                    }
                }
            } else if (taskType == 2) {
                //请假
                if (mRecords?.isNeedUploadRecord == 1) {
                    // LeaveSignDialog reports position 1 to open signing and 2 to open the record
                    // entry screen. Every position, including others, ends by dismissing the
                    // dialog.
                    leaveSignDialog = LeaveSignDialog(mActivity) { position ->
                        when (position) {

                            // The repeat-tap guard applies to the sign choice only. The record
                            // entry branch has no guard.
                            1 ->
                                if (!CommonUtils.isFastRepeatClick(600L)) {
                                        //签字
                                    viewModel.records.get().setRecords(mRecords!!)
                                    readyGoForResult(SignActivity::class.java) { resultCode, _ ->
                                        if (Activity.RESULT_OK == resultCode) {
                                            setRefresh(true)
                                        }
                                    }

                                    } else {
                                        ToastUtil.showCenterToast(
                                            mActivity,
                                            getString(R.string.str_fast_click)
                                        )
                                    }

                            2 -> {
                                // 去录入
                                val bundle = Bundle()
                                // Same id passing as leaveShopRecord: the bundle, mmkv and the
                                // shared view model all carry the row.
                                bundle.putInt("USER_TASK_ID", mRecords!!.id)
                                mmkv.encode("USER_TASK_ID", mRecords!!.id)
                                viewModel.records.get().setRecords(mRecords!!)
                                readyGoForResult(LeaveShopRecordActivity::class.java,
                                    bundle) { resultCode, _ ->
                                    if (Activity.RESULT_OK == resultCode) {
                                        setRefresh(true)
                                    }
                                }
                            }
                        }
                        leaveSignDialog.dismiss()
                    }
                    // Rules and the record flag are set after show. Inside this branch setRecord
                    // always gets true.
                    leaveSignDialog.show(parentFragmentManager, "LEAVE_SIGN_DIALOG")
                    leaveSignDialog.setContent(mRecords?.recordingRulePojos)
                    leaveSignDialog.setRecord(mRecords?.isNeedUploadRecord == 1)
                } else {
                        //直接去签到页面
                        viewModel.records.get().setRecords(mRecords!!)
                        readyGoForResult(SignActivity::class.java) { resultCode, _ ->
                            if (Activity.RESULT_OK == resultCode) {
                                setRefresh(true)
                            }
                        }
                    }

            }
        } else {
            ToastUtil.showCenterToast(
                mActivity,
                getString(R.string.str_location_more_than_500)
            )
        }
    }



    override fun getDistancesError(errorMsg: String) {
        ToastUtil.showCenterToast(mActivity, errorMsg)
    }

    /**
     * A reported exam result asks for a refresh so the row's exam state is loaded again.
     */
    override fun updateExamStatusSuccess() {
        setRefresh(true)
    }

    override fun updateExamStatusError(errorMsg: String) {
        ToastUtil.showCenterToast(mActivity, errorMsg)
    }

    /**
     * Stops location updates only if getLocation created a client during this fragment's life.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (aMapLocationUtil!=null) aMapLocationUtil!!.destroyLocation()
    }

}
