package com.teldatro.utils

import java.util.Calendar

/**
 * 居民身份证号码校验（GB 11643）
 */
object IdentityUtils {

    // 前17位的加权因子
    private val WEIGHTS = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)

    // 加权和模11对应的校验码
    private const val CHECK_CODES = "10X98765432"

    // 省级行政区划代码
    private val PROVINCE_CODES = setOf(
        11, 12, 13, 14, 15, 21, 22, 23, 31, 32, 33, 34, 35, 36, 37, 41, 42, 43, 44, 45, 46,
        50, 51, 52, 53, 54, 61, 62, 63, 64, 65, 71, 81, 82, 83
    )

    /**
     * An 18-character number passes when its province code is known, its birth date (characters
     * 7-14, yyyyMMdd) is a real date not in the future, and its last character matches the
     * checksum. The check character X may be given in either case.
     */
    @JvmStatic
    fun checkIDCard(idCard: String): Boolean {
        val id = idCard.trim().uppercase()
        if (id.length != 18) return false
        for (i in 0 until 17) {
            if (!id[i].isDigit()) return false
        }
        if (id.substring(0, 2).toInt() !in PROVINCE_CODES) return false
        if (!isValidBirthday(id.substring(6, 14))) return false
        var sum = 0
        for (i in 0 until 17) {
            sum += (id[i] - '0') * WEIGHTS[i]
        }
        return CHECK_CODES[sum % 11] == id[17]
    }

    private fun isValidBirthday(yyyyMMdd: String): Boolean {
        val year = yyyyMMdd.substring(0, 4).toInt()
        val month = yyyyMMdd.substring(4, 6).toInt()
        val day = yyyyMMdd.substring(6, 8).toInt()
        if (year < 1900 || month !in 1..12 || day < 1) return false
        val calendar = Calendar.getInstance()
        val now = calendar.timeInMillis
        calendar.clear()
        calendar.set(year, month - 1, 1)
        if (day > calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) return false
        calendar.set(Calendar.DAY_OF_MONTH, day)
        return calendar.timeInMillis <= now
    }
}
