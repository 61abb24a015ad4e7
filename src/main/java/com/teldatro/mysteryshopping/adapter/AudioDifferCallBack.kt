/*
 * Diff rules for Document lists: equal documents count as the same item, and contents always
 * report a change, so matches are rebound.
 */
package com.teldatro.mysteryshopping.adapter

import androidx.recyclerview.widget.DiffUtil
import com.teldatro.model.document.Document

object AudioDifferCallBack : DiffUtil.ItemCallback<Document>() {
    override fun areItemsTheSame(oldItem: Document, newItem: Document): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: Document, newItem: Document): Boolean {
        return false
    }
}
