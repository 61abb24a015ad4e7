/*
 * Shows one shop task's header and its leave-shop scene recordings, and saves the recordings
 * either as a draft or as a submission. Each value from the HomeViewModel records LiveData fills
 * the header and asks the presenter for that task's recordings, which reach the adapter through
 * initSceneRecordingSuccess. Every list the adapter reports, and the list sent by either button,
 * goes to addSceneRecording as JSON together with the isSubmit flag. isSubmit and isClosing are
 * shared by these paths: a save closes the screen only after a button has set isClosing, and a
 * failed save clears both flags.
 */
package com.teldatro.mysteryshopping.ui.activity.task

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.teldatro.model.task.SceneRecordingModel
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.adapter.LeaveShopRecordAdapter
import com.teldatro.mysteryshopping.databinding.ActivityLeaveShopRecordBinding
import com.teldatro.mysteryshopping.iview.ILeaveShopRecordView
import com.teldatro.mysteryshopping.presenter.ILeaveShopRecordPresenter
import com.teldatro.mysteryshopping.viewmodel.HomeViewModel
import com.teldatro.ui.base.mvp.BaseMvpActivity
import com.teldatro.utils.JsonUtil
import com.teldatro.utils.ToastUtil
import com.teldatro.utils.glide.GlideUtils
import com.socks.library.KLog

class LeaveShopRecordActivity : BaseMvpActivity<ILeaveShopRecordView, ILeaveShopRecordPresenter>(),
    ILeaveShopRecordView {

    val viewModel by viewModels<HomeViewModel>()

    private lateinit var viewBinding: ActivityLeaveShopRecordBinding

    private lateinit var adapter: LeaveShopRecordAdapter

    private var sceneRecordList: List<SceneRecordingModel>? = null

    /**
     * false while each recording change is saved as a draft; set by the button tapped.
     */
    private var isSubmit: Boolean = false

    /** Set by the buttons: the next successful save closes the screen with the result. */
    private var isClosing = false

    override fun provideContentViewId(): Int {
        return -1
    }

    override fun provideViewBindingView(): View {
        viewBinding = ActivityLeaveShopRecordBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs again for each new record, so the header and the recording list are reloaded each
        // time.
        viewModel.records.get().observe(this) {
            // Dashes become slashes, so "a-b-c" shows as "a/b/c"; a null record or date leaves the
            // text empty.
            viewBinding.tvDate.text = it?.residueTime?.replace("-", "/") ?: ""
            // A null remindTime shows the remain-time string formatted with "0".
            viewBinding.tvRemainTime.text = if (it?.remindTime == null) {
                getString(R.string.str_remain_time, "0")
            } else {
                it.remindTime
            }
            viewBinding.tvPrice.text = getString(R.string.str_rmb_unit, it.singleReward)
            if (it?.logo.isNullOrEmpty().not()) {
                GlideUtils.load(viewBinding.ivShop, it?.logo.toString(), 6f, null)
            } else {
                GlideUtils.load(viewBinding.ivShop, R.drawable.ic_default_shop)
            }
            viewBinding.tvShopName.text = it?.shopName
            viewBinding.tvAddress.text = it?.address
            // Only statuses 2 and 3 change the label; any other status keeps the text already
            // shown, while the colour and background below are set for every status.
            when (it?.taskStatus) {
                2 -> {
                    viewBinding.tvStatus.text = getString(R.string.str_waiting_for_leave_sign)
                }

                3 -> {
                    viewBinding.tvStatus.text = getString(R.string.str_waiting_for_submit)
                }

                else -> {}
            }
            viewBinding.tvStatus.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_ff00b3dd
                )
            )
            viewBinding.tvStatus.setBackgroundResource(R.drawable.bg_radius_3_1a00b3dd)
            presenter.initSceneRecording(this, it.id)
        }
    }

    override fun initViews() {
        setTitle(getString(R.string.str_submit_leave_shop_record))

        // Every list the adapter reports is stored and sent at once as JSON; the buttons below
        // send it once more in their mode and close the screen when that save succeeds.
        adapter = LeaveShopRecordAdapter(this){
            KLog.d(TAG, "SceneRecordingList${it}")
            this.sceneRecordList = it
            addScene(isSubmit)
        }
        val layoutManager = LinearLayoutManager(this)
        viewBinding.recyclerView.layoutManager = layoutManager
        viewBinding.recyclerView.adapter = adapter

        // Closes without setting a result; changes the adapter reported earlier have already been
        // sent to addSceneRecording.
        mToolbar?.setNavigationOnClickListener {
            finish()
        }
    }

    override fun addEvents() {
        setSomeOnClickListeners(viewBinding.tvSubmit, viewBinding.tvSaveDraft)
    }

    override fun dealClickAction(v: View) {
        when (v) {
            viewBinding.tvSubmit, viewBinding.tvSaveDraft -> {
                // The submit button sets true and the draft button sets false; the flag also
                // decides the mode of later saves from adapter changes.
                isSubmit = v == viewBinding.tvSubmit
                isClosing = true
                // Reads the adapter's current list instead of the last reported one, so the button
                // saves what is shown even if no change was reported.
                sceneRecordList = adapter.currentList
                addScene(isSubmit)
            }

            else -> {}
        }
    }

    override fun createPresenter(): ILeaveShopRecordPresenter {
        return ILeaveShopRecordPresenter()
    }

    override fun getIntentData(bundle: Bundle?) {

    }

    private fun addScene(isSubmit: Boolean) {
        // Sends the whole list each time, not only the changed entry.
        presenter.addSceneRecording(
            this,
            JsonUtil.toJson(sceneRecordList),
            isSubmit
        )
    }

    override fun initSceneRecordingSuccess(list: List<SceneRecordingModel>) {
        adapter.submitList(list)
    }

    override fun initSceneRecordingError(errorMsg: String) {
        ToastUtil.showCenterToast(this, errorMsg)
    }

    override fun addSceneRecordingSuccess() {
        // Saves triggered by adapter changes leave the screen open, since isClosing stays false
        // until a button is tapped.
        if (isClosing) {
            // Callers read true as submitted and false as saved as a draft.
            setResult(RESULT_OK, Intent().putExtra("SAVE_DRAFT_OR_SUBMIT", isSubmit))
            finish()
        }
    }

    override fun addSceneRecordingError(errorMsg: String) {
        // Clearing both flags means later adapter changes are saved as drafts and do not close the
        // screen until a button is tapped again.
        isClosing = false
        isSubmit = false
        ToastUtil.showCenterToast(this, errorMsg)
    }

    companion object {
        /**
         * Tag for the KLog output of the lists the adapter reports.
         */
        val TAG: String = LeaveShopRecordActivity::class.java.simpleName
    }

}
