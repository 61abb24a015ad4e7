/*
 * Groups ChildVoList entries under a date string, with everyMonthSum kept as text.
 */
package com.teldatro.model.earnings

data class Records(
    var dateConversion: String,
    var childVoList: List<ChildVoList>,
    var everyMonthSum: String
)
