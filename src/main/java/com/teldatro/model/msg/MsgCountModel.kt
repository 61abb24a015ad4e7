/*
 * Wraps one integer message count in its own immutable data class.
 */
package com.teldatro.model.msg

data class MsgCountModel(
    val msgCount:Int
)
