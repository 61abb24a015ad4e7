package com.teldatro.mysteryshopping.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.teldatro.model.earnings.Records
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.databinding.ViewEarningsDetailBinding

/**
 * Shows one row per earnings Records entry, with its month, its monthly total and a nested list of
 * that month's entries. Every bind creates a new EarningsDetailChildAdapter and
 * LinearLayoutManager for the inner RecyclerView. It then submits the record's childVoList
 * directly, without copying it first.
 */
class EarningsDetailAdapter(private val activity: Activity) :
    ListAdapter<Records, EarningsDetailAdapter.EarningsDetailHolder>(
        EarningsDetailDifferCallBack
    ) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): EarningsDetailHolder {
        val binding =
            ViewEarningsDetailBinding.inflate(LayoutInflater.from(parent.context))
        return EarningsDetailHolder(
            binding
        )
    }

    override fun onBindViewHolder(holder: EarningsDetailHolder, position: Int) {
        // This keeps characters 5 and 6 of dateConversion, which are the month digits if the
        // string starts in the form "yyyy-MM". It throws if the string is shorter than 7
        // characters.
        holder.viewBinding.tvMonth.text = getItem(position).dateConversion.substring(5,7)
        // everyMonthSum is inserted into the str_yuan format string.
        holder.viewBinding.tvAccumulatedIncome.text =activity.getString(R.string.str_yuan,getItem(position).everyMonthSum)
        var earningsDetailChildAdapter = EarningsDetailChildAdapter(activity)
        holder.viewBinding.recyclerView.setLayoutManager(LinearLayoutManager(activity))
        holder.viewBinding.recyclerView.adapter = earningsDetailChildAdapter
        earningsDetailChildAdapter.submitList(getItem(position).childVoList)

    }

    class EarningsDetailHolder(val viewBinding: ViewEarningsDetailBinding) :
        RecyclerView.ViewHolder(viewBinding.root)
}
