/*
 * Lists CheckPointModel categories, showing for each one how many of its reports are complete out
 * of the total, in one colour when all are complete and another otherwise. While a row binds, the
 * count is worked out from each report's mark, proof flags, text, recording and pictures, then
 * stored back on the item as completeNum. Selection is kept as a checked flag on the items
 * themselves. The first bind marks item 0. A tap calls the callback with the position, then moves
 * the single selection there and rebinds every row.
 */
package com.teldatro.mysteryshopping.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.teldatro.model.report.CheckPointModel
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.databinding.ViewSubmitReportHBinding

/**
 *submit report HL adapter
 */
class SubmitReportHAdapter(var activity: Activity, private val callback: (position: Int) -> Unit = {}) :
    ListAdapter<CheckPointModel, SubmitReportHAdapter.SubmitReportHHolder>(SubmitReportHDifferCallBack) {

    // Stays true until the first bind, which selects item 0; after that only setCurrentPosition
    // changes the selection.
    private var firstIn = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubmitReportHHolder {
        return SubmitReportHHolder(
            ViewSubmitReportHBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: SubmitReportHHolder, position: Int) {
        holder.viewBinding.tvTitle.text = getItem(position).parentClassName
        // Every failed check below jumps with continue past the increment at the end of the loop,
        // so only reports that pass all checks are counted.
        var complete = 0
        // an item counts as complete when it is not chosen or its required text, recordings and pictures are present
        for (model in getItem(position).reports) {
            if (model.whetherChoice != 0) {
                // Reports with checkType "2" need text or a recording, text of at least 15
                // characters when there is no recording, and a qualified picture when
                // experienceProof is "0". For example, no recording and a 10-character text fails
                // the second check.
                if (model.checkType == "2") {
                    if ((model.qualifiedText == null || model.qualifiedText?.isEmpty() == true) &&
                        (model.qualifiedRecording == null || model.qualifiedRecording?.isEmpty() == true)
                    ) continue
                    if ((model.qualifiedRecording == null || model.qualifiedRecording?.isEmpty() == true) &&
                        model.qualifiedText?.length!! < 15
                    ) continue
                    if (model.experienceProof == "0" &&
                        (model.qualifiedPicture == null || model.qualifiedPicture?.isEmpty() == true)
                    ) continue
                } else {
                    // Full marks with a non-zero total need only the qualified evidence.
                    if (model.mark.toDouble() == model.totalMark.toDouble() && model.totalMark.toDouble() != 0.0) {
                        if ((model.qualifiedText == null || model.qualifiedText?.isEmpty() == true) &&
                            (model.qualifiedRecording == null || model.qualifiedRecording?.isEmpty() == true)
                        ) continue
                        if ((model.qualifiedRecording == null || model.qualifiedRecording?.isEmpty() == true) &&
                            model.qualifiedText?.length!! < 15
                        ) continue
                        if (model.experienceProof == "0" && model.mark.toDouble() != 0.0 &&
                            (model.qualifiedPicture == null || model.qualifiedPicture?.isEmpty() == true)
                        ) continue
                    }
                    // A partial, non-zero mark needs both sets of evidence: for example, mark 3 of
                    // totalMark 5 needs the qualified text or recording and picture, plus an
                    // unqualified text of 15 or more characters and, when problemProof is "0", an
                    // unqualified picture.
                    if (model.mark.toDouble() < model.totalMark.toDouble() && model.mark.toDouble() != 0.0) {
                        if ((model.qualifiedText == null || model.qualifiedText?.isEmpty() == true) &&
                            (model.qualifiedRecording == null || model.qualifiedRecording?.isEmpty() == true)
                        ) continue
                        if ((model.qualifiedRecording == null || model.qualifiedRecording?.isEmpty() == true) &&
                            model.qualifiedText?.length!! < 15
                        ) continue
                        if (model.experienceProof == "0" && model.mark.toDouble() != 0.0 &&
                            (model.qualifiedPicture == null || model.qualifiedPicture?.isEmpty() == true)
                        ) continue
                        if (model.unqualifiedText == null || model.unqualifiedText?.isEmpty() == true) continue
                        if (model.unqualifiedText?.length!! < 15) continue
                        if (model.problemProof == "0" &&
                            (model.unqualifiedPicture == null || model.unqualifiedPicture?.isEmpty() == true)
                        ) continue
                    }
                    // A zero mark needs only the unqualified evidence. This includes mark 0 with
                    // totalMark 0, which the full-mark branch rejects because it requires a
                    // non-zero total.
                    if (model.mark.toDouble() == 0.0) {
                        if (model.unqualifiedText == null || model.unqualifiedText?.isEmpty() == true) continue
                        if (model.unqualifiedText?.length!! < 15) continue
                        if (model.problemProof == "0" &&
                            (model.unqualifiedPicture == null || model.unqualifiedPicture?.isEmpty() == true)
                        ) continue
                    }
                }
            }
            complete ++
        }
        // Example: 4 of 5 complete gets the second colour and the text is formatted with 4 and 5.
        if (complete == getItem(position).reports.size) {
            holder.viewBinding.tvScorePercent.setTextColor(ContextCompat.getColor(activity, R.color.color_FF1CBB61))
        } else {
            holder.viewBinding.tvScorePercent.setTextColor(ContextCompat.getColor(activity, R.color.color_FFFF1111))
        }
        holder.viewBinding.tvScorePercent.text =
            activity.getString(R.string.str_submit_report_score_percent, complete, getItem(position).reports.size)
        // The count is written onto the model itself and is recomputed each time this row binds.
        getItem(position).completeNum = complete
        // An empty reports list would read 0 of 0. The count is hidden there but keeps its space
        // in the layout.
        if (getItem(position).reports.isEmpty()) {
            holder.viewBinding.tvScorePercent.visibility = View.INVISIBLE
        } else {
            holder.viewBinding.tvScorePercent.visibility = View.VISIBLE
        }
        holder.viewBinding.root.setOnClickListener {
            val currentPosition = holder.adapterPosition
            // The position is read at tap time. The callback runs before the selection moves.
            if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            callback(currentPosition)
            setCurrentPosition(currentPosition)
        }

        // This runs on whichever row binds first, but it always marks item 0 as checked.
        if (firstIn) {
            getItem(0).checked = true
            firstIn = false
        }

        // The line under a row shows only for the checked item.
        if (getItem(position).checked) {
            holder.viewBinding.viewLine.visibility = View.VISIBLE
        } else {
            holder.viewBinding.viewLine.visibility = View.INVISIBLE
        }
    }

    // Keeps a single selection by clearing checked on every item and setting it on one.
    // notifyDataSetChanged then rebinds all rows, so both the old and the new selected row redraw.
    fun setCurrentPosition(position: Int) {
        currentList.forEach {
            it.checked = false
        }
        getItem(position).checked = true
        notifyDataSetChanged()
    }


    class SubmitReportHHolder(val viewBinding: ViewSubmitReportHBinding) :
        RecyclerView.ViewHolder(viewBinding.root)
}
