/*
 * Supplies date and time helpers: current-clock strings in several layouts, field extraction from
 * fixed-position "yyyy-MM-dd HH:mm" strings, and formatting of epoch milliseconds and second
 * counts. getTimeShowStyle builds on getYear, getYMD2 and the private yesterday helpers to turn a
 * server timestamp into a relative label. Every formatter and Calendar is created per call in the
 * default locale and time zone, so no state is shared between calls.
 */
package com.teldatro.utils

import android.app.Activity
import com.teldatro.lib_common.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.TimeZone

object TimeUtil {
    /**
     * 获取年份
     *
     * @return 年份
     */
    fun getYear(): String {
        val year = Calendar.getInstance().get(Calendar.YEAR)
        return String.format("%s", year)
    }

    /**
     * 根据2016-10-01格式获取年份
     *
     * @param time 时间字符串
     * @return 年份
     */
    fun getYear(time: String): Int {
        // Relies on fixed positions, not parsing, so the input must be zero-padded; a short string
        // throws StringIndexOutOfBoundsException and non-digits throw NumberFormatException.
        val year = time.substring(0, 4)
        return Integer.valueOf(year)!!
    }

    /**
     * 根据2016-10-01格式获取月份
     *
     * @param time 时间字符串
     * @return 月份
     */
    fun getMonth(time: String): Int {
        val month = time.substring(5, 7)
        return Integer.valueOf(month)!!
    }


    /**
     * 根据2016-10-01格式获取日
     *
     * @param time 时间字符串
     * @return 日
     */
    fun getDay(time: String): Int {
        val day = time.substring(8, 10)
        return Integer.valueOf(day)!!
    }

    /**
     * 根据yyyy-MM-dd HH:mm格式获取小时
     *
     * @param time 时间字符串
     * @return 小时
     */
    fun getHour(time: String): Int {
        val hour = time.substring(11, 13)
        return Integer.valueOf(hour)!!
    }


    /**
     * 根据yyyy-MM-dd HH:mm格式获取分钟
     *
     * @param time 时间字符串
     * @return 分钟
     */
    fun getMin(time: String): Int {
        // Takes everything from index 14 to the end, so the input must stop right after the
        // minutes; a trailing ":ss" makes valueOf throw.
        val min = time.substring(14)
        return Integer.valueOf(min)!!
    }

    /**
     * 获取时分秒
     *
     * @return 时分秒
     */
    fun getHHmmss(): String {
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        val second = calendar.get(Calendar.SECOND)
        // Only minute and second are zero-padded, never the hour: 9 h 5 min 7 s gives "9:05:07".
        return if (minute >= 10 && second >= 10) {
            String.format("%s:%s:%s", hour, minute, second)
        } else {
            var result = hour.toString() + ":"
            if (minute < 10) {
                result = "${result}0$minute:"
            } else {
                result = "$result$minute:"
            }
            if (second < 10) {
                result = "${result}0$second"
            } else {
                result += second.toString()
            }
            result
        }

    }

    /**
     * 获取年月日
     *
     * @return yyyy-MM-dd String
     */
    fun getYMD(): String {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // No field is padded, so month 3 and day 5 give "...-3-5"; getTimeShowStyle compares
        // against getYMD2 instead.
        return String.format("%s-%s-%s", year, month, day)
    }

    /**
     * 获取年月日
     *
     * @return yyyy-MM-dd
     */
    fun getYMD2(): String {
        val date = Date()
        val str: String
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        str = sdf.format(date)
        return str
    }

    /**
     * Property form of getYMD2().
     */
    val YMD2: String
        /**
         * The JVM name is changed because the default getter name would clash with the getYMD2()
         * function's signature.
         */
        @JvmName("getYMD2Property") get() = getYMD2()

