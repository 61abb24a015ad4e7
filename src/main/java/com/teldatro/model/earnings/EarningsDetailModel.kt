/*
 * Carries total, current and size counts with a list of Records.
 */
package com.teldatro.model.earnings

data class EarningsDetailModel(
    var total:Int,
    var current:Int,
    var size:Int,
    var records:List<Records>
)
