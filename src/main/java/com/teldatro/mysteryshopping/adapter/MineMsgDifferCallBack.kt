package com.teldatro.mysteryshopping.adapter

import androidx.recyclerview.widget.DiffUtil
import com.teldatro.model.msg.Records

/**
 * Messages match by id; contents by all fields, so a read status change rebinds the row.
 */
object MineMsgDifferCallBack : DiffUtil.ItemCallback<Records>() {
    override fun areItemsTheSame(oldItem: Records, newItem: Records): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Records, newItem: Records): Boolean {
        return oldItem == newItem
    }
}
