/*
 * Shows one user task, its header and three tabs, and moves the task through its status steps.
 * getIntentData reads the task id, and initViews builds the tabs and asks the presenter for the
 * task. getUserTaskSuccess publishes the record into the activity-scoped HomeViewModel, and the
 * observer registered in onCreate repaints the header and picks the visible action buttons from
 * taskStatus. Taps start presenter requests or child screens (sign, report, exam page, preview).
 * Their results and successful status changes call getUserTask again, so the observer repaints
 * from fresh data. Status changes go through changeTaskStatus, whose loading dialog is closed by
 * updateTaskStatusSuccess or updateTaskStatusError.
 */
package com.teldatro.mysteryshopping.ui.activity.task

import android.os.Bundle
import android.os.Environment
import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.teldatro.model.base.TabEntity
import com.teldatro.model.login.BaseNoDataResultModel
import com.teldatro.model.task.TaskLogModel
import com.teldatro.model.task.TaskModel
import com.teldatro.model.task.TaskRequirementModel
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.databinding.ActivityTaskDetailBinding
import com.teldatro.mysteryshopping.iview.ITaskDetailView
import com.teldatro.mysteryshopping.presenter.ITaskDetailPresenter
import com.teldatro.mysteryshopping.ui.activity.WebViewActivity
import com.teldatro.mysteryshopping.ui.fragment.task.TaskAttentionFragment
import com.teldatro.mysteryshopping.ui.fragment.task.TaskLogFragment
import com.teldatro.mysteryshopping.ui.fragment.task.TaskRequirementFragment
import com.teldatro.mysteryshopping.viewmodel.HomeViewModel
import com.teldatro.mysteryshopping.widgets.dialog.LeaveSignDialog
import com.teldatro.mysteryshopping.widgets.dialog.TaskAttentionDialog
import com.teldatro.ui.base.mvp.BaseMvpActivity
import com.teldatro.utils.AMapLocationUtil
import com.teldatro.utils.CommonUtils
import com.teldatro.utils.DateFormatUtil
import com.teldatro.utils.ToastUtil
import com.teldatro.utils.glide.GlideUtils
import com.teldatro.widget.SignNeedExamDialog
import com.teldatro.widget.UpdateArriveTimeDialog
import com.socks.library.KLog

/**
 * The presenter answers each request through the ...Success and ...Error callbacks of
 * ITaskDetailView implemented below; most error callbacks only show the message as a centred
 * toast.
 */
class TaskDetailActivity : BaseMvpActivity<ITaskDetailView, ITaskDetailPresenter>(), ITaskDetailView {

    private lateinit var viewBinding: ActivityTaskDetailBinding

    /**
     * Status that updateArriveTimeSuccess passes to changeTaskStatus once the chosen arrive time
     * is saved; both claim paths set it to 1 before the time dialog is confirmed.
     */
    private var currentTaskStatus = 1

    /**
     * Set after every tap on the claim button, even one rejected as a repeat, so the next
     * getUserTaskSuccess can offer the exam dialog; that callback clears it again.
     */
    private var isClaim = false

    /**
     * Latest record delivered by the view model observer; click handlers read it, and
     * updateTaskStatusSuccess changes its taskStatus in place before publishing it again.
     */
    private var mRecords: TaskModel.Records? = null
    /**
     * Sent with every status change by changeTaskStatus; both start as empty strings.
     */
    private var mLatitude: String = ""
    private var mLongitude: String = ""

    /**
     * Stays -1 until getIntentData runs; used for getUserTask, updateMsg and updateExamStatus.
     */
    private var userTaskId: Int = -1

    /**
     * Created in getDistancesSuccess for the leave-sign step; its callback dismisses it after
     * handling either choice.
     */
    private lateinit var leaveSignDialog: LeaveSignDialog

    /**
     * Replaced by getUserTaskSuccess and handed, with reachStoreTimes, to
     * UpdateArriveTimeDialog.setData when the arrive time is chosen.
     */
    private var agentShopTimes: MutableList<String> = arrayListOf()

    //用户指定到店时间
    private var reachStoreTimes: MutableList<TaskRequirementModel.ReachStoreTimes> = arrayListOf()
    /**
     * Rebuilt on each claim; its lambdas read this field, so they dismiss whichever instance is
     * current when they run.
     */
    private lateinit var updateArriveTimeDialog: UpdateArriveTimeDialog
    /**
     * Date and period picked in the arrive-time dialog, kept so they can be sent with
     * updateArriveTime.
     */
    private var changeDate: String? = null
    private var changePeriod: String? = null
    /**
     * Cached from viewModel.taskLog; downLoadTask takes the report URL from it and refuses to
     * start while it is null or the URL is empty.
     */
    private var taskLogModel: TaskLogModel? = null

    /**
     * Created in getUserTaskSuccess only after a claim that leaves the task at status 1 with an
     * exam required.
     */
    private lateinit var needExamDialog: SignNeedExamDialog

