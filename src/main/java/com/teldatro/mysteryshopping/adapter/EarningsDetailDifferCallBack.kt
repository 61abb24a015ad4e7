package com.teldatro.mysteryshopping.adapter

import androidx.recyclerview.widget.DiffUtil
import com.teldatro.model.earnings.Records

/**
 * Monthly earnings groups match by month; contents by all fields, the entry list included.
 */
object EarningsDetailDifferCallBack : DiffUtil.ItemCallback<Records>() {
    override fun areItemsTheSame(oldItem: Records, newItem: Records): Boolean {
        return oldItem.dateConversion == newItem.dateConversion
    }

    override fun areContentsTheSame(oldItem: Records, newItem: Records): Boolean {
        return oldItem == newItem
    }
}
