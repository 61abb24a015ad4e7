package com.teldatro.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * My tasks: lists, detail, claim, refuse, abandon, arrival time, exam.
 */
object TaskRoutes {

    /** The task's deadline passed (updateTaskStatus; the app reloads its list). */
    const val EXPIRED = "20009022"

    /**
     * task/updateTaskStatus by the status asked for: 1 (claim) is handled here; other areas put
     * theirs (2 arrival sign, 3 leave sign) in this table from their own register().
     * Each gets the caller's task (deadline already checked) and the form.
     */
    val statusChanges = linkedMapOf<Int, (BackendState, JsonObject, Map<String, String>) -> Unit>()

    fun register(table: RouteTable, state: BackendState) {
        statusChanges[1] = { _, task, _ ->
            if (task["taskStatus"].asInt != 0) {
                throw ApiError(Codes.STATUS_ERROR, "任务已认领")
            }
            TaskStore.setStatus(task, 1, "认领任务")
        }

        table.post("task/getUserTaskList", true) { form, user ->
            val mainStatus = form.required("mainStatus").toIntOrNull()?.takeIf { it in TaskStore.TABS.indices }
                ?: throw ApiError(Codes.BAD_REQUEST, "mainStatus 无效")
            val pageNumber = (form["pageNumber"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
            val pageSize = (form["pageSize"]?.toIntOrNull() ?: 50).coerceAtLeast(1)
            val all = TaskStore.tasksOf(state, user!!, mainStatus)
            val records = JsonArray()
            all.drop((pageNumber - 1) * pageSize).take(pageSize).forEach { records.add(it.deepCopy().apply { remove("logs"); addProperty("remindTime", remindTime(it)) }) }
            Envelope.ok(mapOf(
                "records" to records,
                "total" to all.size,
                "size" to pageSize,
                "current" to pageNumber,
                "pages" to (all.size + pageSize - 1) / pageSize
            ))
        }

        table.post("task/getUserTask", true) { form, user ->
            val task = TaskStore.task(state, form["userTaskId"], user)
            Envelope.ok(task.deepCopy().apply { remove("logs"); addProperty("remindTime", remindTime(task)) })
        }

        table.post("task/getTaskDemand", true) { form, user ->
            Envelope.ok(demand(state, TaskStore.task(state, form["userTaskId"], user)))
        }

        table.post("task/getUserTaskLog", true) { form, user ->
            val task = TaskStore.task(state, form["userTaskId"], user)
            Envelope.ok(mapOf(
                "showName" to (user!!.showName ?: user.userName ?: user.mobilePhone),
                "reportUrl" to (task["reportUrl"]?.takeUnless { it.isJsonNull }?.asString ?: ""),
                "userTaskLogs" to (task.getAsJsonArray("logs") ?: JsonArray())
            ))
        }

        table.post("task/updateTaskStatus", true) { form, user ->
            val task = TaskStore.task(state, form["id"], user)
            val status = form.required("taskStatus").toIntOrNull()
            val change = statusChanges[status] ?: throw ApiError(Codes.BAD_REQUEST, "taskStatus 无效")
            if (expired(task)) {
                // An open task past its deadline is overdue from now on.
                if (task["taskStatus"].asInt in 0..3) {
                    TaskStore.setStatus(task, 7, "任务已过期")
                }
                throw ApiError(EXPIRED, "任务已过期")
            }
            change(state, task, form)
            Envelope.ok()
        }

        table.post("task/updateArrivalTime", true) { form, user ->
            val task = TaskStore.task(state, form["userTaskId"], user)
            val date = form.required("agentShopTime")
            val period = form.required("reachStoreTime")
            if (task["taskStatus"].asInt !in 0..1) {
                throw ApiError(Codes.STATUS_ERROR, "当前状态不能修改到店时间")
            }
            if (task["taskStatus"].asInt == 1 && task["arrivalShopModifyNum"].asBoolean) {
                throw ApiError(Codes.STATUS_ERROR, "到店时间只能修改一次")
            }
            if (task.getAsJsonArray("agentShopTimes").none { it.asString == date }) {
                throw ApiError(Codes.BAD_REQUEST, "到店日期不在可选范围内")
            }
            if (task.getAsJsonArray("reachStoreTimes").none { it.asJsonObject["timeFrame"].asString == period }) {
                throw ApiError(Codes.BAD_REQUEST, "到店时段不在可选范围内")
            }
            task.addProperty("agentShopTime", date)
            task.addProperty("reachStoreTime", period)
            // Only a change after the claim uses up the one change allowed.
            if (task["taskStatus"].asInt == 1) {
                task.addProperty("arrivalShopModifyNum", true)
            }
            TaskStore.log(task, task["taskStatus"].asInt, "预计到店时间 $date $period")
            Envelope.ok()
        }

        table.post("task/refusedClaimedTask", true) { form, user ->
            val task = TaskStore.task(state, form["userTaskId"], user)
            if (task["taskStatus"].asInt != 0) {
                throw ApiError(Codes.STATUS_ERROR, "任务已认领，不能拒绝")
            }
            // A refused task leaves the user's list.
            state.tasks.remove(task)
            Envelope.ok()
        }

        table.post("task/giveupTaskTips", true) { form, user ->
            val task = TaskStore.task(state, form["userTaskId"], user)
            if (task["taskStatus"].asInt != 1) {
                throw ApiError(Codes.STATUS_ERROR, "当前状态不能放弃任务")
            }
            val days = daysLeft(task)
            // Within a day of the deadline the task counts as running: a larger penalty.
            val running = if (days < 1) 1 else 0
            Envelope.ok(mapOf(
                "diffDay" to days.toString(),
                "isRunning" to running,
                "subCoin" to if (running == 1) 20 else 10,
                "subCredit" to if (running == 1) 2 else 1,
                "coinTotal" to 0
            ))
        }

        table.post("task/giveupTask", true) { form, user ->
            val task = TaskStore.task(state, form["userTaskId"], user)
            if (task["taskStatus"].asInt != 1) {
                throw ApiError(Codes.STATUS_ERROR, "当前状态不能放弃任务")
            }
            TaskStore.setStatus(task, 8, "放弃任务")
            Envelope.ok()
        }

        table.post("task/updateExamStatus", true) { form, user ->
            val task = TaskStore.task(state, form["userTaskId"], user)
            when (form.required("examStatus")) {
                // Passed: no exam asked any more.
                "0" -> {
                    task.addProperty("examStatus", false)
                    TaskStore.log(task, task["taskStatus"].asInt, "考试通过")
                }
                "1" -> TaskStore.log(task, task["taskStatus"].asInt, "考试未通过")
                else -> throw ApiError(Codes.BAD_REQUEST, "examStatus 无效")
            }
            Envelope.ok()
        }

        table.post("msg/updateMsg", true) { form, user ->
            val type = form.required("type")
            val mine = TaskStore.messages(state).filter { it["userId"].asInt == user!!.userId }
            val marked = when (type) {
                "1" -> mine
                "2" -> {
                    val id = form.required("userTaskId").toIntOrNull() ?: throw ApiError(Codes.BAD_REQUEST, "userTaskId 无效")
                    mine.filter { it["userTaskId"].asInt == id }
                }
                else -> throw ApiError(Codes.BAD_REQUEST, "type 无效")
            }
            marked.forEach { it.addProperty("msgStatus", 1) }
            Envelope.ok()
        }
    }

    private fun deadline(task: JsonObject): Date? =
        task["deadline"]?.takeUnless { it.isJsonNull }?.asString?.let {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(it)
        }

    private fun expired(task: JsonObject) = deadline(task)?.before(Date()) == true

    private fun daysLeft(task: JsonObject): Long =
        deadline(task)?.let { ((it.time - System.currentTimeMillis()) / 86_400_000L).coerceAtLeast(0) } ?: 0

    /** The days left to the task's deadline as the app shows them (剩余N天), reckoned when asked. */
    fun remindTime(task: JsonObject) = "剩余${daysLeft(task)}天"

    /**
     * TaskRequirementModel of a task: its dates and periods, and the shop's rules and check items
     * from the seed's "demands" (by detectId).
     */
    private fun demand(state: BackendState, task: JsonObject): JsonObject {
        val times = task.getAsJsonArray("agentShopTimes")
        if (times == null || times.size() == 0) {
            throw ApiError(Codes.STATUS_ERROR, "任务没有可选的到店日期")
        }
        val periods = task.getAsJsonArray("reachStoreTimes") ?: JsonArray()
        val frames = periods.map { it.asJsonObject["timeFrame"].asString }
        val seed = state.part("tasks").getAsJsonObject("demands")?.getAsJsonObject(task["detectId"].asString) ?: JsonObject()
        val rule = (seed.getAsJsonObject("shopDetectRulePojo") ?: JsonObject()).deepCopy().apply {
            addProperty("detectId", task["detectId"].asInt)
            addProperty("minimumCharge", task["minimumCharge"].asString)
            addProperty("isNeedUploadRecord", task["isNeedUploadRecord"].asInt)
            addProperty("mattersNeedAttention", task["mattersNeedAttention"].asString)
            addProperty("mattersNeedAttentionPicUrl", task["mattersNeedAttentionPicUrl"].asString)
            for (name in listOf("id", "minimumChargeSwitch", "isNeedUploadTicket", "detectRoleSexSwitch", "detectRoleSex",
                "detectRoleAgeRestrict", "stayShopTimeSwitch", "repastPeopleSwitch")) {
                if (!has(name)) addProperty(name, 0)
            }
            if (!has("stayShopTime")) addProperty("stayShopTime", "")
            if (!has("repastPeople")) addProperty("repastPeople", "")
        }
        val templateVos = seed.getAsJsonArray("templateVos") ?: JsonArray()
        val templates = JsonArray()
        templateVos.forEach { group -> group.asJsonObject.getAsJsonArray("shopDetectTemplatePojos")?.forEach { templates.add(it) } }
        return JsonObject().apply {
            addProperty("detectStartTime", frames.firstOrNull()?.substringBefore("-") ?: "")
            addProperty("detectAfterTime", frames.lastOrNull()?.substringAfter("-") ?: "")
            addProperty("agentShopStartDate", times.first().asString)
            addProperty("agentShopEndDate", times.last().asString)
            add("shopDetectTemplatePojos", templates)
            add("shopDetectRulePojo", rule)
            add("recordingRulePojos", task.getAsJsonArray("recordingRulePojos") ?: JsonArray())
            addProperty("excelUrl", seed["excelUrl"]?.asString ?: "")
            add("agentShopTimes", times)
            add("reachStoreTimes", periods)
            add("templateVos", templateVos)
        }
    }
}
