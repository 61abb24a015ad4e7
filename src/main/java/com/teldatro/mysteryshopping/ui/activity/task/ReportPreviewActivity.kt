/*
 * Shows a read-only preview of a submitted shop-visit report, as a strip of checkpoint tabs over a
 * list of checkpoint pages. In onCreate the activity observes the records LiveData of the
 * HomeViewModel. Each emission fills the shop header and status badge, then asks the presenter to
 * load the report for that record's id. The presenter answers through initReportSuccess or
 * initReportError. On success the scores are shown, an extra "other data" page is added, and the
 * same list is fed to both adapters. A PagerSnapHelper then keeps the tab strip's highlight in
 * step with the page swiped to. Report flags and URLs, plus the sample-viewing mode, are written
 * to mmkv under fixed keys.
 */
package com.teldatro.mysteryshopping.ui.activity.task

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.teldatro.model.report.CheckPointModel
import com.teldatro.model.report.InitReportModel
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.adapter.PreviewSubmitReportHAdapter
import com.teldatro.mysteryshopping.adapter.PreviewSubmitReportVAdapter
import com.teldatro.mysteryshopping.databinding.ActivityReportPreviewBinding
import com.teldatro.mysteryshopping.iview.IReportPreviewView
import com.teldatro.mysteryshopping.presenter.IReportPreviewPresenter
import com.teldatro.mysteryshopping.viewmodel.HomeViewModel
import com.teldatro.ui.base.mvp.BaseMvpActivity
import com.teldatro.utils.ToastUtil
import com.teldatro.utils.glide.GlideUtils
import com.teldatro.widget.TaskOnlyTextDialog
import com.teldatro.widget.TaskRejectedDialog
import com.socks.library.KLog

/**
 * 提交报告记录预览
 */
