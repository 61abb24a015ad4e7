/*
 * Stores one message; every field is var, so holders can change it after construction, and times
 * stay strings.
 */
package com.teldatro.model.msg

data class Records(
    var id: Int,
    var userId:Int,
    var msgTitle: String,
    var msg: String,
    var msgStatus: Int,
    var msgType: Int,
    var userTaskId:Int,
    var createTime: String,
    var updateTime: String
)
