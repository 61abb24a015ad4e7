/*
 * DiffUtil item callback for TemplateVos groups. Two groups with the same parentClassName count as
 * one item that may have moved, and only then does == decide whether its row must be rebound.
 */
package com.teldatro.mysteryshopping.adapter

import androidx.recyclerview.widget.DiffUtil
import com.teldatro.model.task.TaskRequirementModel

/**
 * Check item groups match by class name; contents by all fields.
 */
object CheckItemDialogDifferCallBack : DiffUtil.ItemCallback<TaskRequirementModel.TemplateVos>() {
    override fun areItemsTheSame(oldItem: TaskRequirementModel.TemplateVos, newItem: TaskRequirementModel.TemplateVos): Boolean {
        return oldItem.parentClassName == newItem.parentClassName
    }

    override fun areContentsTheSame(oldItem: TaskRequirementModel.TemplateVos, newItem: TaskRequirementModel.TemplateVos): Boolean {
        return oldItem == newItem
    }
}
