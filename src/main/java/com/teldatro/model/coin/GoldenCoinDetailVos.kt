/*
 * One coin entry: an Int amount, its description, a time string and an Int isAdd flag.
 */
package com.teldatro.model.coin

data class GoldenCoinDetailVos(
        var coin: Int,
        var coinDesc: String,
        var time: String,
        var isAdd: Int)
