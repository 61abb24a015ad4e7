/*
 * Shows each detection template of a task requirement as a single text row in a RecyclerView. It
 * builds on the shared base adapter, which supplies the list and the inflater. Tapping any row
 * runs the same no-argument callback, so the caller is not told which row was tapped.
 */
package com.teldatro.mysteryshopping.adapter.task

import android.app.Activity
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.teldatro.model.task.TaskRequirementModel
import com.teldatro.mysteryshopping.databinding.ViewCheckItemBinding
import com.teldatro.ui.adapter.BaseRecyclerViewAdapter

class CheckItemAdapter(val activity: Activity, val callback: () -> Unit = {}) : BaseRecyclerViewAdapter<TaskRequirementModel.ShopDetectTemplatePojos>(activity) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CheckItemViewHolder(ViewCheckItemBinding.inflate(layoutInflater))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The cast holds because onCreateViewHolder only ever creates CheckItemViewHolder.
        bindContent(holder as CheckItemViewHolder, position)
    }

    private fun bindContent(holder: CheckItemViewHolder, position: Int) {
        holder.viewBinding.tvContent.text = list[position].templateName
        holder.viewBinding.tvContent.setOnClickListener {
            callback()
        }
    }

    inner class CheckItemViewHolder(binding: ViewCheckItemBinding) : RecyclerView.ViewHolder(binding.root){
        val viewBinding = binding
    }
}