    /**
     * 获取昨日时间
     *
     * @return yyyy-MM-dd
     */
    private fun getYesterday(): String {
        val date = Date()
        val calendar = Calendar.getInstance()
        calendar.time = date
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()) // 设置时间格式
        // Calendar.add rolls over month and year boundaries, so the first of a month yields the
        // last day of the previous month.
        calendar.add(Calendar.DATE, -1)
        return dateFormat.format(calendar.time)
    }

    /**
     * 获取前天时间
     *
     * @return yyyy-MM-dd
     */
    private fun getTheDayBeforeYesterday(): String {
        val date = Date()
        val calendar = Calendar.getInstance()
        calendar.time = date
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()) // 设置时间格式
        calendar.add(Calendar.DATE, -2)
        return dateFormat.format(calendar.time)
    }

    /**
     * 获取年月日 时分秒
     *
     * @return yyyy-MM-dd HH:mm:ss String
     */
    fun getYMDHMS(): String {
        val date = Date()
        val str: String
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        str = sdf.format(date)
        return str
    }

    /**
     * Property form of getYMDHMS().
     */
    val YMDHMS: String
        @JvmName("getYMDHMSProperty") get() = getYMDHMS()

    /**
     * 获取年月日 时分
     *
     * @return yyyy-MM-dd HH:mm String
     */
    fun getYMDHM2(time: Long): String {
        val calendar = Calendar.getInstance()
        // Zero means "use the current time"; any other value is taken as epoch milliseconds.
        if (time != 0L) {
            calendar.timeInMillis = time
        }
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val min = calendar.get(Calendar.MINUTE)
        val monthS: String
        if (month < 10) {
            monthS = "0$month"
        } else {
            monthS = month.toString()
        }
        val daysS: String
        if (day < 10) {
            daysS = "0$day"
        } else {
            daysS = day.toString()
        }
        val hoursS: String
        if (hour < 10) {
            hoursS = "0$hour"
        } else {
            hoursS = hour.toString()
        }
        val minS: String
        if (min < 10) {
            minS = "0$min"
        } else {
            minS = min.toString()
        }
        return year.toString() + "-" + monthS + "-" + daysS + " " + hoursS + ":" + minS
    }

    /**
     * 获取年月日 时分秒毫秒
     *
     * @return yyyy-MM-dd HH:mm:ss SSS String
     */
    fun getYMDHMSS(): String {
        val date = Date()
        val str: String
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS", Locale.getDefault())
        str = sdf.format(date)
        return str
    }

    /**
     * yyyy-MM-dd HH:mm:ss →yyyy/MM/dd HH:mm
     *
     * @param time yyyy-MM-dd HH:mm:ss
     * @return yyyy/MM/dd HH:mm，解析失败时返回原字符串
     */
    fun formatYMD(time: String): String {
        var result: String
        try {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val newSdf = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
            // SimpleDateFormat is lenient and parses only a leading match, so extra trailing text
            // is ignored; any failure returns the input unchanged.
            val date = sdf.parse(time)
            Objects.requireNonNull(date)
            result = newSdf.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
            result = time
        }

        return result
    }


    fun stampToDate(timestamp: Long): String {
        val res: String
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        // DateFormat.format(Object) treats a Number as epoch milliseconds, so the boxed Long is
        // accepted.
        res = simpleDateFormat.format(timestamp)
        return res
    }

    /**
     * 默认为：00:00:00
     *
     * @return hh:mm:ss
     */

    fun setTime(time: Long): String {
        // The input is a count of seconds; hours are not wrapped at 24, so 3725 gives "01:02:05"
        // and 90000 gives "25:00:00".
        val second = (time % 60).toInt()
        val minute = (time % 3600 / 60).toInt()
        val hour = (time / 3600).toInt()
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minute, second)
    }

    /**
     * Same split as setTime but the hour is not padded: 3725 gives "1:02:05".
     */
    fun setCounterDownTime(time: Long): String {
        val second = (time % 60).toInt().toString()
        val minute = (time % 3600 / 60).toInt().toString()
        val hour = (time / 3600).toInt().toString()
        val minute_true = if (Integer.valueOf(minute) < 10)
            "0$minute"
        else
            minute
        val second_true = if (Integer.valueOf(second) < 10)
            "0$second"
        else
            second
        return "$hour:$minute_true:$second_true"
    }

    /**
     * 根据服务器时间，显示不同的样式
     *
     * @param activity activity，用于获取string的参数
     * @param time     服务器返回的时间
     * @return 返回对应样式的时间
     */
    fun getTimeShowStyle(activity: Activity, time: String): String {
        var str: String
        // Expects at least "yyyy-MM-dd HH:mm" (16 chars), zero-padded so the prefix equals
        // getYMD2's output.
        val year_server = time.substring(0, 4)
        val dateTime_server = time.substring(0, 10)
        when (year_server) {
            // The year test runs first, so when yesterday falls in the previous year the
            // other-year branch is taken.
            getYear() -> when (dateTime_server) {
                // substring(10, 16) keeps the space before HH:mm, giving the label followed by "
                // HH:mm".
                getYMD2() -> str = activity.getString(R.string.today) + time.substring(10, 16)
                getYesterday() -> str = activity.getString(R.string.yesterday) + time.substring(10, 16)
                getTheDayBeforeYesterday() -> str = activity.getString(R.string.the_day_before_yesterday) + time.substring(10, 16)
                else -> {
                    // Same year, older day: "MM-dd HH:mm" becomes "MM/dd HH:mm".
                    str = time.substring(5, 16)
                    str = str.replace("-", "/")
                }
            }
            else -> {
                // Other year: drops the century, giving "yy/MM/dd HH:mm".
                str = time.substring(2, 16)
                str = str.replace("-", "/")
            }
        }
        return str
    }

    /**
     * 获取时区
     *
     * @return 比如:"GMT+08:00"
     */
    fun getTimeZone(): String {
        val tz = TimeZone.getDefault()
        // Passing false asks for the standard-time name even while daylight saving is in effect.
        return tz.getDisplayName(false, TimeZone.SHORT)
    }

    /**
     * 判断时间是否在两个时间之间，时间格式：yyyy-MM-dd HH:mm
     *
     * @param time      待判断的时间
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return 是否在两个时间之间
     * @throws ParseException 时间解析失败
     */
    fun isTimeInTheInterval(time: String, startTime: String, endTime: String): Boolean {
        val sdf: SimpleDateFormat
        var nowTime_:Date?=null
        var startTime_:Date?=null
        var endTime_:Date ?=null
        // A ParseException from any of the three strings propagates to the caller.
        sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
        nowTime_=sdf.parse(time)
        startTime_=sdf.parse(startTime)
        endTime_=sdf.parse(endTime)

        return isEffectiveDate(nowTime_, startTime_, endTime_)
    }

    /**
     * 判断是否在时间段内（包含端点）
     *
     * @param nowTime   当前时间
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return 判断是否在时间段内
     */
    fun isEffectiveDate(nowTime: Date, startTime: Date, endTime: Date): Boolean {
        // Exact matches on either end are accepted here because the after/before check below is
        // strict.
        if (nowTime.time == startTime.time
                || nowTime.time == endTime.time) {
            return true
        }

        val date = Calendar.getInstance()
        date.time = nowTime

        val begin = Calendar.getInstance()
        begin.time = startTime

        val end = Calendar.getInstance()
        end.time = endTime

        // If start is later than end, only an exact endpoint match can return true.
        return date.after(begin) && date.before(end)
    }

    fun getTimeLongs(timeLong: String): Long {
        val sdf: SimpleDateFormat
        var longtime: Long? = null
        var date: Date? = null

        // Read in the default time zone; unparsable text throws ParseException.
        sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
        date = sdf.parse(timeLong)
        longtime = date!!.time


        return longtime
    }

    /**
     * Same fields and zero padding as getYMDHM2, with Chinese year, month and day markers instead
     * of dashes.
     */
    fun getYMDHM(timeLong: Long): String {
        val calendar = Calendar.getInstance()
        if (timeLong != 0L) {
            calendar.timeInMillis = timeLong
        }
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val min = calendar.get(Calendar.MINUTE)
        val monthS: String
        if (month < 10) {
            monthS = "0$month"
        } else {
            monthS = month.toString()
        }
        val daysS: String
        if (day < 10) {
            daysS = "0$day"
        } else {
            daysS = day.toString()
        }
        val hoursS: String
        if (hour < 10) {
            hoursS = "0$hour"
        } else {
            hoursS = hour.toString()
        }
        val minS: String
        if (min < 10) {
            minS = "0$min"
        } else {
            minS = min.toString()
        }
        return year.toString() + "年" + monthS + "月" + daysS + "日 " + hoursS + ":" + minS
    }


}
