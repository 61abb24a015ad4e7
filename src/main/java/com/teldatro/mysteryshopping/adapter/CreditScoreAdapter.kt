package com.teldatro.mysteryshopping.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.teldatro.model.credit.CreditCurveModel
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.databinding.ViewCreditScoreBinding
import com.teldatro.utils.ClickUtil
import com.teldatro.utils.expand

/**
 * Draws a column chart of CreditCurveModel items, one column per item, where each filled bar's
 * height is the score's share of the full column. The item whose clicked flag is set shows its
 * score above the bar, a selector background and a darker day label. Tapping a column calls
 * callback with the current list and the bound position. The caller is expected to change the
 * clicked flags and submit a new list, which CreditScoreDifferCallBack turns into rebinds.
 */
class CreditScoreAdapter(
    val activity: Activity,
    val callback: (list: List<CreditCurveModel>, position: Int) -> Unit = { _, _ -> }
) :
    ListAdapter<CreditCurveModel, CreditScoreAdapter.CreditScoreHolder>(
        CreditScoreDifferCallBack
    ) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CreditScoreHolder {
        val binding =
            ViewCreditScoreBinding.inflate(LayoutInflater.from(parent.context))
        return CreditScoreHolder(
            binding
        )
    }

    override fun onBindViewHolder(holder: CreditScoreHolder, position: Int) {
        // The height of view is the full-bar height, so the layout must give view a fixed pixel
        // height. creditScore is a String, and toInt throws NumberFormatException if it is not an
        // integer.
        val mLayoutParams = holder.viewBinding.view.layoutParams
        if (getItem(position).creditScore.toInt() == 0) {
            // A zero score gets a 1-pixel bar instead of the computed height of 0.
            val params = holder.viewBinding.viewPercent.layoutParams
            params.height = 1
            holder.viewBinding.viewPercent.layoutParams = params
        } else {

            // Bar height is the score's share of 100 of the full bar height
            val params = holder.viewBinding.viewPercent.layoutParams
            // For example, with a full height of 200 and a score of 75 the bar is 200 * 75 / 100 =
            // 150. Integer division truncates, so a score of 1 on a 50-pixel column also gives 0.
            params.height =
                mLayoutParams.height * getItem(position).creditScore.toInt() / 100
            holder.viewBinding.viewPercent.layoutParams = params
        }
        // The day of a "yyyy-MM-dd" time; the placeholders ("1".."14") are shown whole.
        holder.viewBinding.tvDay.text = getItem(position).time.substringAfterLast('-')
        if (getItem(position).clicked) {
            holder.viewBinding.tvPopScore.text = getItem(position).creditScore
            holder.viewBinding.tvPopScore.visibility = View.VISIBLE
            holder.viewBinding.cl.setBackgroundResource(R.drawable.bg_credit_score_selector)
            holder.viewBinding.tvDay.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.color_FF161616
                )
            )

        } else {
            // The pop-up text is cleared and set INVISIBLE rather than GONE, so it keeps its space
            // and the bars stay aligned whichever column is selected.
            holder.viewBinding.tvPopScore.text = ""
            holder.viewBinding.tvPopScore.visibility = View.INVISIBLE
            holder.viewBinding.cl.setBackgroundResource(R.color.white)
            holder.viewBinding.tvDay.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.color_FFB0B0B0
                )
            )

        }
        holder.viewBinding.view.expand(10, 10)
        holder.viewBinding.viewPercent.expand(10, 10)
        // A tap on either the bar or the column behind it reports the same thing, so both branches
        // call callback. The position used is the one captured in this bind.
        ClickUtil.setOnClickListener(arrayOf(holder.viewBinding.viewPercent,holder.viewBinding.view)) {
            when (it) {
                holder.viewBinding.viewPercent -> {
                    callback(currentList, position)
                }
                holder.viewBinding.view -> {
                    callback(currentList, position)
                }
            }
        }
    }

    class CreditScoreHolder(val viewBinding: ViewCreditScoreBinding) :
        RecyclerView.ViewHolder(viewBinding.root)
}