    /**
     * Shared by the claim path and the arrive-sign path in getDistancesSuccess; whichever built it
     * last owns the field.
     */
    private lateinit var taskAttentionDialog: TaskAttentionDialog

    private var aMapLocationUtil: AMapLocationUtil? = null

    /**
     * Activity-scoped; records.get() gives the observable the onCreate observer watches, and every
     * setRecords call on it re-runs the whole repaint.
     */
    private val viewModel: HomeViewModel by viewModels()

    /**
     * Three fragment instances made once per activity instance and handed as they are to
     * ViewPager2Adapter; their order must match the three tab titles at indices 0 to 2.
     */
    private var fragmentList = arrayOf<Fragment>(
        TaskRequirementFragment(),
        TaskAttentionFragment(),
        TaskLogFragment()
    )

    override fun createPresenter(): ITaskDetailPresenter {
        return ITaskDetailPresenter()
    }

    /**
     * The layout comes from provideViewBindingView instead of a resource id.
     */
    override fun provideContentViewId(): Int {
        return -1
    }

    /**
     * viewBinding is lateinit and assigned only here, so reading it before this call throws
     * UninitializedPropertyAccessException.
     */
    override fun provideViewBindingView(): View {
        viewBinding = ActivityTaskDetailBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs for each published record: fills the header texts, the shop image and the status
        // block.
        viewModel.records.get().observe(this) {
            mRecords = it
            // residueTime must have at least ten characters, because only substring(0, 10) is
            // passed to getYMDChinese; when it is null the date label is cleared.
            if (mRecords?.residueTime != null) {
                viewBinding.apply {
                    tvDate.text = DateFormatUtil.getYMDChinese(mRecords!!.residueTime!!.substring(0, 10))
                }
            } else {
                viewBinding.tvDate.text = ""
            }

            // A null or empty logo falls back to the bundled default shop drawable.
            if (it.logo.isNullOrEmpty()) {
                GlideUtils.load(viewBinding.ivShop, R.drawable.ic_default_shop)
            } else {
                GlideUtils.load(
                    viewBinding.ivShop,
                    it.logo.toString(),
                    6f
                )
            }

            viewBinding.apply {
                tvPlan.text = it.title
                tvUseCoin.text = it.singleReward //使用多少个赏金币
                tvShopName.text = it?.shopName
                tvAddress.text = it?.address
                // The same singleReward value is shown twice, raw in tvUseCoin and through the
                // str_yuan template in tvPrice.
                tvPrice.text = getString(R.string.str_yuan, it?.singleReward)
                // A missing remindTime is shown as "0" through the str_remain_time template rather
                // than left blank.
                if (it?.remindTime == null) {
                    tvRemainTime.text = getString(R.string.str_remain_time, "0")
                } else {
                    tvRemainTime.text = it?.remindTime
                }
                //任务截至日期
                if (it?.deadline != null) {
                    // When deadline is null this label keeps whatever text it already had.
                    tvDeadLine.text = getString(
                        R.string.str_task_dead_line,
                        DateFormatUtil.getYMDChinese(it.deadline!!)
                    )
                }
            }

            // Each branch sets the status label, its colour and background, and which action
            // buttons show; a null record or a status outside 0 to 8 leaves the previous look
            // unchanged.
            when (it?.taskStatus) {
                0 -> {
                    viewBinding.apply {
                        tvStatus.text = getString(R.string.str_waiting_for_claim)
                        tvStatus.setTextColor(
                            ContextCompat.getColor(
                                this@TaskDetailActivity,
                                R.color.color_FFFF9900
                            )
                        )
                        tvStatus.setBackgroundResource(
                            R.drawable.bg_radius_3_17ff9900
                        )
                        // Status 0: only the claim button is offered, with the remaining time
                        // visible.
                        tvClaim.visibility = View.VISIBLE
                        llArriveOrLeaveSign.visibility = View.GONE
                        tvSubmitReport.visibility = View.GONE
                        tvDownloadReport.visibility = View.GONE
                        tvReSubmit.visibility = View.GONE
                        tvAuditAndFinish.visibility = View.GONE
                        tvRemainTime.visibility = View.VISIBLE
                    }
                }
                1 -> {
                    viewBinding.apply {
                        tvStatus.text = getString(R.string.str_waiting_for_arrive_sign)
                        tvStatus.setTextColor(
                            ContextCompat.getColor(
                                this@TaskDetailActivity,
                                R.color.color_ff00b3dd
                            )
                        )
                        tvStatus.setBackgroundResource(
                            R.drawable.bg_radius_3_1a00b3dd
                        )
                        tvClaim.visibility = View.GONE
                        llArriveOrLeaveSign.visibility = View.VISIBLE
                        // The shared sign button reads as an exam button when examStatus is true;
                        // dealClickAction checks examStatus first, so such a tap opens the exam
                        // page, not SignActivity.
                        if (it?.examStatus == true) {
                            tvArriveOrLeaveSignOrExam.text = getString(R.string.str_exam)
                        } else {
                            tvArriveOrLeaveSignOrExam.text = getString(R.string.str_arrive_sign)
                        }
                        tvSubmitReport.visibility = View.GONE
                        tvDownloadReport.visibility = View.GONE
                        tvReSubmit.visibility = View.GONE
                        tvAuditAndFinish.visibility = View.GONE
                        tvRemainTime.visibility = View.VISIBLE
                    }
                }
                2 -> {
                    viewBinding.apply {
                        tvStatus.text = getString(R.string.str_waiting_for_leave_sign)
                        tvStatus.setTextColor(
                            ContextCompat.getColor(
                                this@TaskDetailActivity,
                                R.color.color_ff00b3dd
                            )
                        )
                        tvStatus.setBackgroundResource(
                            R.drawable.bg_radius_3_1a00b3dd
                        )
                        tvClaim.visibility = View.GONE
                        llArriveOrLeaveSign.visibility = View.VISIBLE
                        // Status 2 always labels the button as leave sign, but the click handler
                        // still sends the tap to the exam first if examStatus is true.
                        tvArriveOrLeaveSignOrExam.text = getString(R.string.str_leave_sign)
                        tvSubmitReport.visibility = View.GONE
                        tvDownloadReport.visibility = View.GONE
                        tvReSubmit.visibility = View.GONE
                        tvAuditAndFinish.visibility = View.GONE
                        tvRemainTime.visibility = View.VISIBLE
                    }
                }
                3 -> {
                    viewBinding.apply {
                        tvStatus.text = getString(R.string.str_waiting_for_submit)
                        tvStatus.setTextColor(
                            ContextCompat.getColor(
                                this@TaskDetailActivity,
                                R.color.color_FF1072FF
                            )
                        )
                        tvStatus.setBackgroundResource(
                            R.drawable.bg_radius_3_1a1072ff
                        )
                        tvClaim.visibility = View.GONE
                        llArriveOrLeaveSign.visibility = View.GONE
                        tvSubmitReport.visibility = View.VISIBLE
                        // Label choice for status 3: isDraft 0 gives "continue edit", otherwise
                        // "submit report"; passStatus 9 or firstTrial 2 then force "continue
                        // edit". Example: isDraft 1 with passStatus 9 first sets the submit label,
                        // then overwrites it.
                        tvSubmitReport.text = if (it?.isDraft == 0) {
                            getText(R.string.str_continue_edit)
                        } else {
                            getText(R.string.str_submit_report)
                        }

                        if (it?.passStatus == 9) {
                            tvSubmitReport.visibility = View.VISIBLE
                            tvSubmitReport.text = getText(R.string.str_continue_edit)
                        }

                        if (it?.firstTrial == 2) {
                            tvSubmitReport.visibility = View.VISIBLE
                            tvSubmitReport.text = getText(R.string.str_continue_edit)
                        }

                        tvDownloadReport.visibility = View.GONE
                        tvReSubmit.visibility = View.GONE
                        tvAuditAndFinish.visibility = View.GONE
                        tvRemainTime.visibility = View.VISIBLE
                    }
                }
                4 -> {
                    viewBinding.apply {
                        tvStatus.text = getString(R.string.str_waiting_for_audit)
                        tvStatus.setTextColor(
                            ContextCompat.getColor(
                                this@TaskDetailActivity,
                                R.color.color_ff6f00e3
                            )
                        )
                        tvStatus.setBackgroundResource(
                            R.drawable.bg_radius_3_1a6f00e3
                        )
                        tvClaim.visibility = View.GONE
                        llArriveOrLeaveSign.visibility = View.GONE
                        tvSubmitReport.visibility = View.GONE
                        // Status 4 swaps the submit button for the preview button and hides the
                        // remaining time.
                        tvPreviewReport.visibility = View.VISIBLE
                        tvRemainTime.visibility = View.GONE
                    }
                }
                // Statuses 5 to 8 hide every action button and the remaining time; they differ
                // only in the status label, its colour and background.
                5 -> {
                    viewBinding.apply {
                        tvStatus.text = getString(R.string.str_waiting_for_remit)
                        tvStatus.setTextColor(
                            ContextCompat.getColor(
                                this@TaskDetailActivity,
                                R.color.color_FF161616
                            )
                        )
                        tvStatus.setBackgroundResource(
                            R.drawable.bg_radius_3_1a161616
                        )
                        tvClaim.visibility = View.GONE
                        llArriveOrLeaveSign.visibility = View.GONE
                        tvSubmitReport.visibility = View.GONE
                        tvDownloadReport.visibility = View.GONE
                        tvReSubmit.visibility = View.GONE
                        tvAuditAndFinish.visibility = View.GONE
                        tvAuditAndFinish.text = getString(R.string.str_waiting_for_remit)
                        tvPreviewReport.visibility = View.GONE
                        tvPreviewReport.text = getString(R.string.str_watch_report)
                        tvRemainTime.visibility = View.GONE
                    }
                }
                6 -> {
                    viewBinding.apply {
                        tvStatus.text = getString(R.string.str_done)
                        tvStatus.setTextColor(
                            ContextCompat.getColor(
                                this@TaskDetailActivity,
                                R.color.color_FFB0B0B0
                            )
                        )
                        tvStatus.setBackgroundResource(
                            R.drawable.bg_radius_3_1a161616
                        )
                        tvClaim.visibility = View.GONE
                        llArriveOrLeaveSign.visibility = View.GONE
                        tvSubmitReport.visibility = View.GONE
                        tvDownloadReport.visibility = View.GONE
                        tvReSubmit.visibility = View.GONE
                        tvAuditAndFinish.visibility = View.GONE
                        tvAuditAndFinish.text = getString(R.string.str_task_finish)
                        tvPreviewReport.visibility = View.GONE
                        tvPreviewReport.text = getString(R.string.str_watch_report)
                        tvRemainTime.visibility = View.GONE
                    }
                }
                7 -> {
                    viewBinding.apply {
                        tvStatus.text = getString(R.string.str_over_time_already)
                        tvStatus.setTextColor(
                            ContextCompat.getColor(
                                this@TaskDetailActivity,
                                R.color.color_FFB0B0B0
                            )
                        )
                        tvStatus.setBackgroundResource(
                            R.drawable.bg_radius_3_1a161616
                        )
                        tvClaim.visibility = View.GONE
                        llArriveOrLeaveSign.visibility = View.GONE
                        tvSubmitReport.visibility = View.GONE
                        tvDownloadReport.visibility = View.GONE
                        tvReSubmit.visibility = View.GONE
                        tvAuditAndFinish.visibility = View.GONE
                        tvAuditAndFinish.text = getString(R.string.str_task_finish)
                        tvPreviewReport.visibility = View.GONE
                        tvPreviewReport.text = getString(R.string.str_watch_report)
                        tvRemainTime.visibility = View.GONE
                    }
                }
                8 -> {
                    viewBinding.apply {
                        tvStatus.text = getString(R.string.str_task_failed)
                        tvStatus.setTextColor(
                            ContextCompat.getColor(
                                this@TaskDetailActivity,
                                R.color.color_FFB0B0B0
                            )
                        )
                        tvStatus.setBackgroundResource(
                            R.drawable.bg_radius_3_1a161616
                        )
                        tvClaim.visibility = View.GONE
                        llArriveOrLeaveSign.visibility = View.GONE
                        tvSubmitReport.visibility = View.GONE
                        tvDownloadReport.visibility = View.GONE
                        tvReSubmit.visibility = View.GONE
                        tvAuditAndFinish.visibility = View.GONE
                        tvAuditAndFinish.text = getString(R.string.str_task_finish)
                        tvPreviewReport.visibility = View.GONE
                        tvPreviewReport.text = getString(R.string.str_watch_report)
                        tvRemainTime.visibility = View.GONE
                    }
                }
            }
        }

        // Only cached; downLoadTask reads it when the download button is tapped.
        viewModel.taskLog.observe(this) {
            taskLogModel = it
        }
    }


