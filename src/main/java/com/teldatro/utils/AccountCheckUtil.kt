/*
 * Stateless checks on account input built on regular expressions, plus helpers that read gender
 * and age from fixed character positions of an identity-card string.
 */
package com.teldatro.utils

import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern
import kotlin.text.Regex

object AccountCheckUtil {

    /**
     * 判断是否为手机号
     *
     * @param num
     * @return
     */
    fun isMobileNum(num: String): Boolean {
        val p: Pattern
        // An optional plus sign and digits, then 1, a second digit from 3 to 9 and nine more
        // digits, so the number after the prefix is 11 digits.
        p =
            java.util.regex.Pattern.compile("(\\+\\d+)?1[3456789]\\d{9}$")// 验证手机号
        val m: java.util.regex.Matcher = p.matcher(num)
        return m.matches()
    }

    /**
     * 判断是否为密码,字母开头,共6-18位
     *
     */
    fun isPassword(num: String?): Boolean {
        val p: Pattern
        // A leading letter plus 5 to 17 letters, digits or underscores gives 6 to 18 characters in
        // total.
        p = Pattern.compile("^[a-zA-Z]\\w{5,17}$")
        val m = p.matcher(num)
        return m.matches()
    }

    /**
     * 密码格式:[\u4e00-\u9fa5]*[a-z]*[A-Z]*\d*\s*
     */
    fun isPasswordOnly(num: String): Boolean {
        // The replace removes every run of allowed characters across the string, so this is true
        // for any mix of CJK characters, letters, digits and whitespace in any order; an empty
        // string also passes.
        return Regex("[\u4E00-\u9FA5]*[a-z]*[A-Z]*\\d*\\s*").replace(num, "").length == 0
    }


    /**
     * 判断是否为数字
     * @param str
     * @return
     */
    fun isNumeric(str: String): Boolean {
        // The star lets an empty string count as numeric.
        val pattern = Pattern.compile("[0-9]*")
        val isNum = pattern.matcher(str)
        return isNum.matches()
    }

    /**
     * 判断是否为验证码
     * @param str
     * @return
     */
    fun isVerifyCode(str: String): Boolean {
        val pattern = Pattern.compile("[0-9]{4}") //这里可以根据需要修改验证规则
        val isNum = pattern.matcher(str)
        return isNum.matches()
    }

    /**
     * 判断是否为车牌号
     * @param str
     * @return
     */
    fun isCarNumber(str: String): Boolean {
        // One uppercase letter, then five uppercase letters, digits or underscores: exactly six
        // characters.
        val pattern = Pattern.compile("[A-Z][A-Z_0-9]{5}")
        val num = pattern.matcher(str)
        return num.matches()
    }

    /**
     * 判断是否是中文
     *
     * @param userName
     * @return
     */
    fun isUserName(userName: String): Boolean {
        val pattern = Pattern.compile("([\\u4E00-\\u9FA5]*+)")
        val m = pattern.matcher(userName)
        var result = false
        // Returns true as soon as any non-empty run of CJK characters is found anywhere, so input
        // with letters plus one CJK character passes.
        while (m.find()) {
            if ("" != m.group(1)) result = true
        }
        return result
    }

    fun isIdCardCorrect(cardNum: String): Boolean {
        return IdentityUtils.checkIDCard(cardNum.lowercase(Locale.getDefault()))
    }

    /**
     * 获取身份证的性别
     *
     * @param cardNum
     * @return
     */
    fun getIdCardGender(cardNum: String): Int {
        var gender = 0
        // Reads the 17th character: an odd digit gives 1 and an even digit gives 0. The string
        // needs at least 17 characters, with a digit at that position.
        val sexIndex = cardNum.substring(16, 17)
        val sexValue = Integer.parseInt(sexIndex)
        if (sexValue % 2 == 1) {
            gender = 1

        }
        return gender
    }

    /**
     * As a member extension, it can only be called where AccountCheckUtil is in scope as a
     * receiver.
     */
    fun String.isEmail(): Boolean {
        val p = Pattern.compile("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")
        val m = p.matcher(this)
        return m.matches()
    }


    fun getNumber(s: String): String {
        var tel = "" //截取字符串中的数字和小数点
        val ss = s.toCharArray()
        var i = 0
        val len = ss.size
        while (i < len) {
            // Keeps only digits and dots, e.g. "a1.2b3" becomes "1.23".
            if ("0123456789.".indexOf("" + ss[i], 0) != -1) {
                tel += ss[i]
            }
            i++
        }
        return tel
    }


    /**
     * @param idCard
     * @return 年龄
     */
    fun getAge(idCard: String): Int {
        val currentCalendar: Calendar = Calendar.getInstance()
        val yearNum = currentCalendar.get(Calendar.YEAR)
        // Characters 7 to 10 are taken as the birth year. The result is a difference of years only
        // and ignores month and day.
        val yearBirth = idCard.substring(6, 10)
        return yearNum - Integer.valueOf(yearBirth)
    }
}
