/*
 * Holds one page of task records with its paging counters; each record bundles shop, location,
 * status, reward, timing, exam and shooting-rule data for one task.
 */
package com.teldatro.model.task

/**
 * Every field is a mutable var, and nothing checks that total, size, current and pages agree with
 * each other.
 */
data class TaskModel(
    var records:MutableList<Records>,
    var total:Int,
    var size:Int,
    var current:Int,
    var pages:Int
) {
    /**
     * Only the ten fields given null defaults may be omitted when constructing; all others must be
     * supplied.
     */
    data class Records(
        var id:Int,
        var userId:Int,
        var deadline:String? = null,
        var shopId:Int,
        var shopName:String,
        var logo:String? = null,
        var address:String,
        var detectId:Int,
        var taskStatus:Int,
        var taskStatusName:String,
        var minimumCharge:String,
        //单次报酬
        var singleReward:String? = null,
        var remindTime:String? = null,
        var residueTime:String? = null,
        //审核状态
        var passStatus:Int? = null,
        var arrivalShopModifyNum:Boolean,
        var isNeedUploadRecord:Int,
        //执行时间
        var agentShopTimes:MutableList<String>,
        //注意事项
        var mattersNeedAttention:String,
        //注意事项图片地址
        var mattersNeedAttentionPicUrl:String,
        var reachStoreTimes:MutableList<TaskRequirementModel.ReachStoreTimes>,
        //拍摄规则
        var recordingRulePojos:MutableList<TaskModel.RecordingRulePojos>,

        var isDraft:Int,
        var latitude:Double? = null,
        var longitude:Double? = null,
        //考试url
        var examUrl:String? = null,
        var examStatus:Boolean?  = null,
        var title:String,
        var firstTrial:Int,
        ) {
    }

    /**
     * One shooting-rule entry listed in Records.recordingRulePojos: a numeric status with a title
     * and description.
     */
    data class RecordingRulePojos(
        var taskRecordingStatus:Int,
        var taskRecordingTitle:String,
        var taskRecordingDesc:String,

        ) {
    }
}
