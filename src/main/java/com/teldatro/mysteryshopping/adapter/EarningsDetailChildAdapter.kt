package com.teldatro.mysteryshopping.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.teldatro.model.earnings.ChildVoList
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.databinding.ViewEarningsDetailChildBinding
import com.teldatro.utils.DateFormatUtil

/**
 * Shows a month's earnings entries as rows of task name, shortened date and amount. ListAdapter
 * diffs them with EarningsDetailChildDifferCallBack, and the activity supplies the format string.
 */
class EarningsDetailChildAdapter(val activity: Activity) :
    ListAdapter<ChildVoList, EarningsDetailChildAdapter.EarningsDetailChildViewHolder>(
        EarningsDetailChildDifferCallBack
    ) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): EarningsDetailChildViewHolder {
        val binding =
            ViewEarningsDetailChildBinding.inflate(LayoutInflater.from(parent.context))
        return EarningsDetailChildViewHolder(
            binding
        )
    }

    override fun onBindViewHolder(holder: EarningsDetailChildViewHolder, position: Int) {
        holder.viewBinding.tvTaskName.text = getItem(position).taskName
        // The date uses the same rule as the credit rows: the first 10 characters of createTime go
        // through DateFormatUtil.getYMDChinese, and the first 5 characters of the result are
        // dropped. A createTime shorter than 10 characters throws.
        holder.viewBinding.tvDate.text =
            DateFormatUtil.getYMDChinese(getItem(position).createTime.substring(0, 10)).substring(5)
        // Every amount uses str_plus_score, since these rows have no negative branch.
        holder.viewBinding.tvEarnings.text = activity.getString(
            R.string.str_plus_score,
            getItem(position).money.toString()
        )
    }

    class EarningsDetailChildViewHolder(val viewBinding: ViewEarningsDetailChildBinding) :
        RecyclerView.ViewHolder(viewBinding.root)
}
