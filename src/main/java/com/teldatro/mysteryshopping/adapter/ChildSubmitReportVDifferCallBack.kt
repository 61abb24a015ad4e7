/*
 * DiffUtil item callback for CheckPointChildModel rows. For example, an old row and a new row both
 * with id 3 pair up; if == finds them unequal, that row is rebound in place rather than removed
 * and inserted.
 */
package com.teldatro.mysteryshopping.adapter

import androidx.recyclerview.widget.DiffUtil
import com.teldatro.model.report.CheckPointChildModel

/**
 * Check points match by id; contents by all fields.
 */
object ChildSubmitReportVDifferCallBack : DiffUtil.ItemCallback<CheckPointChildModel>() {
    override fun areItemsTheSame(oldItem: CheckPointChildModel, newItem: CheckPointChildModel): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: CheckPointChildModel, newItem: CheckPointChildModel): Boolean {
        return oldItem == newItem
    }
}
