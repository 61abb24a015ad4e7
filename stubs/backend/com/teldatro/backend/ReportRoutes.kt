package com.teldatro.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.security.MessageDigest

/**
 * The visit report and the leave-shop scene recordings.
 *
 * The check-point templates (per detectId) and the saved answers of some tasks come from
 * backend-seed-report.json. A report answers initReport as InitReportModel: the template's groups
 * with the user's answers laid over each item. A final submit moves the task to "under review"
 * and writes the report file, whose URL is kept on the task as "reportUrl" (task/getUserTaskLog
 * answers it) and which the object store serves.
 */
object ReportRoutes {

    /** Item fields the app sends back that the backend keeps as the user's answer. */
    private val ANSWER_FIELDS = listOf(
        "whetherChoice", "mark", "qualifiedText", "qualifiedPicture", "qualifiedRecording",
        "unqualifiedText", "unqualifiedPicture"
    )

    /** The most recordings a scene holds (the app's limit). */
    private const val MAX_RECORDINGS = 5

    const val SCENE_RECORDING_MISSING = "20009028"

    /** The saved reports and scene recordings of each state (a state is dropped with its routes). */
    private val savedReports = java.util.WeakHashMap<BackendState, MutableMap<Int, JsonObject>>()
    private val savedScenes = java.util.WeakHashMap<BackendState, MutableMap<Int, JsonArray>>()

    /** A copy of the saved report of [userTaskId] (answers by item id), or null. */
    fun savedReport(state: BackendState, userTaskId: Int): JsonObject? =
        synchronized(state) { savedReports[state]?.get(userTaskId)?.deepCopy() }

    /** A copy of the scene recordings of [userTaskId], or null before the first use. */
    fun savedScenes(state: BackendState, userTaskId: Int): JsonArray? =
        synchronized(state) { savedScenes[state]?.get(userTaskId)?.deepCopy() }

