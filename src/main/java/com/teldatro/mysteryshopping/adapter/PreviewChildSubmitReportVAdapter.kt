/*
 * Binds CheckPointChildModel items into read-only preview cards of a submitted check-point report
 * inside a RecyclerView, with item diffing delegated to PreviewChildSubmitReportVDifferCallBack.
 * On each bind, onBindViewHolder fills the title, score, description text or hints, length
 * counters, recording and picture containers. It then calls setView to pick which sections show,
 * addClickEvent to wire taps, and setSwitch to show the yes/no choice. Taps either copy text,
 * guarded by an MMKV flag, or leave the adapter through the two constructor lambdas. The activity
 * supplies the context for inflation, resources, the clipboard and the image viewer.
 */
package com.teldatro.mysteryshopping.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.draggable.library.extension.ImageViewerHelper
import com.draggable.library.extension.ImageViewerHelper.ImageInfo
import com.teldatro.model.report.CheckPointChildModel
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.databinding.ViewChildSubmitReportPreviewBinding
import com.teldatro.mysteryshopping.widgets.task.AddRecordForShowView
import com.teldatro.mysteryshopping.widgets.task.SelectPictureOnlyShowView
import com.teldatro.utils.ClickUtil
import com.teldatro.utils.ClipboardUtils
import com.teldatro.utils.ToastUtil
import com.tencent.mmkv.MMKV

/**
 * The activity is used for inflation, strings, colours, the clipboard and the image viewer.
 * postilCallback receives a row's postil and updateTime, and instructionsCallback receives 0 or 1
 * plus an explanation text. Both default to lambdas that do nothing, so callers may omit them.
 */
