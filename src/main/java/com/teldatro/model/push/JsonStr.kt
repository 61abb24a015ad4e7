/*
 * Holds a message string, integer openType and userTaskId, a name Records shares.
 */
package com.teldatro.model.push

data class JsonStr(
    val messageStr: String,
    val openType: Int,
    val userTaskId: Int) {
}
