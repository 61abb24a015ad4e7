package com.teldatro.mysteryshopping.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.teldatro.model.credit.CreditDetailModel
import com.teldatro.model.credit.CreditDetailVos
import com.teldatro.mysteryshopping.databinding.ViewCreditDetailBinding

/**
 * Shows one row per CreditDetailModel, holding its date label and a nested vertical list of that
 * group's entries. Every bind builds a fresh CreditDetailChildAdapter and LinearLayoutManager for
 * the row's inner RecyclerView. This means a recycled holder drops the previous group's child
 * adapter, and the child list is never diffed against an earlier group.
 */
class CreditDifferDetailAdapter(private val activity: Activity) :
    ListAdapter<CreditDetailModel, CreditDifferDetailAdapter.CreditDetailHolder>(
        CreditDetailDifferCallBack
    ) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CreditDetailHolder {
        val binding = ViewCreditDetailBinding.inflate(LayoutInflater.from(parent.context))
        return CreditDetailHolder(
            binding
        )
    }

    override fun onBindViewHolder(holder: CreditDetailHolder, position: Int) {
        holder.viewBinding.tvMonth.text = getItem(position).date
        val creditDetailChildAdapter = CreditDetailChildAdapter(activity)
        holder.viewBinding.recyclerView.setLayoutManager(LinearLayoutManager(activity))
        holder.viewBinding.recyclerView.adapter = creditDetailChildAdapter
        // The entries are copied into a new list before submitList. The child adapter then holds
        // its own list, and later changes to the model's list cannot alter what its differ
        // compares against.
        val list = mutableListOf<CreditDetailVos>()
        list .addAll(getItem(position).creditDetailVos)
        creditDetailChildAdapter.submitList(list)
    }

    class CreditDetailHolder(val viewBinding: ViewCreditDetailBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

}
