package com.teldatro.mysteryshopping.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * Guide pages are plain strings, so identity and contents are both the string itself.
 */
object GuidePageDifferCallBack : DiffUtil.ItemCallback<String>() {
    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }
}
