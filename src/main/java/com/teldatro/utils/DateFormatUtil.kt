/*
 * Calendar helpers: the day count of a month with leap-year handling, and rewriting a
 * year-month-day string with Chinese year, month and day markers.
 */
package com.teldatro.utils

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateFormatUtil {



    fun getOneMonthDays(y: Int, m: Int): Int {
        return when (m) {
            1, 3, 5, 7, 8, 10, 12 -> 31
            4, 6, 9, 11 -> 30
            else -> if (y % 4 == 0 && y % 100 != 0 || y % 400 == 0) 29 else 28
        }
    }


    fun getYMDChinese(date: String): String {
        var ymd = ""
            var sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            var date = sdf.parse("$date 00:00:00", ParsePosition(0))
            val sbDate = Date(date.time)
            sdf = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
            ymd = sdf.format(sbDate)

        return ymd
    }
}
