/*
 * Drives the check-in and check-out screen for a shop task: it finds the device location, shows
 * the shop on an AMap map and turns a single round button into an arrival or departure sign. Once
 * the observed record arrives in onCreate, it starts a location fix. A successful fix calls the
 * presenter's getTaskSign, and getTaskSignSuccess redraws the status, marker, button and
 * countdown. Tapping the button first asks the presenter for a distance check; getDistancesSuccess
 * then opens a dialog or calls updateTaskStatus, whose success fetches the sign state again and
 * sets RESULT_OK. mRecords, taskStatus and the two coordinate strings are shared by every
 * presenter call.
 */
package com.teldatro.mysteryshopping.ui.activity.task

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.graphics.BitmapFactory
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.amap.api.maps2d.AMap
import com.amap.api.maps2d.CameraUpdateFactory
import com.amap.api.maps2d.UiSettings
import com.amap.api.maps2d.model.BitmapDescriptorFactory
import com.amap.api.maps2d.model.LatLng
import com.amap.api.maps2d.model.LatLngBounds
import com.amap.api.maps2d.model.MarkerOptions
import com.teldatro.model.login.BaseNoDataResultModel
import com.teldatro.model.task.TaskModel
import com.teldatro.model.task.TaskSignModel
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.databinding.ActivitySignBinding
import com.teldatro.mysteryshopping.iview.ISignView
import com.teldatro.mysteryshopping.presenter.ISignPresenter
import com.teldatro.mysteryshopping.viewmodel.HomeViewModel
import com.teldatro.mysteryshopping.widgets.dialog.LeaveSignDialog
import com.teldatro.mysteryshopping.widgets.dialog.TaskAttentionDialog
import com.teldatro.ui.base.mvp.BaseMvpActivity
import com.teldatro.utils.AMapLocationUtil
import com.teldatro.utils.CommonUtils
import com.teldatro.utils.TimeUtil
import com.teldatro.utils.ToastUtil
import com.socks.library.KLog

/**
 * Implements ISignView, so each presenter request made below answers through one of the success or
 * error overrides in this class.
 */
class SignActivity : BaseMvpActivity<ISignView, ISignPresenter>(), ISignView {

    /**
     * The records observed in onCreate supply mRecords, and the leave-record branch writes the
     * current record back into the same records holder before it opens LeaveShopRecordActivity.
     */
    private val viewModel: HomeViewModel by viewModels()
    private lateinit var viewBinding: ActivitySignBinding

    private lateinit var aMap: AMap
    private lateinit var uiSetting: UiSettings
    /**
     * Both coordinates stay empty until the first successful fix, and every presenter call sends
     * them as they are.
     */
    private var mLatitude: String = ""
    private var mLongitude: String = ""
    private var aMapLocationUtil: AMapLocationUtil? = null
    /**
     * Stays null until the records observer fires; getTaskSign and several dialog callbacks
     * dereference it with !!.
     */
    private var mRecords: TaskModel.Records? = null
    private lateinit var leaveSignDialog: LeaveSignDialog
    private lateinit var taskAttentionDialog: TaskAttentionDialog

    // 1：到岗，2：离岗
    private var taskStatus = -1
    /**
     * Created once and never cleared, so each refresh adds the shop point again and the camera
     * fits the bounds of every point included so far.
     */
    private var boundsBuilder: LatLngBounds.Builder = LatLngBounds.Builder()

    /**
     * The running timer is cancelled before a replacement starts and in onDestroy, so at most one
     * timer updates tvSignTime.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * 倒计时是否结束，用作解决多次调用签到状态接口的问题
     */
    private var isCountDownFinish = false

