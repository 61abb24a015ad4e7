/*
 * Shows check-item groups as a two-level list. Each outer row shows a TemplateVos parentClassName,
 * with a nested RecyclerView below it that lists the group's ShopDetectTemplatePojos through a
 * CheckItemDialogChildAdapter.
 */
package com.teldatro.mysteryshopping.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.teldatro.model.task.TaskRequirementModel
import com.teldatro.mysteryshopping.databinding.ItemCheckItemBinding

class CheckItemDialogAdapter(val activity: Activity) :
    ListAdapter<TaskRequirementModel.TemplateVos, CheckItemDialogAdapter.CheckItemDialogHolder>(
        CheckItemDialogDifferCallBack
    ) {

    class CheckItemDialogHolder(binding: ItemCheckItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val viewBinding = binding
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckItemDialogHolder {
        val viewBinding = ItemCheckItemBinding.inflate(LayoutInflater.from(parent.context))
        return CheckItemDialogHolder(viewBinding)
    }

    /**
     * Each bind builds a new child adapter and LinearLayoutManager, so a recycled holder never
     * keeps the previous group's nested list or scroll state.
     */
    override fun onBindViewHolder(holder: CheckItemDialogHolder, position: Int) {
        holder.viewBinding.tvTitle.text = getItem(position).parentClassName
        val adapter = CheckItemDialogChildAdapter(activity)
        val linearLayoutManager = LinearLayoutManager(activity)
        holder.viewBinding.recyclerView.layoutManager = linearLayoutManager
        holder.viewBinding.recyclerView.adapter = adapter
        // The child adapter is new and has no earlier list, so ListAdapter shows this group's
        // entries straight away without diffing against old ones.
        adapter.submitList(getItem(position).shopDetectTemplatePojos)
    }

}
