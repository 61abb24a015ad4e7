/*
 * One earnings entry: task name, Double amount and creation time string.
 */
package com.teldatro.model.earnings

data class ChildVoList(
    var taskName:String,
    var money:Double,
    var createTime:String
)
