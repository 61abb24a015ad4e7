/*
 * Makes random eight-character names from digits and ASCII letters, drawing again when the result
 * equals the name passed in.
 */
package com.teldatro.utils

import java.util.Random

object DataUtils {

    //以生成8位相机名为例
    private val numbers: String = "0123456789" + "abcdefghijklmnopqrstuvwxyz" + "ABCDEFGHIJKLMNOPQRSTUVWXYZ"

    private fun getRandomChar(length: Int): String {
        val rd = Random()
        val sb = StringBuilder()
        repeat(length) {
            sb.append(numbers[rd.nextInt(numbers.length)])
        }
        return sb.toString()
    }

    /**
     * 随机相机名8位且不能为当前随机名称
     * @param string (当前随机自名称)
     */
    fun getRandomChar(string: String): String {
        val cameraName = getRandomChar(8)
        // A match recurses and draws again, so the returned name always differs from string; with
        // 62^8 possible names a repeat is very rare.
        if (cameraName == string) {
            return getRandomChar(string)
        }
        return cameraName
    }
}
