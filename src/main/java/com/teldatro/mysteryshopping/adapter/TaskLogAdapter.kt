/*
 * Shows task log entries as a vertical timeline, each row holding a time and a message. Entries
 * with logStatus 9 or 11 are shown in a highlight colour with their remark appended. The connector
 * views above the first row and below the last row are hidden.
 */
package com.teldatro.mysteryshopping.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.teldatro.model.task.TaskLogModel
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.databinding.ViewTaskLogBinding

/**
 *task log adapter
 */
class TaskLogAdapter(val activity: Activity) :
    ListAdapter<TaskLogModel.UserTaskLogs, TaskLogAdapter.TaskLogViewHolder>(TaskLogDifferCallBack) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskLogViewHolder {
        // The row binding is inflated from the parent's context without being attached to the
        // parent.
        return TaskLogViewHolder(
            ViewTaskLogBinding.inflate(
                LayoutInflater.from(parent.context)
            )
        )
    }

    override fun onBindViewHolder(holder: TaskLogViewHolder, position: Int) {
        holder.viewBinding.tvDate.text = getItem(position).logTime
        // For these two statuses the text is logInfo followed by a colon and the remark. A null
        // remark leaves logInfo alone.
        if (getItem(position).logStatus == 9 || getItem(position).logStatus == 11) {
            if (getItem(position).remark == null) {
                holder.viewBinding.tvContent.text = getItem(position).logInfo
            } else {
                holder.viewBinding.tvContent.text = getItem(position).logInfo + ":" + getItem(position).remark
            }
            holder.viewBinding.tvContent.setTextColor(ContextCompat.getColor(activity, R.color.color_FFFF0000))
        }else{
            holder.viewBinding.tvContent.text = getItem(position).logInfo
            // A recycled holder may still carry the highlight colour, so this restores the colour
            // list the layout had when the holder was created.
            holder.viewBinding.tvContent.setTextColor(holder.defaultTextColors)
        }

        // Both connectors are reset to visible first because holders are reused between the ends
        // and the middle of the list.
        holder.viewBinding.viewTop.visibility = View.VISIBLE
        holder.viewBinding.viewBottom.visibility = View.VISIBLE
        // Because of the else-if, a one-item list hides only the top connector: position 0 equals
        // size − 1 there, but the first branch wins.
        if (position == 0) {
            holder.viewBinding.viewTop.visibility = View.GONE
        } else if (position == currentList.size - 1) {
            holder.viewBinding.viewBottom.visibility = View.GONE
        }
    }

    inner class TaskLogViewHolder(val viewBinding: ViewTaskLogBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        /**
         * This is read once at construction, before any bind has changed the text colour.
         */
        val defaultTextColors = viewBinding.tvContent.textColors
    }
}
