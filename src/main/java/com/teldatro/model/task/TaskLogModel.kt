package com.teldatro.model.task

/**
 *	任务日志列表model以及细则model
 * 	@param showName 姓名
 * 	@param reportUrl 报告地址
 * 	@param userTaskLogs 签到签退时间等细则
 */
data class TaskLogModel (
        // 姓名
        var showName:String,
        // 报告地址
        var reportUrl:String,
        // 细则
        var userTaskLogs : List<UserTaskLogs>? = null
) {
    /**
     * 任务细则
     * @param logInfo 如工作签到时间
     * @param logTime 时间（如：18:43）
     * @param logStatus 状态【2结束任务 1开始任务 0提醒 -1离开门店 -2进入门店 -11离开门店未达规定时长 -12进入门店未达规定时长】
     * @param createTime 创建时间
     * @param updateTime 更新时间
     * @param userId 用户Id
     * @param shopId 门店Id
     */
    data class UserTaskLogs (
            var id:Int,
            var userId:Int,
            var detectId:Int,
            var shopId:Int,
            var userTaskId:Int,
            var logStatus:Int,
            var logInfo:String,
            var logTime:String,
            var createTime:String,
            var updateTime:String,
            var remark:String? = null
    )
}