class PreviewChildSubmitReportVAdapter(
    var activity: FragmentActivity,
    private val postilCallback: (content: String, updateTime: String) -> Unit = { content: String, updateTime: String -> },
    private val instructionsCallback: (titleType: Int, content: String) -> Unit = { titleType: Int, content: String -> }
) : ListAdapter<CheckPointChildModel, PreviewChildSubmitReportVAdapter.PreviewChildSubmitReportVHolder>(
    PreviewChildSubmitReportVDifferCallBack
) {

    // Reassigned on every bind whose item has a qualified recording, so it points only at the
    // recording view of the most recently bound such row; earlier rows keep their own views inside
    // their containers.
    private var addRecordView: AddRecordForShowView? = null
    // One shared LayoutParams instance, MATCH_PARENT in both directions, passed to every recording
    // and picture view added to the row containers.
    private val viewParams =
        LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
    // Read on each tap to check the "WATCH_SAMPLE" flag; MMKV's decodeBool returns false for a
    // missing key, so copying stays on unless the flag was stored as true.
    var mmkv: MMKV = MMKV.defaultMMKV()

    // Inflates with attachToRoot false because RecyclerView attaches the item view itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewChildSubmitReportVHolder {
        val inflater = LayoutInflater.from(activity)
        val holder = PreviewChildSubmitReportVHolder(
            ViewChildSubmitReportPreviewBinding.inflate(
                inflater,
                parent,
                false
            )
        )
        return holder
    }


    // Every content view is filled first and setView runs afterwards, so which sections are
    // visible depends on checkType and mark rather than on which fields carry data.
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(view: PreviewChildSubmitReportVHolder, position: Int) {

        view.viewBinding.tvChildTitle.text = getItem(position).templateName


        // The badge's text, colour and background vary with postilStatus "0" or "1", yet every
        // branch sets it GONE.
        if (getItem(position).postilStatus == "0") {
            view.viewBinding.tvStatus.visibility = View.GONE
            view.viewBinding.tvStatus.text = activity.getString(R.string.str_pass)
            view.viewBinding.tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.color_FF1CBB61))
            view.viewBinding.tvStatus.setBackgroundResource(R.drawable.bg_radius_6_1a22d26f)

        } else if (getItem(position).postilStatus == "1") {
            view.viewBinding.tvStatus.visibility = View.GONE
            view.viewBinding.tvStatus.text = activity.getString(R.string.str_have_postil)
            view.viewBinding.tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.color_FFFF2D2D))
            view.viewBinding.tvStatus.setBackgroundResource(R.drawable.bg_radius_6_1aff2d2d)
        } else {
            view.viewBinding.tvStatus.visibility = View.GONE

        }

        // With editMarkStatus true, the edited mark is shown together with the tvScoreUpdate
        // marker; otherwise the plain mark is shown and the marker is hidden.
        if (getItem(position).editMarkStatus) {
            view.viewBinding.tvScoreUpdate.visibility = View.VISIBLE
            view.viewBinding.tvScore.text = getItem(position).editMark.toString()
        } else {
            view.viewBinding.tvScoreUpdate.visibility = View.GONE
            view.viewBinding.tvScore.text = getItem(position).mark.toString()
        }

        // Clearing first matters because holders are recycled: without it, an item with no
        // qualifiedText would show the previous item's text. Empty text falls back to a hint,
        // using experienceExplain if present and otherwise the generic experience prompt.
        view.viewBinding.etQualified.setText("")
        if (getItem(position).qualifiedText != null && getItem(position).qualifiedText!!.isNotEmpty()) {

            view.viewBinding.etQualified.setText(getItem(position).qualifiedText)
        } else if (getItem(position).experienceExplain != null && getItem(position).experienceExplain!!.isNotEmpty()) {
            view.viewBinding.etQualified.hint = getItem(position).experienceExplain
        } else {
            view.viewBinding.etQualified.hint = activity.getString(R.string.str_plz_enter_experience_desc)
        }

        // Same pattern for the unqualified side, falling back to recessiveExplain and then to the
        // question prompt.
        view.viewBinding.etUnqualified.setText("")
        if (getItem(position).unqualifiedText != null && getItem(position).unqualifiedText!!.isNotEmpty()) {
            view.viewBinding.etUnqualified.setText(getItem(position).unqualifiedText)
        } else if (getItem(position).recessiveExplain != null && getItem(position).recessiveExplain!!.isNotEmpty()) {
            view.viewBinding.etUnqualified.hint = getItem(position).recessiveExplain
        } else {
            view.viewBinding.etUnqualified.hint = activity.getString(R.string.str_plz_enter_question_desc)
        }
        // The counter gets the text length as its format argument: null or empty text gives 0, and
        // qualifiedText "abcd" gives 4.
        if (getItem(position).qualifiedText == null || getItem(position).qualifiedText!!.isEmpty()) {
            view.viewBinding.tvQualifiedLimitText.text = activity.getString(R.string.str_limit_0_500, 0)
        } else {
            view.viewBinding.tvQualifiedLimitText.text = activity.getString(
                R.string.str_limit_0_500,
                getItem(position).qualifiedText?.length
            )
        }

        // Same counter for unqualifiedText, passing 0 when it is null or empty.
        if (getItem(position).unqualifiedText == null || getItem(position).unqualifiedText!!.isEmpty()) {
            view.viewBinding.tvUnqualifiedLimitText.text = activity.getString(R.string.str_limit_0_500, 0)
        } else {
            view.viewBinding.tvUnqualifiedLimitText.text = activity.getString(
                R.string.str_limit_0_500,
                getItem(position).unqualifiedText?.length
            )
        }

        view.viewBinding.llQualifiedRecord.removeAllViews()
        // The recording label sits in the same row, so it goes back in first.
        view.viewBinding.llQualifiedRecord.addView(view.viewBinding.tvQualifiedRecord)
        // A fresh AddRecordForShowView is built on each bind rather than reused, which is why the
        // container was emptied above. It is added after tvQualifiedRecord so the label stays
        // first in the row.
        if (getItem(position).qualifiedRecording != null) {
            addRecordView = AddRecordForShowView(activity)
            view.viewBinding.llQualifiedRecord.addView(addRecordView?.root, viewParams)
            addRecordView?.updateRecord(getItem(position).qualifiedRecording!!)

        }
        // Picture containers are emptied on every bind, so a recycled row never shows another
        // item's images; an item with null pictures leaves the container empty.
        view.viewBinding.llQualifiedAddPicture.removeAllViews()
        if (getItem(position).qualifiedPicture != null) {

            // Only the "TYPE_CLICK" event opens the viewer. Each list entry is wrapped in
            // ImageInfo, and ImageViewerHelper shows them starting at the tapped index, anchored
            // on the callback's view, which shadows the holder named view inside this lambda.
            val selectPictureShowView = SelectPictureOnlyShowView(activity) { view, type, list, index ->
                if (type == "TYPE_CLICK") {

                    val infoList: MutableList<ImageInfo> = java.util.ArrayList<ImageInfo>()
                    list.forEach {
                        infoList.add(ImageInfo(it))

                    }

                    ImageViewerHelper.showImages(activity, view, infoList, index)
                }
            }
            // onBindViewHolder runs on the main thread, and Activity.runOnUiThread runs its block
            // at once when called there, so the picture view is added within this bind.
            // getItem(position) is read again inside the block.
            activity.runOnUiThread {
                view.viewBinding.llQualifiedAddPicture.addView(selectPictureShowView.root, viewParams)
                selectPictureShowView.updatePicture(getItem(position).qualifiedPicture!!)
            }


        }

        view.viewBinding.llUnqualifiedPicture.removeAllViews()
        // Mirrors the qualified picture block, feeding unqualifiedPicture into
        // llUnqualifiedPicture with the same viewer behaviour on tap.
        if (getItem(position).unqualifiedPicture != null) {

            val selectPictureShowView = SelectPictureOnlyShowView(activity) { view, type, list, index ->
                if (type == "TYPE_CLICK") {
                    val infoList: MutableList<ImageInfo> = java.util.ArrayList<ImageInfo>()
                    list.forEach {
                        infoList.add(ImageInfo(it))
                    }
                    ImageViewerHelper.showImages(activity, view, infoList, index)
                }
            }
            activity.runOnUiThread {
                view.viewBinding.llUnqualifiedPicture.addView(selectPictureShowView.root, viewParams)
                selectPictureShowView.updatePicture(getItem(position).unqualifiedPicture!!)
            }


        }

        // setView runs after content filling because it overrides visibility. addClickEvent
        // installs fresh listeners on every bind, and setSwitch sets the read-only choice.
        setView(view, position)
        addClickEvent(view, position)
        setSwitch(view, position)

    }

    /**
     * 添加点击事件
     * @param view PreviewChildSubmitReportVHolder
     * @param position Int
     */
    private fun addClickEvent(view: PreviewChildSubmitReportVHolder, position: Int) {
        // ClickUtil gets six views and one block. Inside the block, this is the tapped view, and
        // the if chain compares it with each bound view to route the tap.
        ClickUtil.setOnClickListener(
            arrayOf(
                view.viewBinding.tvChildTitle,
                view.viewBinding.etQualified,
                view.viewBinding.etUnqualified,
                view.viewBinding.tvStatus,
                view.viewBinding.tvPointDeductionInstructions,
                view.viewBinding.tvInputInstructions
            )
        ) {
            // The position is read from the holder at tap time instead of using the bind
            // parameter, which can be stale after items move. NO_POSITION means the holder no
            // longer maps to an item, so the tap is dropped.
            val position = view.adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            if (this == view.viewBinding.tvChildTitle) {
                // The title and both description fields copy their current text to the clipboard
                // and show a centred toast. When WATCH_SAMPLE is stored as true, the tap does
                // nothing.
                if (!mmkv.decodeBool("WATCH_SAMPLE")) {
                    ClipboardUtils.copyText(activity, view.viewBinding.tvChildTitle.text)
                    ToastUtil.showCenterToast(activity, activity.getString(R.string.already_copy), 0)
                }
                return@setOnClickListener
            } else if (this == view.viewBinding.etQualified) {
                if (!mmkv.decodeBool("WATCH_SAMPLE")) {
                    ClipboardUtils.copyText(activity, view.viewBinding.etQualified.text)
                    ToastUtil.showCenterToast(activity, activity.getString(R.string.already_copy), 0)
                }
                return@setOnClickListener
            } else if (this == view.viewBinding.etUnqualified) {
                if (!mmkv.decodeBool("WATCH_SAMPLE")) {
                    ClipboardUtils.copyText(activity, view.viewBinding.etUnqualified.text)
                    ToastUtil.showCenterToast(activity, activity.getString(R.string.already_copy), 0)
                }
                return@setOnClickListener
            } else if (this == view.viewBinding.tvStatus) {
                // The postil callback fires only for postilStatus "1". Calling toString() on a
                // null postil or updateTime passes the text "null".
                if (getItem(position).postilStatus == "1") {
                    postilCallback(
                        getItem(position).postil.toString(),
                        getItem(position).updateTime.toString()
                    )
                }
                return@setOnClickListener
            } else if (this == view.viewBinding.tvPointDeductionInstructions) {
                // The first argument tells the callback which text it gets: 0 means
                // subMarkExplain, from tvPointDeductionInstructions, and 1 means fillExplain, from
                // tvInputInstructions.
                instructionsCallback(0, getItem(position).subMarkExplain.toString())
                return@setOnClickListener
            } else if (this == view.viewBinding.tvInputInstructions) {
                instructionsCallback(1, getItem(position).fillExplain.toString())
                return@setOnClickListener
            }


        }
    }

    /**
     * 设置view
     * @param view PreviewChildSubmitReportVHolder
     * @param position Int
     */
    private fun setView(view: PreviewChildSubmitReportVHolder, position: Int) {
        // checkType "0" and "1" fall out of the when into the mark-based rules below. "2" shows
        // only the qualified section, with no score, and returns. Any other value returns at once,
        // leaving visibility as the recycled holder last had it.
        when (getItem(position).checkType) {
            "0" -> {

            }

            "1" -> {

            }

            "2" -> {
                view.viewBinding.llScore.visibility = View.GONE
                view.viewBinding.view2.visibility = View.GONE

                view.viewBinding.llExperienceDescription.visibility = View.VISIBLE
                view.viewBinding.etQualified.visibility = View.VISIBLE
                view.viewBinding.llQualifiedRecord.visibility = View.VISIBLE
                view.viewBinding.llQualifiedAddPicture.visibility = View.VISIBLE
                view.viewBinding.view3.visibility = View.GONE
                view.viewBinding.rlQualifiedRecord.visibility = View.GONE
                view.viewBinding.view4.visibility = View.GONE
                view.viewBinding.llUnqualifiedDescription.visibility = View.GONE
                view.viewBinding.etUnqualified.visibility = View.GONE
                view.viewBinding.llUnqualifiedPicture.visibility = View.GONE
                view.viewBinding.view5.visibility = View.GONE
                view.viewBinding.llUnqualifiedAddPicture.visibility = View.GONE
                return
            }

            else -> {
                return
            }
        }

        // Mark and totalMark are each turned to Double and truncated to Int before comparing, so
        // fractions are dropped: mark 4.5 with totalMark 5 compares 4 against 5. The three ifs
        // below are not chained with else, so a later match overrides an earlier one.
        view.viewBinding.llScore.visibility = View.VISIBLE
        view.viewBinding.view2.visibility = View.VISIBLE
        // A full mark shows only the qualified section. For example, mark 5.9 with totalMark 5
        // truncates to 5 == 5 and counts as full.
        if (getItem(position).mark.toDouble().toInt() == getItem(position).totalMark.toDouble().toInt()) {
            view.viewBinding.llExperienceDescription.visibility = View.VISIBLE
            view.viewBinding.etQualified.visibility = View.VISIBLE
            view.viewBinding.llQualifiedRecord.visibility = View.VISIBLE
            view.viewBinding.llQualifiedAddPicture.visibility = View.VISIBLE
            view.viewBinding.view3.visibility = View.GONE
            view.viewBinding.rlQualifiedRecord.visibility = View.GONE

            view.viewBinding.view4.visibility = View.GONE
            view.viewBinding.llUnqualifiedDescription.visibility = View.GONE
            view.viewBinding.etUnqualified.visibility = View.GONE
            view.viewBinding.llUnqualifiedPicture.visibility = View.GONE
            view.viewBinding.view5.visibility = View.GONE
            view.viewBinding.llUnqualifiedAddPicture.visibility = View.GONE
        }
        // A partial mark, nonzero and below totalMark after truncation, shows both sections. The
        // unqualified picture adder appears only when problemProof is "0". A negative mark also
        // lands here.
        if (getItem(position).mark.toDouble().toInt() < getItem(position).totalMark.toDouble()
                .toInt() && getItem(
                position
            ).mark.toDouble().toInt() != 0
        ) {

            if (getItem(position).problemProof != "0") {
                view.viewBinding.view5.visibility = View.GONE
                view.viewBinding.llUnqualifiedAddPicture.visibility = View.GONE
            } else {
                view.viewBinding.view5.visibility = View.VISIBLE
                view.viewBinding.llUnqualifiedAddPicture.visibility = View.VISIBLE
            }
            view.viewBinding.llScore.visibility = View.VISIBLE
            view.viewBinding.view2.visibility = View.VISIBLE

            view.viewBinding.llExperienceDescription.visibility = View.VISIBLE
            view.viewBinding.etQualified.visibility = View.VISIBLE
            view.viewBinding.llQualifiedRecord.visibility = View.VISIBLE
            view.viewBinding.llQualifiedAddPicture.visibility = View.VISIBLE
            view.viewBinding.view3.visibility = View.GONE
            view.viewBinding.rlQualifiedRecord.visibility = View.GONE
            view.viewBinding.view4.visibility = View.GONE
            view.viewBinding.llUnqualifiedDescription.visibility = View.VISIBLE
            view.viewBinding.etUnqualified.visibility = View.VISIBLE
            view.viewBinding.llUnqualifiedPicture.visibility = View.VISIBLE
        }
        // A zero mark hides the qualified section and shows the unqualified one. This check runs
        // last, so with mark 0 and totalMark 0 the full-mark branch also matches, but these
        // settings win. A mark above totalMark matches none of the three, so only llScore and
        // view2 are set.
        if (getItem(position).mark.toDouble().toInt() == 0) {

            view.viewBinding.llScore.visibility = View.VISIBLE
            view.viewBinding.view2.visibility = View.VISIBLE

            view.viewBinding.llExperienceDescription.visibility = View.GONE
            view.viewBinding.etQualified.visibility = View.GONE
            view.viewBinding.llQualifiedRecord.visibility = View.GONE
            view.viewBinding.llQualifiedAddPicture.visibility = View.GONE
            view.viewBinding.view3.visibility = View.GONE
            view.viewBinding.rlQualifiedRecord.visibility = View.GONE
            view.viewBinding.view4.visibility = View.GONE
            view.viewBinding.llUnqualifiedDescription.visibility = View.VISIBLE
            view.viewBinding.etUnqualified.visibility = View.VISIBLE
            view.viewBinding.llUnqualifiedPicture.visibility = View.VISIBLE
            // There is no else here, so with problemProof "0", view5 and llUnqualifiedAddPicture
            // keep whatever visibility they already had.
            if (getItem(position).problemProof != "0") {
                view.viewBinding.view5.visibility = View.GONE
                view.viewBinding.llUnqualifiedAddPicture.visibility = View.GONE
            }
        }

    }

    /**
     * 设置是否选择
     * @param view PreviewChildSubmitReportVHolder
     * @param position Int
     */
    private fun setSwitch(view: PreviewChildSubmitReportVHolder, position: Int) {

        // whetherChoice 1 checks Yes and shows the choice row; any other value, including 0,
        // checks No and hides the row.
        if (getItem(position).whetherChoice == 1) {
            view.viewBinding.rbYes.isChecked = true
            view.viewBinding.rlWhetherChoice.visibility = View.VISIBLE
        } else {
            view.viewBinding.rbNo.isChecked = true
            view.viewBinding.rlWhetherChoice.visibility = View.GONE
        }

        // Both buttons are disabled, so the preview shows the stored choice without allowing it to
        // change.
        view.viewBinding.rbYes.isEnabled = false
        view.viewBinding.rbNo.isEnabled = false


    }


    // The holder keeps the whole generated binding, so bind and click code reach child views as
    // fields without findViewById.
    class PreviewChildSubmitReportVHolder(val viewBinding: ViewChildSubmitReportPreviewBinding) :
        RecyclerView.ViewHolder(viewBinding.root)


}
