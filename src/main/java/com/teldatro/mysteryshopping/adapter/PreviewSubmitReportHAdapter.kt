/*
 * Shows a horizontal list of checkpoint groups, each with its title and a count of its complete
 * reports out of the total. Each bind works out that count and shows an underline only on items
 * whose checked flag is set. The first bind marks item 0 as checked. A tap passes the adapter
 * position to the callback, then moves the checked flag to the tapped item and redraws every row.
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

class PreviewSubmitReportHAdapter(
    var activity: Activity,
    private val callback:(itemPosition:Int) -> Unit = {}
) : ListAdapter<CheckPointModel, PreviewSubmitReportHAdapter.PreviewSubmitReportHHolder>(PreviewSubmitReportHDifferCallBack){

    private var viewList = arrayListOf<View>()
    private var firstIn = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewSubmitReportHHolder {
        return PreviewSubmitReportHHolder(ViewSubmitReportHBinding.inflate(LayoutInflater.from(parent.context)))
    }

    override fun onBindViewHolder(holder: PreviewSubmitReportHHolder, position: Int) {
        holder.viewBinding.tvTitle.text = getItem(position).parentClassName
        // Counts the reports that are not missing any required content
        var count = 0
        // A report with whetherChoice 0 is always counted. Any other report is skipped when a rule
        // below fails, using return@forEach, which only ends this element's lambda.
        getItem(position).reports.forEach {
            if (it.whetherChoice!=0){
                // Type "2" needs qualified text of at least 15 characters unless a qualified
                // recording exists, so text "ok" with no recording is not counted.
                if (it.checkType == "2"){
                    if ((it.qualifiedText.isNullOrEmpty() && it.qualifiedRecording.isNullOrEmpty())
                        ||(it.qualifiedRecording.isNullOrEmpty() && it.qualifiedText?.length!! < 15)){
                        return@forEach
                    }
                }else{
                    // Marks are parsed as doubles and truncated, so a mark of "8.5" out of "10"
                    // compares as 8 < 10. A full nonzero mark needs the qualified proof. A partial
                    // nonzero mark also needs unqualified text of 15 or more characters, plus a
                    // picture when problemProof is "0". A zero mark needs that same unqualified
                    // text, plus a picture when problemProof is "0".
                    if(((it.mark.toDouble().toInt()==it.totalMark.toDouble().toInt()&&it.totalMark.toDouble().toInt()!=0)&&
                      ((it.qualifiedText.isNullOrEmpty() && it.qualifiedRecording.isNullOrEmpty())||
                      (it.qualifiedRecording.isNullOrEmpty() && it.qualifiedText?.length!! < 15)))
                        ||(it.mark.toDouble().toInt()<it.totalMark.toDouble().toInt()&&it.mark.toDouble().toInt()!=0&&
                      ((it.qualifiedText.isNullOrEmpty() && it.qualifiedRecording.isNullOrEmpty())||
                      (it.qualifiedRecording.isNullOrEmpty() && it.qualifiedText?.length!! < 15)||
                              it.unqualifiedText.isNullOrEmpty()||it.unqualifiedText?.length!! < 15||
                     (it.problemProof == "0" && it.unqualifiedPicture.isNullOrEmpty())))
                        ||(it.mark.toDouble().toInt() == 0 && (it.unqualifiedText.isNullOrEmpty()
                                ||it.unqualifiedText?.length!! < 15||
                        (it.problemProof == "0" && (it.unqualifiedText == null
                                ||it.unqualifiedPicture.isNullOrEmpty()
                                ||it.unqualifiedText?.length!! < 15))))){
                        return@forEach
                    }
                }
            }
            count ++
        }
        holder.viewBinding.tvScorePercent.setTextColor(ContextCompat.getColor(activity, R.color.color_FFB0B0B0))
        holder.viewBinding.tvScorePercent.text = activity.getString(R.string.str_submit_report_score_percent,count,getItem(position).reports.size)

        // INVISIBLE hides the score for an empty group but keeps its space in the layout.
        if (getItem(position).reports.isEmpty()){
            holder.viewBinding.tvScorePercent.visibility = View.INVISIBLE
        }else{
            holder.viewBinding.tvScorePercent.visibility = View.VISIBLE
        }

        holder.viewBinding.root.setOnClickListener {
            // The position is read at click time, because the bound position can be stale after
            // list changes.
            val clickPosition = holder.adapterPosition
            if (clickPosition != RecyclerView.NO_POSITION) {
                callback.invoke(clickPosition)
                setCurrentPosition(clickPosition)
            }
        }

        viewList.add(holder.viewBinding.viewLine)

        if (firstIn){
            getItem(0).checked = true
            firstIn = false
        }
        if (getItem(position).checked){
            holder.viewBinding.viewLine.visibility = View.VISIBLE
        }else{
            holder.viewBinding.viewLine.visibility = View.INVISIBLE
        }

    }

    // Clearing every flag first leaves only one item underlined. A full refresh is used because
    // both the old and the new row change.
    fun setCurrentPosition(clickPosition: Int){
        currentList.forEach {
            it.checked = false
        }
        getItem(clickPosition).checked = true
        notifyDataSetChanged()
    }

    class PreviewSubmitReportHHolder(val viewBinding: ViewSubmitReportHBinding) :
        RecyclerView.ViewHolder(viewBinding.root)
}
