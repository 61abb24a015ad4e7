/*
 * DiffUtil item callback for UserTaskLogs entries. The id pairs old and new entries, and only for
 * a paired entry does == decide whether its row is rebound or left as is.
 */
package com.teldatro.mysteryshopping.adapter

import androidx.recyclerview.widget.DiffUtil
import com.teldatro.model.task.TaskLogModel

/**
 * Log entries match by id; contents by all fields.
 */
object TaskLogDifferCallBack : DiffUtil.ItemCallback<TaskLogModel.UserTaskLogs>() {
    override fun areItemsTheSame(oldItem: TaskLogModel.UserTaskLogs, newItem: TaskLogModel.UserTaskLogs): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: TaskLogModel.UserTaskLogs, newItem: TaskLogModel.UserTaskLogs): Boolean {
        return oldItem == newItem
    }
}
