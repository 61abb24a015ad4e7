/*
 * Holds static string helpers that cannot be instantiated: a blank check that also treats the
 * literal text "null" as blank, a whitespace stripper, and a factory for decimal formats.
 */
package com.teldatro.utils

import java.text.DecimalFormat
import java.util.regex.Pattern

class StringUtils private constructor() {
    init {
        // Thrown so that even a reflective call to the private constructor fails.
        throw AssertionError()
    }

    companion object {

        @JvmStatic
        fun isBlank(str: String?): Boolean {
            // Trimming drops every char up to and including a space, so "\t\n " counts as blank,
            // as does exactly "null".
            return str == null || str.trim { it <= ' ' }.isEmpty() || str == "null"
        }

        /**
         * 数字格式化
         *
         * @param digit 小数位
         * @return DecimalFormat
         */
        private fun getDecimalFormat(digit: Int): DecimalFormat {
            // Digit counts above 3, and negatives, fall through to four places; trailing zeros are
            // dropped, so 3.10 with digit 2 formats as "3.1".
            val df: DecimalFormat
            when (digit) {
                0 -> df = DecimalFormat("#")
                1 -> df = DecimalFormat("#.#")
                2 -> df = DecimalFormat("#.##")
                3 -> df = DecimalFormat("#.###")
                else -> df = DecimalFormat("#.####")
            }
            return df
        }

        /**
         * 文本域去除换行符 回车 制表符 空格
         */
        fun replaceBlank(str: String?): String {
            var dest = ""
            if (str != null) {
                // The alternation's "\s*" branch already covers tab, CR and LF, so every
                // whitespace run is removed; null input yields "".
                val p = Pattern.compile("\\s*|\t|\r|\n")
                val m = p.matcher(str)
                dest = m.replaceAll("")
            }
            return dest
        }
    }
}
