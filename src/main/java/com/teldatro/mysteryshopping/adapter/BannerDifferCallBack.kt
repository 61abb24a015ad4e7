/*
 * Diff rules for Int banner lists: equal values are the same item, and contents always count as
 * changed, forcing a rebind.
 */
package com.teldatro.mysteryshopping.adapter

import androidx.recyclerview.widget.DiffUtil

object BannerDifferCallBack : DiffUtil.ItemCallback<Int>() {
    override fun areContentsTheSame(oldItem: Int, newItem: Int): Boolean {
        return false
    }

    override fun areItemsTheSame(oldItem: Int, newItem: Int): Boolean {
        return oldItem == newItem
    }
}
