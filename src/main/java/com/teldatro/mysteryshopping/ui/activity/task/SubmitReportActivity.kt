/*
 * Shows one mystery-shopping task's report as horizontally paged checkpoints with a tab strip
 * above them, keeps the score and character totals current, and sends the report to the presenter
 * as a draft or a final submission. The header fields come from the shared view model's records;
 * each record it emits also asks the presenter to load the report. initView keeps the loaded
 * InitReportModel and appends an empty "other data" page, which saveDraftOrSubmit strips out again
 * before sending. Edits reported by the page adapter recompute the totals and autosave with
 * isDraft 0. The submit button first runs checkPoint and then sends with isDraft 1, and the
 * success callback closes the screen only for that case.
 */
package com.teldatro.mysteryshopping.ui.activity.task

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.teldatro.model.report.CheckPointModel
import com.teldatro.model.report.InitReportModel
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.adapter.SubmitReportHAdapter
import com.teldatro.mysteryshopping.adapter.SubmitReportVAdapter
import com.teldatro.mysteryshopping.databinding.ActivitySubmitReportBinding
import com.teldatro.mysteryshopping.iview.ISubmitReportView
import com.teldatro.mysteryshopping.presenter.ISubmitReportPresenter
import com.teldatro.mysteryshopping.viewmodel.HomeViewModel
import com.teldatro.ui.base.mvp.BaseMvpActivity
import com.teldatro.utils.DensityUtils
import com.teldatro.utils.JsonUtil
import com.teldatro.utils.ToastUtil
import com.teldatro.utils.glide.GlideUtils
import com.teldatro.widget.SaveDraftDialog
import com.teldatro.widget.TaskOnlyTextDialog
import com.teldatro.widget.TaskRejectedDialog
import com.socks.library.KLog

