/*
 * A no-op callback that accepts a list of checkpoint child models and ignores it.
 */
package com.teldatro.mysteryshopping.adapter

import com.teldatro.model.report.CheckPointChildModel

object IgnoreListCallback : (List<CheckPointChildModel>) -> Unit {
    override fun invoke(p1: List<CheckPointChildModel>) = Unit
}