    fun register(table: RouteTable, state: BackendState) {
        val seed = state.part("report")
        val templates = seed.getAsJsonArray("templates")?.map { it.asJsonObject } ?: emptyList()
        // Saved reports by userTaskId: report-level fields plus "answers" by item id.
        val reports = linkedMapOf<Int, JsonObject>()
        seed.getAsJsonArray("reports")?.forEach { element ->
            val saved = element.asJsonObject.deepCopy()
            val answers = JsonObject()
            saved.remove("answers")?.asJsonArray?.forEach { answers.add(it.asJsonObject["id"].asString, it) }
            saved.add("answers", answers)
            reports[saved["userTaskId"].asInt] = saved
        }
        // Scene recordings by userTaskId, built from the task's recording rules on first use.
        val scenes = linkedMapOf<Int, JsonArray>()
        savedReports[state] = reports
        savedScenes[state] = scenes

        fun templateOf(task: JsonObject): JsonObject {
            val detectId = task["detectId"].asInt
            return templates.firstOrNull { t -> t.getAsJsonArray("detectIds").any { it.asInt == detectId } }
                ?: throw ApiError(Codes.STATUS_ERROR, "该任务没有报告模板")
        }

        fun scenesOf(task: JsonObject): JsonArray = scenes.getOrPut(task["id"].asInt) {
            val list = JsonArray()
            task.getAsJsonArray("recordingRulePojos")?.forEachIndexed { index, rule ->
                list.add(JsonObject().apply {
                    addProperty("sceneRecordingId", task["id"].asInt * 100 + index + 1)
                    addProperty("userTaskId", task["id"].asInt)
                    addProperty("taskRecordingTitle", rule.asJsonObject["taskRecordingTitle"].asString)
                    addProperty("taskRecordingDesc", rule.asJsonObject["taskRecordingDesc"].asString)
                    add("recordings", JsonArray())
                })
            }
            list
        }

        fun reportFile(task: JsonObject, report: JsonObject) {
            val base = StandInBackend.url() ?: return
            val id = task["id"].asInt
            val text = StringBuilder("检测项,适用,得分,满分,合格描述,不合格描述\n")
            for (group in templateOf(task).getAsJsonArray("groups")) {
                for (item in group.asJsonObject.getAsJsonArray("reports")) {
                    val answer = report.getAsJsonObject("answers").getAsJsonObject(item.asJsonObject["id"].asString)
                    text.append(item.asJsonObject["templateName"].asString).append(',')
                        .append(answer.text("whetherChoice")).append(',')
                        .append(answer.text("mark")).append(',')
                        .append(item.asJsonObject["totalMark"].asString).append(',')
                        .append(answer.text("qualifiedText")).append(',')
                        .append(answer.text("unqualifiedText")).append('\n')
                }
            }
            text.append("得分,").append(report.text("reportMark")).append(",满分,").append(report.text("reportTotalMark"))
                .append(",加分,").append(report.text("extraMark")).append('\n')
            val bytes = text.toString().toByteArray(Charsets.UTF_8)
            val key = "reports/$id/report_$id.csv"
            val etag = "\"" + MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02X".format(it) } + "\""
            state.objects[key] = StoredObject(bytes, "text/csv;charset=UTF-8", java.lang.Long.toUnsignedString(ObjectStore.crc64(bytes)), etag)
            task.addProperty("reportUrl", base + key)
        }

        // Reports the seed already has as submitted have their file from the start.
        for ((id, report) in reports) {
            val task = state.tasks.firstOrNull { it["id"].asInt == id } ?: continue
            if (report.text("isDraft") == "1") {
                reportFile(task, report)
            }
        }

        table.post("report/initReport", true) { form, user ->
            val task = TaskStore.task(state, form["userTaskId"], user)
            val template = templateOf(task)
            val report = reports[task["id"].asInt]
            val answers = report?.getAsJsonObject("answers") ?: JsonObject()
            val groups = JsonArray()
            for (groupElement in template.getAsJsonArray("groups")) {
                val group = groupElement.asJsonObject
                val special = group["specialEvent"]?.asInt == 1
                val items = JsonArray()
                var complete = 0
                for (itemElement in group.getAsJsonArray("reports")) {
                    val item = itemElement.asJsonObject.deepCopy()
                    item.addProperty("userId", task["userId"].asInt)
                    item.addProperty("userTaskId", task["id"].asInt)
                    item.addProperty("shopId", task["shopId"].asInt)
                    item.addProperty("detectId", task["detectId"].asInt)
                    item.addProperty("parentClassName", group["parentClassName"].asString)
                    // A new report: regular items apply with full marks, special events do not apply.
                    item.addProperty("whetherChoice", if (special) 0 else 1)
                    item.addProperty("mark", if (special) "0" else item["totalMark"].asString)
                    item.addProperty("isDraft", 0)
                    item.addProperty("editMarkNum", -1)
                    item.addProperty("editMarkStatus", false)
                    answers.getAsJsonObject(item["id"].asString)?.entrySet()?.forEach { (name, value) ->
                        if (name != "id") item.add(name, value)
                    }
                    if (!item.text("qualifiedText").isEmpty() || !item.text("unqualifiedText").isEmpty()) complete++
                    items.add(item)
                }
                groups.add(JsonObject().apply {
                    addProperty("parentClassName", group["parentClassName"].asString)
                    group["description"]?.let { add("description", it) }
                    add("reports", items)
                    addProperty("completeNum", complete)
                    addProperty("checked", false)
                    group["specialEvent"]?.let { add("specialEvent", it) }
                })
            }
            val sums = marks(groups)
            val model = JsonObject().apply {
                addProperty("userTaskId", task["id"].asInt)
                add("reportTemplateVos", groups)
                addProperty("isDraft", report?.get("isDraft")?.asInt ?: 0)
                for (name in listOf("mealReceiptsUrl", "restaurantPicUrl", "recordingUrl", "payRecordUrl", "comingTime", "levingTime", "rejectReason")) {
                    report?.get(name)?.takeUnless { it.isJsonNull }?.let { add(name, it) }
                }
                addProperty("reportMark", report?.text("reportMark") ?: sums[0].toString())
                addProperty("reportTotalMark", report?.text("reportTotalMark") ?: sums[1].toString())
                addProperty("extraMark", report?.text("extraMark") ?: sums[2].toString())
                addProperty("wordNumber", report?.get("wordNumber")?.asInt ?: 0)
                for (name in listOf("isNeedUploadTicket", "isNeedPayRecord", "isNeedShopPic", "containExtraMark")) {
                    addProperty(name, template[name].asInt)
                }
            }
            Envelope.ok(model)
        }

        table.post("report/addReport", true) { form, user ->
            val task = TaskStore.task(state, form["userTaskId"], user)
            val status = task["taskStatus"].asInt
            val rejected = task["firstTrial"]?.asInt == 2 || task["passStatus"]?.asInt == 9
            if (status != 3 && !(status == 4 && rejected)) {
                throw ApiError(Codes.STATUS_ERROR, "当前任务状态不能提交报告")
            }
            val isDraft = form.required("isDraft").toIntOrNull()?.takeIf { it == 0 || it == 1 }
                ?: throw ApiError(Codes.BAD_REQUEST, "isDraft 只能是 0 或 1")
            val groups = try {
                JsonParser.parseString(form.required("reportTemplateVos")).asJsonArray
            } catch (e: RuntimeException) {
                throw ApiError(Codes.BAD_REQUEST, "reportTemplateVos 不是检测项数组")
            }
            val sums = listOf("reportMark", "reportTotalMark", "extraMark").associateWith {
                form.required(it).takeIf { v -> v.toDoubleOrNull() != null } ?: throw ApiError(Codes.BAD_REQUEST, "$it 不是数字")
            }
            val items = templateOf(task).getAsJsonArray("groups")
                .flatMap { it.asJsonObject.getAsJsonArray("reports") }.associateBy { it.asJsonObject["id"].asInt }
            val answers = JsonObject()
            for (group in groups) {
                for (sent in group.asJsonObject.getAsJsonArray("reports") ?: JsonArray()) {
                    val child = sent.asJsonObject
                    val item = items[child["id"]?.asInt]?.asJsonObject
                        ?: throw ApiError(Codes.BAD_REQUEST, "检测项不存在: ${child["id"]}")
                    val mark = child.text("mark").toDoubleOrNull()
                    if (mark == null || mark < 0 || mark > item["totalMark"].asString.toDouble()) {
                        throw ApiError(Codes.BAD_REQUEST, "${item["templateName"].asString} 的得分无效")
                    }
                    val answer = JsonObject()
                    answer.addProperty("id", item["id"].asInt)
                    for (name in ANSWER_FIELDS) {
                        child[name]?.takeUnless { it.isJsonNull }?.let { answer.add(name, it) }
                    }
                    answer.addProperty("isDraft", if (isDraft == 1) 2 else 1)
                    answers.add(item["id"].asString, answer)
                }
            }
            if (isDraft == 1) {
                val missing = if (task["isNeedUploadRecord"]?.asInt == 1) missingScenes(task, scenesOf(task)) else emptyList()
                if (missing.isNotEmpty()) {
                    throw ApiError(SCENE_RECORDING_MISSING, "离店录音未上传: " + missing.joinToString("、"))
                }
            }
            val report = reports.getOrPut(task["id"].asInt) { JsonObject() }
            report.addProperty("userTaskId", task["id"].asInt)
            report.addProperty("isDraft", isDraft)
            report.add("answers", answers)
            for (name in listOf("mealReceiptsUrl", "payRecordUrl", "restaurantPicUrl", "recordingUrl")) {
                val value = form[name]
                if (value.isNullOrEmpty()) report.remove(name) else report.addProperty(name, value)
            }
            sums.forEach { (name, value) -> report.addProperty(name, value) }
            report.addProperty("wordNumber", form["wordNumber"]?.toIntOrNull() ?: 0)
            if (isDraft == 1) {
                task.addProperty("isDraft", 1)
                task.addProperty("passStatus", 0)
                task.addProperty("firstTrial", 0)
                TaskStore.setStatus(task, 4, "提交报告")
                reportFile(task, report)
            } else {
                // 0 = a draft exists: the list offers "continue editing".
                task.addProperty("isDraft", 0)
            }
            Envelope.ok()
        }

        table.post("report/initSceneRecording", true) { form, user ->
            val task = TaskStore.task(state, form["userTaskId"], user)
            Envelope.ok(scenesOf(task))
        }

        table.post("report/addSceneRecording", true) { form, user ->
            val sent = try {
                JsonParser.parseString(form.required("jsonSceneRecording")).asJsonArray
            } catch (e: RuntimeException) {
                throw ApiError(Codes.BAD_REQUEST, "jsonSceneRecording 不是场景数组")
            }
            // Checked in full before anything is kept.
            val changes = sent.map { element ->
                val scene = element.asJsonObject
                val task = TaskStore.task(state, scene["userTaskId"]?.asString, user)
                if (task["taskStatus"].asInt !in 2..3) {
                    throw ApiError(Codes.STATUS_ERROR, "当前任务状态不能上传离店录音")
                }
                val stored = scenesOf(task).firstOrNull { it.asJsonObject["sceneRecordingId"].asInt == scene["sceneRecordingId"]?.asInt }
                    ?: throw ApiError(Codes.BAD_REQUEST, "场景不存在: ${scene["sceneRecordingId"]}")
                val recordings = JsonArray()
                scene.getAsJsonArray("recordings")?.forEach { recording ->
                    val url = recording.asJsonObject.text("recordingUrl")
                    if (url.isBlank()) throw ApiError(Codes.BAD_REQUEST, "录音地址为空")
                    recordings.add(JsonObject().apply {
                        addProperty("recordingUrl", url)
                        addProperty("duration", recording.asJsonObject.text("duration"))
                        addProperty("isPlay", false)
                    })
                }
                if (recordings.size() > MAX_RECORDINGS) {
                    throw ApiError(Codes.BAD_REQUEST, "每个场景最多 $MAX_RECORDINGS 个录音")
                }
                stored.asJsonObject to recordings
            }
            changes.forEach { (stored, recordings) -> stored.add("recordings", recordings) }
            Envelope.ok()
        }
    }