    override fun initViews() {
        setTitle(getString(R.string.str_task_detail))

        // The string array must hold at least three entries; index 0 to 2 label the requirement,
        // attention and log fragments in fragmentList order.
        val titleArray: Array<String> = resources.getStringArray(R.array.title_task_detail_array)

        val tabEntities = ArrayList<CustomTabEntity>()
        tabEntities.add(TabEntity(titleArray[0], 0, 0))
        tabEntities.add(TabEntity(titleArray[1], 0, 0))
        tabEntities.add(TabEntity(titleArray[2], 0, 0))
        // The lazy delegate runs once, on first use at the adapter assignment below.
        val mAdapter by lazy {
            ViewPager2Adapter(this).apply { addFragments(fragmentList) }
        }
        viewBinding.apply {
            // All three tabs are built with the screen, so the log tab loads the report's address
            // for the download before it is opened.
            viewPager2.offscreenPageLimit = 2
            viewPager2.adapter = mAdapter
            tabLayout.setTabData(tabEntities)
            // Tab taps move the pager; PageChangeCallback does the reverse, so swiping and tapping
            // keep the two in step.
            tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    viewPager2.currentItem = position
                }

                override fun onTabReselect(position: Int) {
                }

            })
        }
        viewBinding.viewPager2.registerOnPageChangeCallback(PageChangeCallback())

        // The result reaches getUserTaskSuccess, which publishes it and so triggers the first
        // repaint.
        presenter.getUserTask(this, userTaskId)
        // opened by a push, ToolbarActivity's own arrow leads back to HomeActivity
        if (!jpushFrom) mToolbar?.setNavigationOnClickListener { onBackPressed() }
        // Sends the stored USER_ID, this task id and 2; a success needs no action and a failure
        // only shows a toast.
        presenter.updateMsg(this, mmkv.decodeInt("USER_ID"), userTaskId, 2)
    }


    /**
     * Routes taps on these eight views to dealClickAction, which tells them apart by identity.
     */
    override fun addEvents() {
        viewBinding.apply {
            setSomeOnClickListeners(
                tvClaim,
                tvWatchSample,
                tvArriveOrLeaveSignOrExam,
                tvSubmitReport,
                tvDownloadReport,
                tvReSubmit,
                tvAuditAndFinish,
                tvPreviewReport
            )
        }

    }

    /**
     * Bundle.getInt returns 0 when USER_TASK_ID is absent. The id is also written to mmkv, and
     * FROM_JPUSH is removed unless the extra equals "1", so a flag from an earlier push-opened
     * screen does not carry over.
     */
    override fun getIntentData(bundle: Bundle) {
        userTaskId = bundle.getInt("USER_TASK_ID")
        val type = bundle.getString("FROM_JPUSH")
        mmkv.encode("USER_TASK_ID", userTaskId)
        if (type == "1") {
            mmkv.encode("FROM_JPUSH", "1")
        } else {
            mmkv.remove("FROM_JPUSH")
        }
    }

    /**
     * Dispatches on which view was tapped; several branches publish mRecords to the view model
     * before opening a child screen.
     */
    override fun dealClickAction(v: View?) {
        viewBinding.apply {
            // Claim path: attention dialog if needed, then either a direct status change to 1 or
            // an arrive-time choice first.
            if (v == tvClaim) {
                if (!CommonUtils.isFastRepeatClick(600)) {
                    // Both the attention text and its picture list must be empty to skip the
                    // attention dialog.
                    if (mRecords?.mattersNeedAttention!!.isEmpty() && mRecords?.mattersNeedAttentionPicUrl!!.isEmpty()) {
                        // true claims at once; false asks for an arrive time, and the claim then
                        // happens in updateArriveTimeSuccess through currentTaskStatus.
                        if (mRecords?.arrivalShopModifyNum!!) {
                            changeTaskStatus(1)
                        } else {
                            updateArriveTimeDialog = UpdateArriveTimeDialog(
                                { updateArriveTimeDialog.dismiss() },
                                { date, period ->
                                    changeDate = date
                                    changePeriod = period
                                    // Chain after confirming: updateArriveTime, then
                                    // updateArriveTimeSuccess, then changeTaskStatus(1), then
                                    // updateTaskStatusSuccess.
                                    presenter.updateArriveTime(
                                        this@TaskDetailActivity,
                                        mRecords?.id!!,
                                        changeDate!!,
                                        changePeriod!!
                                    )
                                    updateArriveTimeDialog.dismiss()
                                }
                            )

                            updateArriveTimeDialog.isCancelable = false
                            updateArriveTimeDialog.show(supportFragmentManager, "ArriveDialog")
                            // The time lists and title are passed after show has been called on
                            // the dialog.
                            updateArriveTimeDialog.setData(agentShopTimes, reachStoreTimes)
                            updateArriveTimeDialog.setTitleText(
                                getString(R.string.str_select_arrive_time)
                            )
                            currentTaskStatus = 1
                        }
                    } else {

                        // Same two branches as above, run from the attention dialog's confirm
                        // button; here the time dialog gets the str_update_arrive_time title.
                        taskAttentionDialog = TaskAttentionDialog(
                            this@TaskDetailActivity,
                            {
                                taskAttentionDialog.dismiss()
                            }, {
                                if (mRecords?.arrivalShopModifyNum!!) {
                                    changeTaskStatus(1)
                                } else {
                                    updateArriveTimeDialog = UpdateArriveTimeDialog(
                                        { updateArriveTimeDialog.dismiss() },
                                        { date, period ->
                                            changeDate = date
                                            changePeriod = period
                                            presenter.updateArriveTime(
                                                this@TaskDetailActivity,
                                                mRecords?.id!!,
                                                changeDate!!,
                                                changePeriod!!
                                            )
                                            updateArriveTimeDialog.dismiss()
                                        }
                                    )
                                    updateArriveTimeDialog.isCancelable = false
                                    updateArriveTimeDialog.show(
                                        supportFragmentManager,
                                        "ArriveDialog"
                                    )
                                    updateArriveTimeDialog.setData(agentShopTimes, reachStoreTimes)
                                    updateArriveTimeDialog.setTitleText(
                                        getString(R.string.str_update_arrive_time)
                                    )
                                    currentTaskStatus = 1
                                }
                                taskAttentionDialog.dismiss()
                            }
                        )
                        taskAttentionDialog.isCancelable = false
                        taskAttentionDialog.show(supportFragmentManager, "Attention Dialog")
                        taskAttentionDialog.setTextViewTitle(
                            getString(R.string.str_read_attention_first_then_claim),
                            getString(R.string.str_be_sure_claim)
                        )
                        taskAttentionDialog.setContent(mRecords!!)
                    }
                } else {
                    ToastUtil.showCenterToast(this@TaskDetailActivity, getString(R.string.str_fast_click))
                }
                // Marks the claim for getUserTaskSuccess whichever branch ran.
                isClaim = true
            } else if (v == tvArriveOrLeaveSignOrExam) { //到店签到 / 离店签到 / 考试
                // The exam check comes before the repeat-tap guard, so the exam page opens without
                // it.
                if (mRecords?.examStatus == true) {
                    goExam(mRecords?.examUrl)
                } else {
                    if (!CommonUtils.isFastRepeatClick(600)) {
                        // Only statuses 1 and 2 open SignActivity; a RESULT_OK return reloads the
                        // task so the status block advances.
                        when (mRecords?.taskStatus) {
                            1 -> {
                                viewModel.records.get().setRecords(mRecords!!)
                                readyGoForResult(
                                    SignActivity::class.java
                                ) { resultCode, _ ->
                                    if (RESULT_OK == resultCode) {
                                        presenter.getUserTask(this@TaskDetailActivity, userTaskId)
                                    }

                                }
                            }
                            2 -> {
                                viewModel.records.get().setRecords(mRecords!!)
                                readyGoForResult(
                                    SignActivity::class.java
                                ) { resultCode, _ ->
                                    if (RESULT_OK == resultCode) {
                                        presenter.getUserTask(this@TaskDetailActivity, userTaskId)
                                    }
                                }
                            }
                        }
                    } else {
                        ToastUtil.showCenterToast(this@TaskDetailActivity, getString(R.string.str_fast_click))
                    }
                }
            } else if (v == tvWatchSample) { //查看任务示例
                // Shows the sample report: record published, mRecords.id written to mmkv as
                // USER_TASK_ID, and WATCH_SAMPLE set to true.
                viewModel.records.get().setRecords(mRecords!!)
                mmkv.encode("USER_TASK_ID", mRecords?.id!!)
                val bundle = Bundle().apply {
                    putBoolean("WATCH_SAMPLE", true)
                }
                readyGo(ReportPreviewActivity::class.java, bundle)
            } else if (v == tvSubmitReport) { //提交报告
                if (!CommonUtils.isFastRepeatClick(600)) {
                    readyGoForResult(
                        SubmitReportActivity::class.java, Bundle()
                    ) { resultCode, data ->
                        if (RESULT_OK == resultCode) {
                            presenter.getUserTask(this@TaskDetailActivity, userTaskId)
                        }
                        // The SAVE_DRAFT_OR_SUBMIT extra is read whatever the result code; "0"
                        // only shows the draft toast, while "1" also sets this screen's result to
                        // RESULT_OK.
                        val result = data?.getStringExtra("SAVE_DRAFT_OR_SUBMIT")
                        when (result) {
                            "0" -> {
                                ToastUtil.showCenterToast(
                                    this@TaskDetailActivity,
                                    getString(R.string.str_save_draft_success)
                                )
                            }
                            "1" -> {
                                setResult(RESULT_OK)
                                ToastUtil.showCenterToast(
                                    this@TaskDetailActivity,
                                    getString(R.string.str_submit_report_success)
                                )
                            }
                        }
                    }
                } else {
                    ToastUtil.showCenterToast(this@TaskDetailActivity, getString(R.string.str_fast_click))
                }
            } else if (v == tvDownloadReport) { //下载报告
                downLoadTask()
            } else if (v == tvReSubmit) { //重新提交报告
                // The task is reloaded whatever result the report screen returns.
                readyGoForResult(
                    SubmitReportActivity::class.java
                ) { _, _ ->
                    presenter.getUserTask(this@TaskDetailActivity, userTaskId)
                }
            } else if (v == tvPreviewReport) { //查看报告预览
                // Opened with no extras, unlike the sample view above.
                readyGo(ReportPreviewActivity::class.java)
            }
        }
    }

    /**
     * examUrl is only checked for being blank; the URL sent is built from mRecords.examUrl.
     * Example: with USER_ID 42 stored, it becomes "<examUrl>?type=1&userName=42".
     */
    private fun goExam(examUrl: String?) {
        if (!examUrl.isNullOrBlank()) {
            val bundle = Bundle().apply {
                putString(
                    "EXAM_URL",
                    "${mRecords?.examUrl}?type=1&userName=${mmkv.decodeInt("USER_ID")}"
                )
                putString(
                    "EXAM_TITLE",
                    getString(R.string.str_exam)
                )
            }
            // RESULT_OK reports exam status 0, any other result 1; updateExamStatusSuccess then
            // reloads the task.
            readyGoForResult(WebViewActivity::class.java, bundle) { resultCode, _ ->
                if (resultCode == RESULT_OK) {
                    updateExamStatus(0, userTaskId)
                } else {
                    updateExamStatus(1, userTaskId)
                }
            }
        } else {
            ToastUtil.showCenterToast(
                this@TaskDetailActivity,
                getString(R.string.str_exam_url_not_exit)
            )
        }
    }

    private fun updateExamStatus(status: Int, userTaskId: Int) {
        presenter.updateExamStatus(this, userTaskId, status)
    }

    /**
     * Opens the loading dialog that updateTaskStatusSuccess or updateTaskStatusError closes; a
     * null record id is sent as the string "null".
     */
    private fun changeTaskStatus(taskStatus: Int) {
        startDialog(getString(R.string.str_loading))
        presenter.updateTaskStatus(
            this,
            taskStatus,
            mRecords?.id.toString(),
            mLatitude,
            mLongitude
        )

    }

    /**
     * Downloads the report file named by taskLogModel.reportUrl into the app's external Documents
     * folder.
     */
    private fun downLoadTask() {
        if (taskLogModel?.reportUrl.isNullOrEmpty()) {
            ToastUtil.showCenterToast(this, getString(R.string.str_file_not_exit))
            return
        }
        // Example: reportUrl ".../files/report.pdf" for record 42 gives fileName "report.pdf" and
        // a path ending in "/Documents/42/report.pdf".
        val fileName = taskLogModel?.reportUrl?.substringAfterLast("/")
        val path: String =
            getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)?.canonicalPath + '/' + mRecords?.id + '/' + fileName
        // FileDownloader.setup runs on every call, before getImpl creates the task.
        FileDownloader.setup(this)
        FileDownloader.getImpl()
            .create(taskLogModel?.reportUrl)
            .setPath(path)
            .setListener(object : FileDownloadListener() {
                override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {}

                override fun connected(
                    task: BaseDownloadTask,
                    etag: String,
                    isContinue: Boolean,
                    soFarBytes: Int,
                    totalBytes: Int
                ) {}

                override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                    // Progress is only logged; the user hears back only through the completed or
                    // error toast.
                    KLog.i("TaskDetail", "下载进度 $soFarBytes --- $totalBytes")
                }

                override fun blockComplete(task: BaseDownloadTask) {}

                override fun retry(task: BaseDownloadTask, ex: Throwable, retryingTimes: Int, soFarBytes: Int) {}

                override fun completed(task: BaseDownloadTask) {
                    ToastUtil.showCenterToast(
                        this@TaskDetailActivity,
                        getString(R.string.download_success)
                    )
                }

                override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {}
                override fun error(task: BaseDownloadTask, e: Throwable) {
                    ToastUtil.showCenterToast(
                        this@TaskDetailActivity,
                        getString(R.string.str_download_fail)
                    )
                    KLog.e("Download Error", e.message)
                }

                override fun warn(task: BaseDownloadTask) {}

            })
            .start()
    }

    /**
     * Back is consumed and sent to onBackPressed; every other key returns false here.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed()
            return true
        }
        return false
    }

    /**
     * The caller always gets RESULT_OK when the user leaves this way.
     */
    override fun onBackPressed() {
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Advances the local status one step for statuses 0 to 3 (for example 1 becomes 2), so the
     * screen repaints before the server answer arrives.
     */
    override fun updateTaskStatusSuccess() {

        when (mRecords?.taskStatus) {
            0 -> {
                mRecords?.taskStatus = 1
            }
            1 -> {
                mRecords?.taskStatus = 2
            }

            2 -> {
                mRecords?.taskStatus = 3
            }
            3 -> {
                mRecords?.taskStatus = 4
            }
        }

        // Republish triggers the observer; the getUserTask reload then replaces the local guess
        // with the server's record.
        viewModel.records.get().setRecords(mRecords!!)
        setResult(RESULT_OK)
        closeDialog()
        presenter.getUserTask(this@TaskDetailActivity, userTaskId)
    }

    override fun updateTaskStatusError(errorMsg: String) {
        closeDialog()
        ToastUtil.showCenterToast(this@TaskDetailActivity, errorMsg)
    }

    /**
     * Claims with currentTaskStatus now that the arrive time is saved.
     */
    override fun updateArriveTimeSuccess() {
        changeTaskStatus(currentTaskStatus)
    }

    override fun updateArriveTimeError(errorMsg: String) {
        ToastUtil.showCenterToast(this@TaskDetailActivity, errorMsg)
    }

    /**
     * Publishing the model drives the repaint; the time lists are kept for the arrive-time dialog.
     */
    override fun getUserTaskSuccess(model: TaskModel.Records) {
        viewModel.records.get().setRecords(model)

        // Both lists are cast to mutable lists before being stored.
        this.agentShopTimes = model.agentShopTimes as MutableList<String>
        this.reachStoreTimes = model.reachStoreTimes as MutableList<TaskRequirementModel.ReachStoreTimes>

        // Only right after a claim: if the task is now at status 1 and needs an exam, offer the
        // exam page at once.
        if (isClaim) {
            isClaim = false
            if (model.taskStatus == 1 && model.examStatus == true) {
                needExamDialog =
                    SignNeedExamDialog({ goExam(model.examUrl); needExamDialog.dismiss() }) {
                        needExamDialog.dismiss()
                    }
                needExamDialog.show(supportFragmentManager, "NEED_EXAM_DIALOG")
            }
        }
    }

    /**
     * Every error shows its message, and the screen closes for the one result code "20000003".
     */
    override fun getUserTaskError(resultCode: String, errorMsg: String) {
        ToastUtil.showCenterToast(this@TaskDetailActivity, errorMsg)
        if (resultCode == "20000003") {
            finish()
        }
    }

    /**
     * data true lets the sign step go on; false shows the str_location_more_than_500 toast and
     * nothing else.
     */
    override fun getDistancesSuccess(t: BaseNoDataResultModel) {
        if (t.data as Boolean) {
            when (mRecords?.taskStatus) {
                // Arrive sign: status becomes 2, through the attention dialog when there is
                // attention text or pictures.
                1 -> {
                    if (!CommonUtils.isFastRepeatClick(600)) {
                        if (mRecords?.mattersNeedAttention!!.isEmpty() && mRecords?.mattersNeedAttentionPicUrl!!.isEmpty()) {
                            changeTaskStatus(2)
                        } else {
                            taskAttentionDialog = TaskAttentionDialog(
                                this@TaskDetailActivity,
                                {
                                    taskAttentionDialog.dismiss()
                                }, {
                                    changeTaskStatus(2)
                                    taskAttentionDialog.dismiss()
                                }
                            )
                            taskAttentionDialog.isCancelable = false
                            taskAttentionDialog.show(supportFragmentManager, "Attention Dialog")
                            taskAttentionDialog.setTextViewTitle(
                                getString(R.string.str_read_attention_first_then_arrive_sign),
                                getString(R.string.str_be_sure_arrive_sign)
                            )
                            taskAttentionDialog.setContent(mRecords!!)
                        }
                    } else {
                        ToastUtil.showCenterToast(this@TaskDetailActivity, getString(R.string.str_fast_click))
                    }
                }
                2 -> {
                    // When isNeedUploadRecord is 1 the leave-sign dialog offers two choices;
                    // otherwise the status moves straight to 3.
                    if (mRecords?.isNeedUploadRecord == 1) {
                        leaveSignDialog = LeaveSignDialog(this) { status ->
                            when (status) {
                                // Choice 1 leaves the shop now; choice 2 opens
                                // LeaveShopRecordActivity with the record id in both the bundle
                                // and mmkv, and reloads on RESULT_OK.
                                1 -> {
                                    if (!CommonUtils.isFastRepeatClick(600)) {
                                        changeTaskStatus(3)
                                    } else {
                                        ToastUtil.showCenterToast(
                                            this@TaskDetailActivity,
                                            getString(R.string.str_fast_click)
                                        )
                                    }
                                }
                                2 -> {
                                    val bundle = Bundle().apply {
                                        putInt(
                                            "USER_TASK_ID",
                                            mRecords!!.id
                                        )
                                    }
                                    mmkv.encode(
                                        "USER_TASK_ID",
                                        mRecords!!.id
                                    )
                                    viewModel.records.get().setRecords(mRecords!!)
                                    readyGoForResult(
                                        LeaveShopRecordActivity::class.java,
                                        bundle
                                    ) { resultCode, _ ->
                                        if (RESULT_OK == resultCode) {
                                            presenter.getUserTask(this@TaskDetailActivity, userTaskId)
                                        }
                                    }
                                }
                            }
                            // Runs after either choice, so the dialog closes even when the
                            // repeat-tap toast was shown.
                            leaveSignDialog.dismiss()
                        }
                        leaveSignDialog.show(supportFragmentManager, "LEAVE_SIGN_DIALOG")
                        leaveSignDialog.setContent(mRecords?.recordingRulePojos)
                        leaveSignDialog.setRecord(mRecords?.isNeedUploadRecord == 1)
                    } else { //离店签到
                        changeTaskStatus(3)
                    }
                }
            }
        } else {
            ToastUtil.showCenterToast(
                this@TaskDetailActivity,
                getString(R.string.str_location_more_than_500)
            )
        }
    }

    override fun getDistancesError(errorMsg: String) {
        ToastUtil.showCenterToast(this@TaskDetailActivity, errorMsg)
    }

    override fun updateMsgSuccess() {
    }

    override fun updateMsgError(errorMsg: String) {
        ToastUtil.showCenterToast(this@TaskDetailActivity, errorMsg)
    }

    /**
     * Reloads the task so the button label and exam state follow the saved exam status.
     */
    override fun updateExamStatusSuccess() {
        presenter.getUserTask(this, userTaskId)
    }

    override fun updateExamStatusError(errorMsg: String) {
        ToastUtil.showCenterToast(this@TaskDetailActivity, errorMsg)
    }

    /**
     * The location helper is released only when it was created.
     */
    override fun onDestroy() {
        super.onDestroy()
        aMapLocationUtil?.destroyLocation()
    }

    /**
     * Keeps the tab bar on the page the user swiped to.
     */
    inner class PageChangeCallback : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            viewBinding.tabLayout.setCurrentTab(position)
        }
    }

    /**
     * Serves the preset fragments by position; the page count is the number of fragments added.
     */
    inner class ViewPager2Adapter(fragmentActivity: FragmentActivity) :
        FragmentStateAdapter(fragmentActivity) {
        private val fragments: ArrayList<Fragment> = ArrayList()

        fun addFragments(fragment: Array<Fragment>) {
            this.fragments.addAll(fragment)
        }

        override fun getItemCount(): Int {
            return fragments.size
        }

        /**
         * Returns the stored instance for the position instead of building a new fragment.
         */
        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }

}