@Suppress("DEPRECATION")
class ReportPreviewActivity :
    BaseMvpActivity<IReportPreviewView, IReportPreviewPresenter>(),
    IReportPreviewView {
    /**
     * Assigned in provideViewBindingView, so every later access relies on the base class calling
     * that method first.
     */
    private lateinit var viewBinding: ActivityReportPreviewBinding
    /**
     * Stays false unless getIntentData finds WATCH_SAMPLE set; it picks the page title and the
     * mmkv WATCH_SAMPLE value.
     */
    private var isWatchSample: Boolean = false
    /**
     * The records LiveData of this activity-scoped model drives the header and triggers each
     * report load.
     */
    val viewModel: HomeViewModel by viewModels()
    /**
     * Holds the model from the last successful load; it is only written here.
     */
    private var initReportModel: InitReportModel? = null
    private lateinit var adapterH: PreviewSubmitReportHAdapter
    private lateinit var adapterV: PreviewSubmitReportVAdapter
    /**
     * Rebuilt on every reject callback, so the dismiss lambda always refers to the dialog that was
     * just shown.
     */
    lateinit var dialog: TaskRejectedDialog
    lateinit var onlyTextDialog: TaskOnlyTextDialog

    override fun createPresenter(): IReportPreviewPresenter {
        return IReportPreviewPresenter()
    }


    /**
     * The base class shows this inflated root as the content view.
     */
    override fun provideViewBindingView(): View? {
        viewBinding = ActivityReportPreviewBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    /**
     * No layout resource id is supplied; the view comes from provideViewBindingView instead.
     */
    override fun provideContentViewId(): Int {
        return -1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per emission, and each run ends by requesting the report again for the current
        // record.
        viewModel.records.get().observe(this) {
            if (it.residueTime != null) {
                // Every hyphen becomes a slash, so "a-b-c" is shown as "a/b/c".
                viewBinding.tvDate.text = it.residueTime?.replace("-", "/")
            } else {
                viewBinding.tvDate.text = ""
            }
            // A missing remindTime is shown as "0" through the str_remain_time_unit format.
            if (it?.remindTime == null) {
                viewBinding.tvRemainTime.text = getString(R.string.str_remain_time_unit, "0")
            } else {
                viewBinding.tvRemainTime.text = it?.remindTime
            }
            viewBinding.tvPrice.text = getString(R.string.str_rmb_unit, it?.singleReward)
            // A null or empty logo falls back to the bundled default shop drawable.
            if (it.logo.isNullOrEmpty()) {
                GlideUtils.load(viewBinding.ivShop, R.drawable.ic_default_shop)
            } else {
                GlideUtils.load(viewBinding.ivShop, it.logo.toString(), 6f)
            }
            viewBinding.tvShopName.text = it.shopName
            viewBinding.tvAddress.text = it.address
            // Maps taskStatus to a label, text colour and background. Status 7 and status 8 share
            // the failed text but use different backgrounds. Any other value leaves the badge as
            // it was.
            when (it.taskStatus) {
                3 -> {
                    viewBinding.tvStatus.text = getString(R.string.str_waiting_for_submit)
                    viewBinding.tvStatus.setTextColor(ContextCompat.getColor(this, R.color.color_FF1072FF))
                    viewBinding.tvStatus.setBackgroundResource(R.drawable.bg_radius_3_1a1072ff)
                }

                6 -> {
                    viewBinding.tvStatus.text = getString(R.string.str_done)
                    viewBinding.tvStatus.setTextColor(ContextCompat.getColor(this, R.color.color_FFB0B0B0))
                    viewBinding.tvStatus.setBackgroundResource(R.drawable.bg_radius_3_1af7f7f7)
                }

                5 -> {
                    viewBinding.tvStatus.text = getString(R.string.str_waiting_for_remit)
                    viewBinding.tvStatus.setTextColor(ContextCompat.getColor(this, R.color.color_FFB0B0B0))
                    viewBinding.tvStatus.setBackgroundResource(R.drawable.bg_radius_3_1af7f7f7)
                }

                4 -> {
                    viewBinding.tvStatus.text = getString(R.string.str_waiting_for_audit)
                    viewBinding.tvStatus.setTextColor(ContextCompat.getColor(this, R.color.color_ff6f00e3))
                    viewBinding.tvStatus.setBackgroundResource(R.drawable.bg_radius_3_1a6f00e3)
                }

                2 -> {
                    viewBinding.tvStatus.text = getString(R.string.str_waiting_for_leave_sign)
                    viewBinding.tvStatus.setTextColor(ContextCompat.getColor(this, R.color.color_ff00b3dd))
                    viewBinding.tvStatus.setBackgroundResource(R.drawable.bg_radius_3_1a00b3dd)
                }

                1 -> {
                    viewBinding.tvStatus.text = getString(R.string.str_waiting_for_arrive_sign)
                    viewBinding.tvStatus.setTextColor(ContextCompat.getColor(this, R.color.color_ff00b3dd))
                    viewBinding.tvStatus.setBackgroundResource(R.drawable.bg_radius_3_1a00b3dd)
                }

                0 -> {
                    viewBinding.tvStatus.text = getString(R.string.str_waiting_for_claim)
                    viewBinding.tvStatus.setTextColor(ContextCompat.getColor(this, R.color.color_FFFF9900))
                    viewBinding.tvStatus.setBackgroundResource(R.drawable.bg_radius_3_17ff9900)
                }

                8 -> {
                    viewBinding.tvStatus.text = getString(R.string.str_task_failed)
                    viewBinding.tvStatus.setTextColor(ContextCompat.getColor(this, R.color.color_FFB0B0B0))
                    viewBinding.tvStatus.setBackgroundResource(R.drawable.bg_radius_3_1a161616)
                }

                7 -> {
                    viewBinding.tvStatus.text = getString(R.string.str_task_failed)
                    viewBinding.tvStatus.setTextColor(ContextCompat.getColor(this, R.color.color_FFB0B0B0))
                    viewBinding.tvStatus.setBackgroundResource(R.drawable.bg_radius_3_1af7f7f7)
                }
            }
            // The result arrives asynchronously through initReportSuccess or initReportError.
            presenter.initReport(this, it.id)
        }
    }


    override fun initViews() {
        mToolbar?.setNavigationIcon(R.drawable.back_black_selector)
        setTitle(getString(R.string.str_submit_leave_shop_record))
        // The listener set at the end of initViews replaces this one, so Back finally goes through
        // onBackPressed.
        mToolbar?.setNavigationOnClickListener { finish() }
        // Started without extras, getIntentData is skipped; store the mode here too, so no stale
        // WATCH_SAMPLE from an earlier sample view is left.
        mmkv.encode("WATCH_SAMPLE", isWatchSample)
        // Replaces the title set a few lines above.
        setTitle(
            if (isWatchSample) {
                getString(R.string.str_watch_sample)
            } else {
                getString(R.string.str_watch_report)
            }
        )
        // Tapping tab i scrolls the page list to index i. This works because both adapters receive
        // the same list.
        adapterH = PreviewSubmitReportHAdapter(this) {
            viewBinding.rvV.scrollToPosition(it)
        }
        viewBinding.rvH.layoutManager =
            LinearLayoutManager(this).apply { orientation = LinearLayoutManager.HORIZONTAL }
        viewBinding.rvH.adapter = adapterH

        // The first callback opens the rejection dialog with content and remark; the second opens
        // the text-only dialog for a standard id and type.
        adapterV = PreviewSubmitReportVAdapter(this, { content, remark ->
            run {
                dialog = TaskRejectedDialog {
                    dialog.dismiss()
                }
                dialog.show(supportFragmentManager, "TASK_REJECTED_DIALOG")
                dialog.setContent(content, remark)
            }
        }, { standardId, type ->
            onlyTextDialog = TaskOnlyTextDialog {
                onlyTextDialog.dismiss()
            }
            onlyTextDialog.show(supportFragmentManager, "TASK_ONLY_TEXT_DIALOG")
            onlyTextDialog.setContent(standardId, type)
        })
        // The page list is horizontal too. Once the snap helper is attached, each swipe settles on
        // exactly one checkpoint page.
        viewBinding.rvV.layoutManager =
            LinearLayoutManager(this).apply { orientation = LinearLayoutManager.HORIZONTAL }
        viewBinding.rvV.adapter = adapterV

        mToolbar?.setNavigationOnClickListener { onBackPressed() }
    }

    override fun getIntentData(bundle: Bundle?) {
        // If the key is absent, getBoolean returns false.
        isWatchSample = bundle?.getBoolean("WATCH_SAMPLE")!!
        if (isWatchSample) {
            mmkv.encode("WATCH_SAMPLE", true)
        } else {
            mmkv.encode("WATCH_SAMPLE", false)
        }
    }

    /**
     * Nothing is registered here; all interaction is wired in initViews through the adapter
     * callbacks.
     */
    override fun addEvents() {
    }

    override fun dealClickAction(v: View?) {
    }


    override fun initReportSuccess(model: InitReportModel) {
        initReportModel = model
        // The flag becomes true if any template has specialEvent equal to 1, and only then is the
        // extra mark shown.
        var flag = false
        model.reportTemplateVos.forEach {
            if (it.specialEvent != null && it.specialEvent == 1) {
                flag = true
            }
        }
        if (flag) {
            viewBinding.tvAdditionalScore.visibility = View.VISIBLE
            // Scores are converted to Double before formatting, so a mark of 5 is shown as "5.0".
            viewBinding.tvAdditionalScore.text =
                getString(R.string.str_additional_score, model.extraMark.toDouble().toString())
        } else {
            // INVISIBLE rather than GONE keeps the view's space in the layout.
            viewBinding.tvAdditionalScore.visibility = View.INVISIBLE
        }
        viewBinding.tvCalculateScore.text = model.reportMark.toDouble().toString()
        viewBinding.tvTotalScore.text =
            getString(R.string.str_total_x_score, model.reportTotalMark.toDouble().toString())
        viewBinding.tvCharacterNum.text = model.wordNumber.toString()
        // Adds a final "other data" page with an empty second field and no items, so it becomes
        // the last tab and the last page.
        val other = CheckPointModel(getString(R.string.str_other_data), "", arrayListOf())
        model.reportTemplateVos.add(other)
        // Both adapters are given the same list instance, which keeps tab and page positions
        // aligned.
        adapterH.submitList(model.reportTemplateVos)
        adapterV.submitList(model.reportTemplateVos)
        // The report's requirement flags and image URLs are stored under fixed keys for code
        // outside this class.
        mmkv.encode("IS_NEED_UPLOAD_TICKET", model.isNeedUploadTicket)
        mmkv.encode("IS_NEED_PAY_RECORD", model.isNeedPayRecord)
        mmkv.encode("IS_NEED_SHOP_PIC", model.isNeedShopPic)
        mmkv.encode("TYPE_CONSUMPTION_TICKET", model.mealReceiptsUrl)
        mmkv.encode("TYPE_PAY_RECORD", model.payRecordUrl)
        mmkv.encode("TYPE_SHOP_PIC", model.restaurantPicUrl)
        // After the normal snap target is found, the tab strip scrolls to it and highlights it, so
        // swiping pages moves the tab selection.
        val pagerSnap = object : PagerSnapHelper() {
            override fun findTargetSnapPosition(
                layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int
            ): Int {
                val targetPosition =
                    super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
                // Any exception from scrolling the tab strip is logged and swallowed, so the
                // highlight update and the snap still go ahead.
                try {
                    viewBinding.rvH.smoothScrollToPosition(targetPosition)
                } catch (e: Exception) {
                    KLog.d("ReportPreviewActivity", "====== PagerSnapHelper Error ======$e")
                }
                adapterH.setCurrentPosition(targetPosition)
                return targetPosition
            }
        }
        // The helper is attached only once report data exists, so snapping starts after the lists
        // are filled.
        pagerSnap.attachToRecyclerView(viewBinding.rvV)
    }

    /**
     * On failure only a centred toast appears; the header filled from the record stays as it is.
     */
    override fun initReportError(errorMsg: String) {
        ToastUtil.showCenterToast(this, errorMsg)
    }

}
