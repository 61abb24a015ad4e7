/*
 * Lists recording rules as plain text rows, showing only each rule's taskRecordingTitle. Rows are
 * inflated against the parent without attaching, and binding casts every holder to TextViewHolder,
 * so this adapter serves a single view type.
 */
package com.teldatro.mysteryshopping.adapter.task

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teldatro.model.task.TaskModel
import com.teldatro.mysteryshopping.databinding.ViewTextBinding
import com.teldatro.ui.adapter.BaseRecyclerViewAdapter

class TextAdapter(
    val activity: Activity,
) : BaseRecyclerViewAdapter<TaskModel.RecordingRulePojos>(activity) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TextViewHolder(
            ViewTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The base class's onBindViewHolder runs before the title is written.
        bindContent(holder as TextViewHolder, position)
    }

    private fun bindContent(holder: TextViewHolder, position: Int) {
        holder.viewBinding.tv.text = list[position].taskRecordingTitle
    }

    inner class TextViewHolder(val viewBinding: ViewTextBinding) :
        RecyclerView.ViewHolder(
            viewBinding.root
        )
}
