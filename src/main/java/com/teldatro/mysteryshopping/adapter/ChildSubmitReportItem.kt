package com.teldatro.mysteryshopping.adapter

import com.teldatro.model.report.CheckPointChildModel

/**
 * The row item at position, for the helper classes of ChildSubmitReportVAdapter, which cannot call
 * the protected ListAdapter.getItem.
 */
fun getItem(adapter: ChildSubmitReportVAdapter, position: Int): CheckPointChildModel {
    return adapter.currentList[position]
}
