package com.teldatro.mysteryshopping.adapter

import androidx.recyclerview.widget.DiffUtil
import com.teldatro.model.credit.CreditCurveModel

/**
 * Tells ListAdapter how to compare chart items. Items match by equals, and only a change in
 * clicked counts as a content change, so selection changes redraw the columns.
 */
object CreditScoreDifferCallBack : DiffUtil.ItemCallback<CreditCurveModel>() {
    override fun areItemsTheSame(
        oldItem: CreditCurveModel,
        newItem: CreditCurveModel
    ): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: CreditCurveModel,
        newItem: CreditCurveModel
    ): Boolean {
        return oldItem.clicked == newItem.clicked
    }
}