class SubmitReportActivity : BaseMvpActivity<ISubmitReportView, ISubmitReportPresenter>(),
    ISubmitReportView {
    /**
     * Replaced by a new instance each time the page adapter asks to show a rejection note; its
     * close lambda dismisses whatever instance the field holds at that time.
     */
    lateinit var dialog: TaskRejectedDialog
    lateinit var onlyTextDialog: TaskOnlyTextDialog
    private lateinit var saveDraftDialog: SaveDraftDialog
    val viewModel: HomeViewModel by viewModels()
    /**
     * True when the server's containExtraMark is 0; the recomputed total then adds the
     * special-event totals to the regular ones.
     */
    private var isContainExtraMark = false
    private lateinit var viewBinding: ActivitySubmitReportBinding
    private lateinit var adapterV: SubmitReportVAdapter
    private lateinit var adapterH: SubmitReportHAdapter
    /**
     * Read only by onBackPressed; while false, back closes the screen without offering the draft
     * dialog.
     */
    private var isChange = false
    /**
     * Set by initView once the report loads; every adapter callback, checkPoint and
     * saveDraftOrSubmit read it, so they must not run before a load has succeeded.
     */
    private lateinit var initReportModel: InitReportModel

    companion object {
        val TAG = SubmitReportActivity::class.java.simpleName
    }

    override fun provideContentViewId(): Int {
        return -1
    }

    override fun getIntentData(bundle: Bundle?) {

    }

    override fun initViews() {
        // Toolbar only keeps one navigation listener, so the one set further down that routes
        // through onBackPressed replaces this one.
        mToolbar?.setNavigationIcon(R.drawable.back_black_selector)
        mToolbar?.setNavigationOnClickListener {
            ActivityCompat.finishAfterTransition(this)
        }
        viewBinding.toolbar.setNavigationIcon(R.drawable.back_black_selector)
        title = getString(R.string.str_submit_report)
        // Tapping a tab jumps the page list to the same index without animation; the tab and page
        // lists are built from the same list in initView, so their indexes match.
        adapterH = SubmitReportHAdapter(this) {
            viewBinding.rvV.scrollToPosition(it)
        }
        viewBinding.rvH.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        viewBinding.rvH.adapter = adapterH
        // The page adapter gets five callbacks, in order: the edited checkpoint list, a rejection
        // note with its time, an id with a text, the three proof image urls, and a padding flag.
        adapterV = SubmitReportVAdapter(this, {
            initReportModel.reportTemplateVos = it
            // Worked example: regular checked items with total 10 and 20 and marks 8 and 15, plus
            // a special-event checked item with total 5 and mark 5, give reportTotalMark 30,
            // reportMark 23, extraTotal 5, extraMark 5, and a shown total of 35 when
            // isContainExtraMark is true or 30 when it is false.
            var reportTotalMark = 0.0
            var reportMark = 0.0
            var wordNumber = 0
            var extraMark = 0.0
            var extraReportTotalMark = 0.0

            for (list in it) {
                for (child in list.reports) {
                    // Only checked items (whetherChoice 1) outside special-event groups count
                    // towards the regular mark and total.
                    if (child.whetherChoice == 1) {
                        if (list.specialEvent != 1) {
                            reportTotalMark += child.totalMark.toDouble()
                            reportMark += child.mark.toDouble()
                        }

                    }
                    // Character count takes both texts of every item, checked or not, and
                    // special-event groups as well.
                    child.qualifiedText?.let { text ->
                        wordNumber += text.length
                    }
                    child.unqualifiedText?.let { text ->
                        wordNumber += text.length
                    }
                }
            }
            // Second pass over the same list that only sums checked items inside special-event
            // groups, which the first pass skipped.
            for (list in it) {
                if (list.specialEvent == 1) {
                    for (child in list.reports) {
                        if (child.whetherChoice == 1) {
                            extraMark += child.mark.toDouble()
                            extraReportTotalMark += child.totalMark.toDouble()
                        }
                    }
                }
            }
            // runOnUiThread runs the block at once when already on the main thread, and only then
            // are the four model fields set before saveDraftOrSubmit below reads them.
            runOnUiThread {
                if (isContainExtraMark) {
                    viewBinding.tvTotalScore.text = getString(
                        R.string.str_total_x_score,
                        (reportTotalMark + extraReportTotalMark).toString()
                    )
                    initReportModel.reportTotalMark =
                        (reportTotalMark + extraReportTotalMark).toString()
                } else {
                    viewBinding.tvTotalScore.text =
                        getString(R.string.str_total_x_score, reportTotalMark.toString())
                    initReportModel.reportTotalMark = reportTotalMark.toString()
                }
                viewBinding.tvCalculateScore.text = reportMark.toString()
                viewBinding.tvAdditionalScore.text =
                    getString(R.string.str_additional_score, extraMark.toString())
                viewBinding.tvCharacterNum.text = wordNumber.toString()
                initReportModel.reportMark = reportMark.toString()
                initReportModel.extraMark = extraMark.toString()
                initReportModel.wordNumber = wordNumber
            }
            // Every edit is autosaved as a draft (isDraft 0); the success callback then only sets
            // the result and keeps the screen open.
            initReportModel.isDraft = 0
            saveDraftOrSubmit()
            // Redraws the tab strip so that tabs reflect the edited checkpoints.
            adapterH.notifyDataSetChanged()
        }, { postil, time ->
            dialog = TaskRejectedDialog { dialog.dismiss() }
            dialog.show(supportFragmentManager, "TASK_REJECTED_DIALOG")
            dialog.setContent(postil, time)
        }, { id, text ->
            onlyTextDialog = TaskOnlyTextDialog { onlyTextDialog.dismiss() }
            onlyTextDialog.show(supportFragmentManager, "TASK_ONLY_TEXT_DIALOG")
            onlyTextDialog.setContent(id, text)
        }, { consumptionTicketUrl, payRecordUrl, shopPicUrl ->
            KLog.d(TAG, "CONSUMPTION_TICKET===$consumptionTicketUrl")
            KLog.d(TAG, "PAY_RECORD===$payRecordUrl")
            KLog.d(TAG, "SHOP_PIC===$shopPicUrl")
            // The three urls overwrite the model's values, so a null from the adapter clears a url
            // before the draft save that follows.
            initReportModel.mealReceiptsUrl = consumptionTicketUrl
            initReportModel.payRecordUrl = payRecordUrl
            initReportModel.restaurantPicUrl = shopPicUrl
            initReportModel.isDraft = 0
            saveDraftOrSubmit()
        }, {
            // When the flag is true, the container gets 250dp of bottom padding, except on devices
            // whose brand lowercases to "huawei"; when false, the padding is removed.
            if (it) {
                when (Build.BRAND.lowercase()) {
                    "huawei" -> {
                        viewBinding.rl.setPadding(0, 0, 0, 0)
                    }
                    else -> {
                        viewBinding.rl.setPadding(0, 0, 0, DensityUtils.dp2px(this, 250))
                    }
                }

            } else {
                viewBinding.rl.setPadding(0, 0, 0, 0)
            }
        })
        // The page list also scrolls horizontally; initView attaches a snap helper to it so it
        // moves one checkpoint page at a time.
        viewBinding.rvV.layoutManager =
            LinearLayoutManager(this).apply { orientation = LinearLayoutManager.HORIZONTAL }
        viewBinding.rvV.adapter = adapterV
        mToolbar?.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun addEvents() {
        setSomeOnClickListeners(
            viewBinding.tvSaveDraft,
            viewBinding.tvSubmit
        )
    }

    override fun dealClickAction(view: View) {
        when (view) {
            // Closes the screen without sending anything; drafts are already stored by the
            // autosave in the adapter callbacks.
            viewBinding.tvSaveDraft -> {
                finish()
            }
            viewBinding.tvSubmit -> {
                // The confirmation dialog appears only if every rule in checkPoint passes;
                // confirming sends with isDraft 1, and the success callback then finishes with the
                // SAVE_DRAFT_OR_SUBMIT extra.
                if (checkPoint(initReportModel)) {
                    MaterialAlertDialogBuilder(
                        this,
                        R.style.MyMaterialAlertDialogTheme
                    )
                        .setMessage(getString(R.string.str_submit_report_tips))
                        .setNegativeButton(getString(R.string.back)) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .setPositiveButton(getString(R.string.btn_sure)) { dialog, _ ->
                            initReportModel.isDraft = 1
                            saveDraftOrSubmit()
                            dialog.dismiss()
                        }.show()
                }
            }
        }
    }

    /**
     * Checks checked items page by page and item by item, and stops at the first rule that fails.
     * On failure it shows that rule's toast, selects page top in the tab strip, scrolls the pages
     * to it, and returns false. After all items it checks the required ticket, payment record and
     * shop picture urls. Returns true only when nothing fails.
     */
    private fun checkPoint(model: InitReportModel): Boolean {
        for ((top, list) in model.reportTemplateVos.withIndex()) {
            KLog.d(TAG, "top======$top")
            for ((vertical, child) in list.reports.withIndex()) {
                if (child.whetherChoice == 1) {
                    // checkType "2" items need qualified evidence whatever their mark: text or
                    // recording, text of at least 15 characters when there is no recording, and a
                    // qualified picture when experienceProof is "0".
                    if (child.checkType == "2") {
                        if (child.qualifiedText.isNullOrEmpty() && child.qualifiedRecording.isNullOrEmpty()) {
                            ToastUtil.showCenterToast(
                                this,
                                getString(R.string.str_qualified_text_or_record_can_not_be_empty)
                            )
                            KLog.d(TAG, "h======$top" + ";v=====" + vertical)
                            adapterH.setCurrentPosition(top)
                            viewBinding.rvV.smoothScrollToPosition(top)
                            return false
                        }
                        // The !! is reached only when the recording is empty, and the previous
                        // check has already returned when the text is empty too, so the text is
                        // non-empty here.
                        if (child.qualifiedRecording.isNullOrEmpty() && child.qualifiedText!!.length < 15) {
                            ToastUtil.showCenterToast(
                                this,
                                getString(R.string.str_qualified_text_less_than_15)
                            )
                            KLog.d(TAG, "h======$top" + ";v=====" + vertical)
                            adapterH.setCurrentPosition(top)
                            viewBinding.rvV.smoothScrollToPosition(top)
                            return false
                        }
                        if (child.experienceProof == "0" && child.qualifiedPicture.isNullOrEmpty()) {
                            ToastUtil.showCenterToast(
                                this,
                                getString(R.string.str_qualified_pic_can_not_be_empty)
                            )
                            adapterH.setCurrentPosition(top)
                            viewBinding.rvV.smoothScrollToPosition(top)
                            return false
                        }
                    } else {
                        // Full-mark case, for example mark 5 of total 5; a total of 0 is excluded,
                        // so an item with mark 0 of total 0 falls to the zero-mark rules instead.
                        if (child.mark.toDouble() == child.totalMark.toDouble() && child.totalMark.toDouble() != 0.0) {
                            if (child.qualifiedText.isNullOrEmpty() && child.qualifiedRecording.isNullOrEmpty()) {
                                ToastUtil.showCenterToast(
                                    this,
                                    getString(R.string.str_qualified_text_or_record_can_not_be_empty)
                                )
                                KLog.d(TAG, "h======$top" + ";v=====" + vertical)
                                adapterH.setCurrentPosition(top)
                                viewBinding.rvV.smoothScrollToPosition(top)
                                return false
                            }
                            if (child.qualifiedRecording.isNullOrEmpty() && child.qualifiedText!!.length < 15) {
                                ToastUtil.showCenterToast(
                                    this,
                                    getString(R.string.str_qualified_text_less_than_15)
                                )
                                KLog.d(TAG, "h======$top" + ";v=====" + vertical)
                                adapterH.setCurrentPosition(top)
                                viewBinding.rvV.smoothScrollToPosition(top)
                                return false
                            }
                        }
                        // Partial-mark case, for example mark 3 of total 5: it needs both
                        // qualified evidence and unqualified text of at least 15 characters, plus
                        // pictures where experienceProof or problemProof is "0".
                        if (child.mark.toDouble() < child.totalMark.toDouble() && child.mark.toDouble() != 0.0) {
                            if (child.qualifiedText.isNullOrEmpty() && child.qualifiedRecording.isNullOrEmpty()) {
                                ToastUtil.showCenterToast(
                                    this,
                                    getString(R.string.str_qualified_text_or_record_can_not_be_empty)
                                )
                                KLog.d(TAG, "h======$top" + ";v=====" + vertical)
                                adapterH.setCurrentPosition(top)
                                viewBinding.rvV.smoothScrollToPosition(top)
                                return false
                            }
                            if (child.qualifiedRecording.isNullOrEmpty() && child.qualifiedText!!.length < 15) {
                                ToastUtil.showCenterToast(
                                    this,
                                    getString(R.string.str_qualified_text_less_than_15)
                                )
                                KLog.d(TAG, "h======$top" + ";v=====" + vertical)
                                adapterH.setCurrentPosition(top)
                                viewBinding.rvV.smoothScrollToPosition(top)
                                return false
                            }
                            // The mark != 0.0 part always holds inside this branch, so here the
                            // rule depends only on experienceProof and the picture.
                            if (child.experienceProof == "0" && child.mark.toDouble() != 0.0 && child.qualifiedPicture.isNullOrEmpty()) {
                                ToastUtil.showCenterToast(
                                    this,
                                    getString(R.string.str_qualified_pic_can_not_be_empty)
                                )
                                adapterH.setCurrentPosition(top)
                                viewBinding.rvV.smoothScrollToPosition(top)
                                return false
                            }
                            if (child.unqualifiedText.isNullOrEmpty()) {
                                ToastUtil.showCenterToast(
                                    this,
                                    getString(R.string.str_unqualified_text_can_not_be_empty)
                                )
                                KLog.d(TAG, "h======$top" + ";v=====" + vertical)
                                adapterH.setCurrentPosition(top)
                                viewBinding.rvV.smoothScrollToPosition(top)
                                return false
                            } else if (child.unqualifiedText!!.length < 15) {
                                ToastUtil.showCenterToast(
                                    this,
                                    getString(R.string.str_unqualified_text_less_than_15)
                                )
                                KLog.d(TAG, "h======$top" + ";v=====" + vertical)
                                adapterH.setCurrentPosition(top)
                                viewBinding.rvV.smoothScrollToPosition(top)
                                return false
                            }
                            if (child.problemProof == "0" && child.unqualifiedPicture.isNullOrEmpty()) {
                                ToastUtil.showCenterToast(
                                    this,
                                    getString(R.string.str_unqualified_pic_can_not_be_empty)
                                )
                                KLog.d(TAG, "h======$top" + ";v=====" + vertical)
                                adapterH.setCurrentPosition(top)
                                viewBinding.rvV.smoothScrollToPosition(top)
                                return false
                            }
                        }
                        // Zero-mark case, for example mark 0 of total 5: only the unqualified
                        // text, at least 15 characters, and the problem picture are required;
                        // qualified evidence is not checked.
                        if (child.mark.toDouble() == 0.0) {
                            if (child.unqualifiedText.isNullOrEmpty()) {
                                ToastUtil.showCenterToast(
                                    this,
                                    getString(R.string.str_unqualified_text_can_not_be_empty)
                                )
                                KLog.d(TAG, "h======$top" + ";v=====" + vertical)
                                adapterH.setCurrentPosition(top)
                                viewBinding.rvV.smoothScrollToPosition(top)
                                return false
                            } else if (child.unqualifiedText!!.length < 15) {
                                ToastUtil.showCenterToast(
                                    this,
                                    getString(R.string.str_unqualified_text_less_than_15)
                                )
                                KLog.d(TAG, "h======$top" + ";v=====" + vertical)
                                adapterH.setCurrentPosition(top)
                                viewBinding.rvV.smoothScrollToPosition(top)
                                return false
                            }
                            if (child.problemProof == "0" && child.unqualifiedPicture.isNullOrEmpty()) {
                                ToastUtil.showCenterToast(
                                    this,
                                    getString(R.string.str_unqualified_pic_can_not_be_empty)
                                )
                                KLog.d(TAG, "h======$top" + ";v=====" + vertical)
                                adapterH.setCurrentPosition(top)
                                viewBinding.rvV.smoothScrollToPosition(top)
                                return false
                            }
                        }
                    }
                    // Runs after either branch for every checked item; for checkType "2" items the
                    // check at the top of that branch has already required the picture, whatever
                    // the mark.
                    if (child.experienceProof == "0" && child.mark.toDouble() != 0.0 && child.qualifiedPicture.isNullOrEmpty()) {
                        ToastUtil.showCenterToast(
                            this,
                            getString(R.string.str_qualified_pic_can_not_be_empty)
                        )
                        adapterH.setCurrentPosition(top)
                        viewBinding.rvV.smoothScrollToPosition(top)
                        return false
                    }
                }
            }
        }
        // A null url and an empty url give the same toast; these report-level checks do not scroll
        // to any page.
        if (model.isNeedUploadTicket == 1) {
            if (model.mealReceiptsUrl == null) {
                ToastUtil.showCenterToast(
                    this,
                    getString(R.string.str_consumption_ticket_can_not_be_empty)
                )
                return false
            } else if (model.mealReceiptsUrl!!.isEmpty()) {
                ToastUtil.showCenterToast(
                    this,
                    getString(R.string.str_consumption_ticket_can_not_be_empty)
                )
                return false
            }
        }
        if (model.isNeedPayRecord == 1) {
            if (model.payRecordUrl == null) {
                ToastUtil.showCenterToast(this, getString(R.string.str_pay_record_can_not_be_empty))
                return false
            } else if (model.payRecordUrl!!.isEmpty()) {
                ToastUtil.showCenterToast(this, getString(R.string.str_pay_record_can_not_be_empty))
                return false
            }
        }
        if (model.isNeedShopPic == 1) {
            if (model.restaurantPicUrl == null) {
                ToastUtil.showCenterToast(
                    this,
                    getString(R.string.str_shop_picture_can_not_be_empty)
                )
                return false
            } else if (model.restaurantPicUrl!!.isEmpty()) {
                ToastUtil.showCenterToast(
                    this,
                    getString(R.string.str_shop_picture_can_not_be_empty)
                )
                return false
            }
        }

        return true
    }

    /**
     * Drops every checkpoint with no report items, which includes the "other data" page appended
     * in initView, then sends the list as JSON together with the model's urls, totals and isDraft
     * flag; the presenter decides whether that is a draft or a submission.
     */
    private fun saveDraftOrSubmit() {
        val list: MutableList<CheckPointModel> = arrayListOf()
        for (item in initReportModel.reportTemplateVos) {
            if (item.reports.isEmpty()) {
                list.add(item)
            }
        }
        for (item in list) {
            // Each pass builds a new list without that entry and reassigns the model's list; the
            // adapters keep the list they were given in initView.
            initReportModel.reportTemplateVos = (initReportModel.reportTemplateVos - item).toMutableList()
        }
        presenter.saveDraftOrSubmitReport(
            this, initReportModel.userTaskId, JsonUtil.toJson(initReportModel.reportTemplateVos),
            initReportModel.isDraft, initReportModel.mealReceiptsUrl, initReportModel.payRecordUrl,
            initReportModel.restaurantPicUrl, initReportModel.recordingUrl, initReportModel.reportMark,
            initReportModel.reportTotalMark, initReportModel.extraMark, initReportModel.wordNumber
        )
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            // The back key goes through the same path as the toolbar, so the draft dialog is
            // offered; other keys return false.
            KeyEvent.KEYCODE_BACK -> {
                onBackPressed()
                return true
            }
            else -> return false
        }
    }

    override fun onBackPressed() {
        if (isChange) {
            saveDraftDialog = SaveDraftDialog { type ->
                when (type) {
                    // save as draft
                    1 -> {
                        // Autosaves like an edit; the dialog stays open and the screen is not
                        // closed here.
                        initReportModel.isDraft = 0
                        saveDraftOrSubmit()
                    }
                    // leave without saving
                    2 -> {
                        saveDraftDialog.dismiss()
                        finish()
                    }
                    // keep editing
                    3 -> {
                        saveDraftDialog.dismiss()
                    }
                }
            }
            saveDraftDialog.show(supportFragmentManager, "SaveDraftDialog")
        } else finish()
    }

    override fun createPresenter(): ISubmitReportPresenter = ISubmitReportPresenter()

    /**
     * Keeps the model and builds the screen from it; the "new report" variant below also marks the
     * result OK for the caller.
     */
    override fun initReportSuccess(model: InitReportModel) {
        initReportModel = model
        initView(model)
    }

    override fun initNewReportSuccess(model: InitReportModel) {
        initView(model)
        setResult(Activity.RESULT_OK)
    }

    override fun initNewReportError(errorMsg: String) {
        ToastUtil.showCenterToast(this, errorMsg)
    }

    /**
     * Order matters: the totals are shown from the server values first, and only then is the
     * "other data" page appended and the same list handed to both adapters, so tab index and page
     * index match for every checkpoint.
     */
    private fun initView(model: InitReportModel) {
        initReportModel = model
        // The additional-score label is shown only when at least one checkpoint is a special
        // event; otherwise it stays INVISIBLE and keeps its space.
        var hasSpecialEvent = false
        for (checkPoint in model.reportTemplateVos) {
            if (checkPoint.specialEvent == 1) {
                hasSpecialEvent = true
            }
        }
        if (hasSpecialEvent) {
            viewBinding.tvAdditionalScore.visibility = View.VISIBLE
            viewBinding.tvAdditionalScore.text =
                getString(R.string.str_additional_score, model.extraMark.toDouble().toString())
        } else {
            viewBinding.tvAdditionalScore.visibility = View.INVISIBLE
        }
        // Example: a server containExtraMark of 0 sets the flag true, so later recomputed totals
        // add the special-event totals; any other value leaves them out.
        isContainExtraMark = model.containExtraMark == 0
        viewBinding.tvCalculateScore.text = model.reportMark.toDouble().toString()
        viewBinding.tvTotalScore.text =
            getString(
                R.string.str_total_x_score,
                model.reportTotalMark.toDouble().toString()
            )
        viewBinding.tvCharacterNum.text = model.wordNumber.toString()
        // The empty item list means this page adds no marks or characters to the totals and is
        // removed again by saveDraftOrSubmit before sending.
        val checkPointModel = CheckPointModel(
            getString(R.string.str_other_data), "", arrayListOf()
        )
        model.reportTemplateVos = (model.reportTemplateVos + checkPointModel).toMutableList()

        adapterH.submitList(model.reportTemplateVos)
        adapterV.submitList(model.reportTemplateVos)
        // These keys are overwritten on every load, so mmkv holds the flags and urls of the most
        // recently loaded report.
        mmkv.encode("IS_NEED_UPLOAD_TICKET", model.isNeedUploadTicket)
        mmkv.encode("IS_NEED_PAY_RECORD", model.isNeedPayRecord)
        mmkv.encode("IS_NEED_SHOP_PIC", model.isNeedShopPic)
        mmkv.encode("TYPE_CONSUMPTION_TICKET", model.mealReceiptsUrl)
        mmkv.encode("TYPE_PAY_RECORD", model.payRecordUrl)
        mmkv.encode("TYPE_SHOP_PIC", model.restaurantPicUrl)
        // A null or empty reject reason hides both the divider and the text; otherwise both are
        // shown with the reason.
        if (model.rejectReason == null || model.rejectReason!!.isEmpty()) {
            viewBinding.viewPostil.visibility = View.GONE
            viewBinding.tvPostil.visibility = View.GONE
        } else {
            viewBinding.viewPostil.visibility = View.VISIBLE
            viewBinding.tvPostil.visibility = View.VISIBLE
            viewBinding.tvPostil.text = model.rejectReason
        }
        // The bottom bar appears only after a successful load; initReportError hides it again.
        viewBinding.llBottom.visibility = View.VISIBLE

        // SnapHelper calls findTargetSnapPosition while handling a fling, so each fling also
        // scrolls the tab strip to the target page and highlights it.
        val helper = object : PagerSnapHelper() {
            override fun findTargetSnapPosition(
                layoutManager: RecyclerView.LayoutManager,
                velocityX: Int, velocityY: Int
            ): Int {
                val position =
                    super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
                viewBinding.rvH.smoothScrollToPosition(position)
                adapterH.setCurrentPosition(position)
                KLog.d(TAG, "onFling===$velocityX" + ";onFling===$velocityY")
                return position
            }
        }
        // A new snap helper is built each time initView runs, for example when the observer in
        // onCreate triggers another load.
        helper.attachToRecyclerView(viewBinding.rvV)

    }

    override fun initReportError(errorMsg: String) {
        ToastUtil.showCenterToast(this, errorMsg)
        viewBinding.llBottom.visibility = View.GONE
    }

    /**
     * isDraft 1, set only by the submit confirmation, returns RESULT_OK with SAVE_DRAFT_OR_SUBMIT
     * "1" and closes; a draft save only sets RESULT_OK and stays open.
     */
    override fun saveDraftOrSubmitReportSuccess() {
        if (initReportModel.isDraft == 1) {
            val intent = Intent()
            intent.putExtra("SAVE_DRAFT_OR_SUBMIT", "1")
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            setResult(Activity.RESULT_OK, intent)
        }
    }

    override fun saveDraftOrSubmitReportError(errorCode: String, errorMsg: String) {
        // One specific server error code offers to open LeaveShopRecordActivity instead of showing
        // a toast; every other error shows the server message.
        if (errorCode == "20009028") {
            MaterialAlertDialogBuilder(this, R.style.MyMaterialAlertDialogTheme)
                .setMessage(getString(R.string.str_scene_record_not_upload))
                .setNegativeButton(getString(R.string.back)) { dialog, _ ->
                    dialog.dismiss()
                }.setPositiveButton(getString(R.string.str_go_to)) { dialog, _ ->
                    dialog.cancel()
                    readyGo(LeaveShopRecordActivity::class.java)
                }.show()
        } else {
            ToastUtil.showCenterToast(this@SubmitReportActivity, errorMsg)
        }
    }

    /**
     * viewBinding is assigned only here; initViews, addEvents, the presenter callbacks and the
     * observer in onCreate all read it.
     */
    override fun provideViewBindingView(): View {
        viewBinding = ActivitySubmitReportBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every value the records LiveData emits refills the header and asks the presenter to load
        // that record's report, so a later emission reloads the report.
        viewModel.records.get().observe(this) {
            // Every dash in residueTime becomes a slash; a null shows an empty date.
            if (it.residueTime != null) viewBinding.tvDate.text = it.residueTime?.replace("-", "/")
            else viewBinding.tvDate.text = ""
            // A null remindTime shows the unit string filled with "0"; otherwise the raw text is
            // shown as it is.
            if (it.remindTime == null) viewBinding.tvRemainTime.text = getString(
                R.string.str_remain_time_unit, "0"
            )
            else viewBinding.tvRemainTime.text = it.remindTime
            viewBinding.tvPrice.text = getString(
                R.string.str_rmb_unit, it.singleReward
            )
            // A null or empty logo shows the default shop drawable; otherwise the url is loaded
            // with a 6f value passed to GlideUtils.
            if (it.logo.isNullOrEmpty()) GlideUtils.load(
                viewBinding.ivShop,
                R.drawable.ic_default_shop
            )
            else GlideUtils.load(viewBinding.ivShop, "${it.logo}", 6f)
            viewBinding.tvShopName.text = it.shopName
            viewBinding.tvAddress.text = it.address
            viewBinding.tvStatus.text = getString(R.string.str_waiting_for_submit)
            viewBinding.tvStatus.setTextColor(
                ContextCompat.getColor(
                    this@SubmitReportActivity, R.color.color_FF1072FF
                )
            )
            viewBinding.tvStatus.setBackgroundResource(R.drawable.bg_radius_3_1a1072ff)
            presenter.initReport(this@SubmitReportActivity, it.id)
        }
    }
}
