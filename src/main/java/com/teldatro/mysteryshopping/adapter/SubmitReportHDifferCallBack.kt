package com.teldatro.mysteryshopping.adapter

import androidx.recyclerview.widget.DiffUtil
import com.teldatro.model.report.CheckPointModel

/**
 * Check point classes match by class name; contents by all fields.
 */
object SubmitReportHDifferCallBack : DiffUtil.ItemCallback<CheckPointModel>() {
    override fun areItemsTheSame(oldItem: CheckPointModel, newItem: CheckPointModel): Boolean {
        return oldItem.parentClassName == newItem.parentClassName
    }

    override fun areContentsTheSame(oldItem: CheckPointModel, newItem: CheckPointModel): Boolean {
        return oldItem == newItem
    }
}
