/*
 * Shows a task's recording rules as read-only rows, each with a title and a description taken from
 * TaskModel.RecordingRulePojos, with no click handling.
 */
package com.teldatro.mysteryshopping.adapter

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teldatro.model.task.TaskModel
import com.teldatro.mysteryshopping.databinding.ViewTaskAttentionRecordFileBinding
import com.teldatro.ui.adapter.BaseRecyclerViewAdapter

class AttentionRecordAdapter(val activity: Activity) :
        BaseRecyclerViewAdapter<TaskModel.RecordingRulePojos>(activity) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ViewTaskAttentionRecordFileBinding.inflate(layoutInflater)
        // AttentionImgViewHolder here is this adapter's own inner class, bound to the record-file
        // layout.
        return AttentionImgViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The base class's bind logic runs before the row text is set.
        super.onBindViewHolder(holder, position)

        bindContent(holder as AttentionImgViewHolder, position)
    }

    private fun bindContent(holder: AttentionImgViewHolder, position: Int) {
        // A null title or description leaves the TextView empty.
        holder.viewBinding.tvTitle.text = getItem(position).taskRecordingTitle
        holder.viewBinding.tvDesc.text = getItem(position).taskRecordingDesc
    }

    inner class AttentionImgViewHolder(val viewBinding: ViewTaskAttentionRecordFileBinding) :
            RecyclerView.ViewHolder(viewBinding.root) {

            }
}
