/*
 * Pairs a date string with a mutable list of GoldenCoinDetailVos entries.
 */
package com.teldatro.model.coin

data class GoldenCoinDetailModel(
        var date: String,
        var coinDetailMonthVo: MutableList<GoldenCoinDetailVos>
)
