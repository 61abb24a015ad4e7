/*
 * Groups a list of Records with three integer counts: total, current and size.
 */
package com.teldatro.model.msg

data class MineMsgModel(
    val records: List<Records>,
    val total: Int,
    val current: Int,
    val size: Int
)