    /** Titles of the required scenes (taskRecordingStatus 1) that have no recording yet. */
    private fun missingScenes(task: JsonObject, scenes: JsonArray): List<String> {
        val rules = task.getAsJsonArray("recordingRulePojos") ?: return emptyList()
        return rules.mapIndexedNotNull { index, rule ->
            val scene = scenes.get(index).asJsonObject
            val required = rule.asJsonObject["taskRecordingStatus"]?.asInt == 1
            if (required && scene.getAsJsonArray("recordings").size() == 0) scene["taskRecordingTitle"].asString else null
        }
    }

    /** [reportMark, reportTotalMark, extraMark] of the chosen items, as the app sums them. */
    private fun marks(groups: JsonArray): List<Double> {
        var mark = 0.0
        var total = 0.0
        var extra = 0.0
        for (group in groups) {
            val special = group.asJsonObject["specialEvent"]?.asInt == 1
            for (item in group.asJsonObject.getAsJsonArray("reports")) {
                if (item.asJsonObject["whetherChoice"].asInt != 1) continue
                val value = item.asJsonObject.text("mark").toDouble()
                if (special) extra += value else {
                    mark += value
                    total += item.asJsonObject.text("totalMark").toDouble()
                }
            }
        }
        return listOf(mark, total, extra)
    }

    private fun JsonObject?.text(name: String): String {
        val value: JsonElement? = this?.get(name)
        return if (value == null || value.isJsonNull) "" else value.asString
    }
}
