/*
 * Four earnings amounts, all stored as Int, including the summary total.
 */
package com.teldatro.model.earnings

data class EarningsSumModel(
    var accumulatedAmountOfLastMonth:Int,
    var monthlyAccumulatedAmount:Int,
    var amountToBeRecorded:Int,
    //总收益
    var summary:Int
)
