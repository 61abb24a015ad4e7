/*
 * DiffUtil item callback for ShopDetectTemplatePojos rows. Rows are paired by id, and a paired row
 * is rebound only when == finds the old and new values unequal.
 */
package com.teldatro.mysteryshopping.adapter

import androidx.recyclerview.widget.DiffUtil
import com.teldatro.model.task.TaskRequirementModel

/**
 * Check items match by template id; contents by all fields.
 */
object CheckItemDialogChildDifferCallBack : DiffUtil.ItemCallback<TaskRequirementModel.ShopDetectTemplatePojos>() {
    override fun areItemsTheSame(oldItem: TaskRequirementModel.ShopDetectTemplatePojos, newItem: TaskRequirementModel.ShopDetectTemplatePojos): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: TaskRequirementModel.ShopDetectTemplatePojos, newItem: TaskRequirementModel.ShopDetectTemplatePojos): Boolean {
        // DiffUtil calls this only for pairs that areItemsTheSame has already matched by id.
        return oldItem == newItem
    }
}
