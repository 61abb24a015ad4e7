package com.teldatro.backend

import com.google.gson.JsonObject

/**
 * The tasks, shared by the task, sign and report routes. A task is a JSON object in the shape of
 * the app's TaskModel.Records, plus the backend's own fields.
 */
object TaskStore {

    /** The status names, by Constants.TaskStatus code. */
    val STATUS_NAMES = listOf("待认领", "待到店签到", "待离店签退", "待提交报告", "审核中", "待打款", "已完成", "已逾期", "已失败")

    /** The statuses each tab of my tasks (mainStatus 0, 1, 2) lists. */
    val TABS = listOf(0..4, 5..6, 7..8)

    fun task(state: BackendState, userTaskId: String?, user: BackendUser?): JsonObject {
        val id = userTaskId?.toIntOrNull() ?: throw ApiError(Codes.BAD_REQUEST, "缺少参数 userTaskId")
        return state.tasks.firstOrNull { it["id"].asInt == id && (user == null || it["userId"].asInt == user.userId) }
            ?: throw ApiError(Codes.STATUS_ERROR, "任务不存在")
    }

    fun tasksOf(state: BackendState, user: BackendUser, mainStatus: Int): List<JsonObject> =
        state.tasks.filter { it["userId"].asInt == user.userId && it["taskStatus"].asInt in TABS[mainStatus] }

    fun setStatus(task: JsonObject, status: Int, logInfo: String = STATUS_NAMES[status]) {
        task.addProperty("taskStatus", status)
        task.addProperty("taskStatusName", STATUS_NAMES[status])
        log(task, status, logInfo)
    }

    /** Appends a line to the task's log (task/getUserTaskLog). */
    fun log(task: JsonObject, logStatus: Int, info: String, remark: String? = null) {
        val logs = task.getAsJsonArray("logs") ?: com.google.gson.JsonArray().also { task.add("logs", it) }
        val now = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA).format(java.util.Date())
        logs.add(JsonObject().apply {
            addProperty("id", logs.size() + 1)
            addProperty("userId", task["userId"].asInt)
            addProperty("detectId", task["detectId"].asInt)
            addProperty("shopId", task["shopId"].asInt)
            addProperty("userTaskId", task["id"].asInt)
            addProperty("logStatus", logStatus)
            addProperty("logInfo", info)
            addProperty("logTime", now)
            addProperty("createTime", now)
            addProperty("updateTime", now)
            remark?.let { addProperty("remark", it) }
        })
    }
    /**
     * The messages of all users (MineMsgModel.Records), kept with Mine's data: msg/updateMsg
     * (TaskRoutes) marks them read, msg/getMsg (MineRoutes) lists them.
     */
    fun messages(state: BackendState): MutableList<JsonObject> = MineRoutes.data(state).messages
}