    /**
     * onCreate reads viewBinding.map right after super.onCreate, so the binding must exist by
     * then.
     */
    override fun provideViewBindingView(): View {
        viewBinding = ActivitySignBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun createPresenter(): ISignPresenter {
        return ISignPresenter()
    }

    override fun getIntentData(bundle: Bundle?) = Unit

    override fun initViews() = Unit

    override fun provideContentViewId(): Int = -1

    /**
     * The MapView needs the host's lifecycle calls, and this method and the four overrides below
     * forward them. Each emission from the observer replaces the record and status and starts a
     * new location request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding.map.onCreate(savedInstanceState)
        viewModel.records.get().observe(this) {
            mRecords = it
            taskStatus = it.taskStatus
            getLocation()
        }
    }

    override fun onResume() {
        super.onResume()
        viewBinding.map.onResume()
    }

    override fun onPause() {
        super.onPause()
        viewBinding.map.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewBinding.map.onSaveInstanceState(outState)
    }

    /**
     * The timer is cancelled before the map is destroyed, so a late onTick or onFinish cannot
     * touch views that are being torn down.
     */
    override fun onDestroy() {
        countDownTimer?.cancel()
        viewBinding.map.onDestroy()
        super.onDestroy()
    }

    override fun addEvents() {
        // Both views route their clicks to dealClickAction.
        setSomeOnClickListeners(viewBinding.llSign, viewBinding.tvCanNotSign)
    }

    override fun dealClickAction(v: View) {
        when (v) {
            viewBinding.llSign -> {
                // Sends the record id and the last fix for a distance check. If mRecords is null,
                // toString yields "null". The answer comes back in getDistancesSuccess or
                // getDistancesError.
                presenter.getDistancesByUserTaskId(
                    this,
                    mRecords?.id.toString(),
                    mLatitude,
                    mLongitude
                )
            }

            viewBinding.tvCanNotSign -> {
                // Only a RESULT_OK return refreshes the sign state and passes RESULT_OK on to this
                // screen's caller.
                readyGoForResult(CanNotSignActivity::class.java) { resultCode, _ ->
                    if (RESULT_OK == resultCode) {
                        getTaskSign()
                        setResult(RESULT_OK)
                    }
                }
            }
        }
    }

    /**
     * Runs on every refresh before the marker is placed; the animateCamera call that follows can
     * override this zoom level.
     */
    private fun setMapAttribute() {
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15f))
        uiSetting.isZoomControlsEnabled = false
    }

    /**
     * 开始定位
     */
    private fun getLocation() {
        // The progress dialog is closed inside the callback whether the fix succeeds or fails. On
        // failure only a toast appears, and no sign request is made.
        startDialog(getString(R.string.str_location))
        aMapLocationUtil = AMapLocationUtil(this).apply {
            initLocation()
        }
        aMapLocationUtil?.startLocation()
        aMapLocationUtil?.setOnCallBackListener { _, _, aMapLocation, isSuccess, address ->
            KLog.d("LOCATION=====", aMapLocation)
            closeDialog()
            if (isSuccess) {
                // The latitude and longitude are stored through toString on nullable Doubles, so a
                // null location with a success flag becomes the text "null".
                mLatitude = aMapLocation?.latitude.toString()
                mLongitude = aMapLocation?.longitude.toString()
                getTaskSign()
            } else {
                ToastUtil.showCenterToast(
                    this,
                    getString(R.string.str_location_failure_retry)
                )
            }
        }
    }

    private fun getTaskSign() {
        // Requires mRecords to be set, because the id is read with !!.
        presenter.getTaskSign(this, mRecords?.id!!, mLatitude, mLongitude)
    }

    /**
     * taskStatus is the target state: 2 after confirming arrival and 3 after confirming departure.
     * The loading dialog is closed in updateTaskStatusSuccess or updateTaskStatusError.
     */
    private fun changeTaskStatus(taskStatus: Int, taskId: String) {
        startDialog(getString(R.string.str_loading))
        presenter.updateTaskStatus(this, taskStatus, taskId, mLatitude, mLongitude)
    }


    /**
     * data is read as a Boolean: true means the user may sign, and false shows the out-of-range
     * toast without any status change.
     */
    override fun getDistancesSuccess(model: BaseNoDataResultModel) {
        if (model.data as Boolean) {
            when (taskStatus) {
                1 -> {
                    // Attention content counts as present when either the text or the picture list
                    // is non-empty; otherwise arrival is confirmed straight away.
                    val hasAttentionInfo =
                        mRecords?.mattersNeedAttention != null && mRecords?.mattersNeedAttention?.isNotEmpty() == true
                    val hasPic =
                        mRecords?.mattersNeedAttentionPicUrl != null && mRecords?.mattersNeedAttentionPicUrl?.isNotEmpty() == true
                    if (hasAttentionInfo || hasPic) {
                        taskAttentionDialog =
                            TaskAttentionDialog(this, {
                                taskAttentionDialog.dismiss()
                            }, {
                                changeTaskStatus(2, mRecords?.id.toString())
                                taskAttentionDialog.dismiss()
                            })
                        taskAttentionDialog.isCancelable = false
                        taskAttentionDialog.show(supportFragmentManager, "Attention Dialog")
                        taskAttentionDialog.setTextViewTitle(
                            getString(R.string.str_read_attention_first_then_arrive_sign),
                            getString(R.string.str_be_sure_arrive_sign)
                        )
                        taskAttentionDialog.setContent(mRecords!!)
                    } else {
                        changeTaskStatus(2, mRecords?.id.toString())
                    }
                }

                2 -> {
                    // Departure goes through LeaveSignDialog only when the record requires an
                    // upload, shown by isNeedUploadRecord == 1. Choice 1 confirms departure and
                    // choice 2 opens the record screen.
                    if (mRecords != null && mRecords?.isNeedUploadRecord == 1) {
                        leaveSignDialog = LeaveSignDialog(this) {
                            when (it) {
                                1 -> {
                                    // When CommonUtils.isFastRepeatClick(600) reports a repeat,
                                    // the status request is replaced by a toast.
                                    if (!CommonUtils.isFastRepeatClick(600)) {
                                        changeTaskStatus(3, mRecords?.id.toString())
                                    } else {
                                        ToastUtil.showCenterToast(
                                            mContext,
                                            getString(R.string.str_fast_click)
                                        )
                                    }
                                }

                                2 -> {
                                    /* 去做任务 */
                                    val bundle = Bundle()
                                    // The task id goes both into the extras and into mmkv under
                                    // the same key, and the record is pushed into
                                    // viewModel.records before the launch.
                                    bundle.putInt("USER_TASK_ID", mRecords!!.id)
                                    mmkv.encode("USER_TASK_ID", mRecords!!.id)
                                    viewModel.records.get().setRecords(mRecords!!)
                                    readyGoForResult(
                                        LeaveShopRecordActivity::class.java,
                                        bundle
                                    ) { resultCode, data ->
                                        if (RESULT_OK == resultCode) {
                                            // Trace: true shows the submit toast, false shows the
                                            // draft toast, and a missing intent gives null, so
                                            // neither toast appears. The sign state is still
                                            // refreshed in all three cases.
                                            val saveDraftOrSubmit: Boolean? = data?.getBooleanExtra(
                                                "SAVE_DRAFT_OR_SUBMIT",
                                                false
                                            )
                                            if (saveDraftOrSubmit == true) {
                                                ToastUtil.showCenterToast(
                                                    mContext,
                                                    getString(R.string.str_submit_success)
                                                )
                                            } else if (saveDraftOrSubmit == false) {
                                                ToastUtil.showCenterToast(
                                                    mContext,
                                                    getString(R.string.str_save_draft_success)
                                                )
                                            }
                                            getTaskSign()
                                            setResult(RESULT_OK)
                                        }
                                    }
                                }
                            }
                            // Runs after whichever branch was taken, including right after
                            // launching the record screen.
                            leaveSignDialog.dismiss()
                        }
                        leaveSignDialog.show(supportFragmentManager, "LEAVE_SIGN_DIALOG")
                        leaveSignDialog.setContent(mRecords?.recordingRulePojos)
                        // This is always true here, because the call sits inside the same
                        // condition.
                        leaveSignDialog.setRecord(
                            mRecords != null && mRecords?.isNeedUploadRecord == 1
                        )
                    } else {
                        // No upload record is required, so departure is confirmed directly with
                        // status 3.
                        changeTaskStatus(3, mRecords?.id.toString())
                    }
                }
            }
        } else {
            ToastUtil.showCenterToast(
                this,
                getString(R.string.str_location_more_than_500)
            )
        }
    }

    override fun getDistancesError(errorMsg: String) {
        ToastUtil.showCenterToast(mContext, errorMsg)
    }

    override fun getTaskSignSuccess(taskSignModel: TaskSignModel) {
        // Replaces the local status with the server's value, so the next tap on llSign takes the
        // branch that matches the fresh state.
        taskStatus = taskSignModel.taskStatus
        // Status 3 means departure is complete, so the screen closes without drawing anything.
        if (taskSignModel.taskStatus == 3) {
            ToastUtil.showCenterToast(
                mContext,
                getString(R.string.str_leave_sign_success)
            )
            finish()
        } else {
            // 签到
            title = taskSignModel.shopName
            viewBinding.tvDistance.text = getString(
                R.string.str_distance,
                taskSignModel.distanceRegion
            )

            // A null sign time clears the text, so an earlier value does not stay on screen.
            if (taskSignModel.taskSignTime != null) {
                viewBinding.tvDate.text = taskSignModel.taskSignTime!!
            } else {
                viewBinding.tvDate.text = ""
            }

            viewBinding.tvRemainTime.text = taskSignModel.remindTime

            when (taskSignModel.taskStatus) {
                1 -> {
                    // 到岗
                    viewBinding.tvStatus.text = getString(R.string.str_waiting_for_arrive_sign)
                    viewBinding.tvStatus.setTextColor(
                        ContextCompat.getColor(this, R.color.color_ff00b3dd)
                    )
                    viewBinding.tvStatus.setBackgroundResource(R.drawable.bg_radius_3_1a00b3dd)
                    viewBinding.tvSignStatus.text = getString(R.string.str_arrive_sign)
                    viewBinding.ivSignStatus.setImageResource(R.drawable.ic_location)
                }

                2 -> {
                    // 离岗
                    viewBinding.tvStatus.text = getString(R.string.str_waiting_for_leave_sign)
                    viewBinding.tvStatus.setTextColor(
                        ContextCompat.getColor(this, R.color.color_ff00b3dd)
                    )
                    viewBinding.tvStatus.setBackgroundResource(R.drawable.bg_radius_3_1a00b3dd)
                    viewBinding.tvSignStatus.text = getString(R.string.str_leave_sign)
                    viewBinding.ivSignStatus.setImageResource(R.drawable.ic_leave_sign)
                }
            }
            // 设置mapView相关信息
            aMap = viewBinding.map.map
            uiSetting = aMap.uiSettings
            setMapAttribute()
            // Throws if the server omits either coordinate.
            val latLng = LatLng(taskSignModel.latitude!!, taskSignModel.longitude!!)
            val markerOption = MarkerOptions()
                .position(latLng)
                .draggable(false)
                .icon(
                    BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(
                            resources,
                            R.drawable.ic_location_marker
                        )
                    )
                )
            aMap.addMarker(markerOption)
            boundsBuilder.include(latLng)
            // Uses a padding of 1. With a single included point, the camera centres on the shop.
            aMap.animateCamera(
                CameraUpdateFactory.newLatLngBounds(
                    boundsBuilder.build(),
                    1
                )
            )
            // Returning true consumes marker taps, so the map's default marker handling does not
            // run.
            aMap.setOnMarkerClickListener { true }

            /* 是否显示按钮 */
            when (taskSignModel.taskStatus) {
                1 -> {
                    // Both branches leave the button enabled and only its look changes, so tapping
                    // a gray button still runs the distance check.
                    if (taskSignModel.storeButtonFlag) {
                        viewBinding.llSign.setBackgroundResource(R.drawable.bg_circle_ffcc33)
                        viewBinding.tvSignStatus.setTextColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.color_FF161616
                            )
                        )
                        viewBinding.llSign.isEnabled = true
                    } else {
                        viewBinding.llSign.setBackgroundResource(R.drawable.bg_circle_gray)
                        viewBinding.tvSignStatus.setTextColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.color_FFB0B0B0
                            )
                        )
                        viewBinding.llSign.isEnabled = true
                    }
                }

                2 -> {
                    if (taskSignModel.leaveStoreButtonFlag) {
                        viewBinding.llSign.setBackgroundResource(R.drawable.bg_circle_ffcc33)
                        viewBinding.tvSignStatus.setTextColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.color_FF161616
                            )
                        )
                        viewBinding.llSign.isEnabled = true
                        viewBinding.tvSignTime.visibility = View.GONE
                    } else {
                        viewBinding.llSign.setBackgroundResource(R.drawable.bg_circle_gray)
                        viewBinding.tvSignStatus.setTextColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.color_FFB0B0B0
                            )
                        )
                        viewBinding.llSign.isEnabled = true
                        viewBinding.tvSignTime.visibility = View.VISIBLE
                        // The stay time is multiplied by 1000 to turn seconds into milliseconds;
                        // for example, 90 becomes 90000 ms and ticks once per second. A null value
                        // makes time!! throw.
                        val time = taskSignModel.stayInStoreTime?.toInt()?.times(1000)
                        // Cancels the timer from an earlier refresh so that two countdowns don't
                        // write the same label.
                        countDownTimer?.cancel()
                        countDownTimer = object : CountDownTimer(time!!.toLong(), 1000) {
                            override fun onTick(p0: Long) {
                                // p0 is the remaining milliseconds. For example, 89500 / 1000
                                // gives 89 seconds, which TimeUtil formats for display.
                                val counterDownTime = TimeUtil.setCounterDownTime(p0 / 1000)
                                viewBinding.tvSignTime.text = counterDownTime
                            }

                            override fun onFinish() {
                                // The flag is set but never reset, so only the first countdown to
                                // finish triggers a refresh. Timers from later refreshes finish
                                // silently.
                                if (!isCountDownFinish) {
                                    getTaskSign()
                                }
                                isCountDownFinish = true
                            }
                        }.start()
                    }
                }
            }
        }
    }

    override fun getTaskSignError(errorMsg: String) {
        ToastUtil.showCenterToast(mContext, errorMsg)
    }

    /**
     * The fetch that follows either redraws the next state or, for status 3, shows the success
     * toast and finishes. RESULT_OK tells the caller that the task changed.
     */
    override fun updateTaskStatusSuccess() {
        closeDialog()
        getTaskSign()
        setResult(RESULT_OK)
    }

    override fun updateTaskStatusError(resultCode: String, errorMsg: String) {
        closeDialog()
        ToastUtil.showCenterToast(this, errorMsg)

        // Only this specific result code also fetches the sign state again; any other error only
        // shows its message.
        if (resultCode == "20009022") {
            getTaskSign()
        }
    }
}
