package com.teldatro.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Checking in and out at the shop, retroactive signs. Rules from backend-seed-sign.json:
 * the sign range around the shop's position, the stay before leaving, the monthly retro-signs.
 * A sign keeps its time on the task ("signinTime", "signoutTime"); an application is kept as the
 * task's "retroactive" object and logged.
 */
object SignRoutes {

    private const val MINUTE = "yyyy-MM-dd HH:mm"
    private const val SECOND = "yyyy-MM-dd HH:mm:ss"

    fun register(table: RouteTable, state: BackendState) {
        val rules = state.part("sign")
        val radius = rules["radiusMeters"]?.asDouble ?: 500.0
        val stay = rules["stayInStoreSeconds"]?.asLong ?: 1800L
        val perMonth = rules["retroactivePerMonth"]?.asInt ?: 3
        rules.getAsJsonObject("signins")?.entrySet()?.forEach { (id, time) ->
            state.tasks.firstOrNull { it["id"].asString == id && !it.has("signinTime") }
                ?.addProperty("signinTime", time.asString)
        }

        table.post("task/taskSign", true) { form, user ->
            val task = TaskStore.task(state, form["userTaskId"], user)
            val status = task["taskStatus"].asInt
            if (status == 0) {
                throw ApiError(Codes.STATUS_ERROR, "任务未认领")
            }
            val distance = distance(task, form["latitude"], form["longitude"])
            val left = stayLeft(task, stay)
            Envelope.ok(linkedMapOf(
                "taskSignTime" to task["signinTime"]?.asString,
                "distanceRegion" to (distance?.roundToInt()?.toString() ?: "--"),
                "stayInStoreTime" to left.toString(),
                "taskStatus" to status.coerceAtMost(3),
                "storeButtonFlag" to (distance != null && distance <= radius),
                "remindTime" to TaskRoutes.remindTime(task),
                "shopName" to task["shopName"].asString,
                "stayInStoreTimeRule" to (left == 0L),
                "leaveStoreButtonFlag" to (status == 2 && left == 0L),
                "latitude" to task["latitude"].asDouble,
                "longitude" to task["longitude"].asDouble
            ))
        }

        table.post("task/getDistancesByUserTaskId", true) { form, user ->
            val task = TaskStore.task(state, form["userTaskId"], user)
            val distance = distance(task, form.required("latitude"), form.required("longitude"))
                ?: throw ApiError(Codes.BAD_REQUEST, "定位信息无效")
            Envelope.ok(distance <= radius)
        }

        // task/updateTaskStatus (TaskRoutes) hands the arrival (2) and leave (3) signs here.
        TaskRoutes.statusChanges[2] = ::changeStatus
        TaskRoutes.statusChanges[3] = ::changeStatus

        table.post("task/getShopTimeInfo", true) { form, user ->
            val task = TaskStore.task(state, form["userTaskId"], user)
            val (start, end) = shopWindow(task)
            Envelope.ok(linkedMapOf(
                "shopStartTime" to start,
                "shopEndTime" to end,
                "inShopTime" to (stay / 60).toString(),
                "signStatus" to if (task["taskStatus"].asInt <= 1) 0 else 1,
                "signinTime" to task["signinTime"]?.asString?.take(16)
            ))
        }

        // The app reads this body as raw text and shows its data as the confirm message.
        table.post("task/getUserResidueRetroactiveNum", true) { form, user ->
            if (form.required("userId").toIntOrNull() != user!!.userId) {
                throw ApiError(Codes.BAD_REQUEST, "userId 无效")
            }
            Envelope.ok("本月剩余补签次数${residue(state, user, perMonth)}次，确定提交补签申请吗？")
        }

        table.post("task/saveUpdateRetroactive", true) { form, user ->
            val task = TaskStore.task(state, form["userTaskId"], user)
            val status = task["taskStatus"].asInt
            if (status !in 1..2) {
                throw ApiError(Codes.STATUS_ERROR, "当前任务无需补签")
            }
            if (task.has("retroactive")) {
                throw ApiError(Codes.STATUS_ERROR, "已提交补签申请，请等待审核")
            }
            if (residue(state, user!!, perMonth) <= 0) {
                throw ApiError(Codes.STATUS_ERROR, "本月补签次数已用完")
            }
            val credit = form.required("creditApply").toIntOrNull()?.takeIf { it in 0..2 }
                ?: throw ApiError(Codes.BAD_REQUEST, "creditApply 无效")
            val reason = form.required("retroactiveReason")
            val time = parse(form.required("retroactiveTime"), SECOND)
                ?: throw ApiError(Codes.BAD_REQUEST, "retroactiveTime 无效")
            val pictures = try {
                JsonParser.parseString(form["detailsPic"] ?: "[]").asJsonArray
            } catch (e: RuntimeException) {
                throw ApiError(Codes.BAD_REQUEST, "detailsPic 无效")
            }
            if (pictures.size() > 3 || pictures.any { url -> state.objects.keys.none { url.asString.endsWith("/$it") } }) {
                throw ApiError(Codes.BAD_REQUEST, "图片未上传")
            }
            if (status == 1) {
                val (start, end) = shopWindow(task)
                // The form sends the chosen minute with ":59".
                if (time.time < parse(start, MINUTE)!!.time || time.time > parse(end, MINUTE)!!.time + 59_000) {
                    throw ApiError(Codes.STATUS_ERROR, "到店时间需在规定时间段内")
                }
            } else {
                val signin = task["signinTime"]?.asString?.let { parse(it, SECOND) }
                if (signin != null && time.time < signin.time + stay * 1000) {
                    throw ApiError(Codes.STATUS_ERROR, "离店时间需在规定时间段内")
                }
            }
            task.add("retroactive", JsonObject().apply {
                addProperty("userId", user.userId)
                addProperty("signType", status)
                addProperty("creditApply", credit)
                addProperty("retroactiveReason", reason)
                addProperty("details", form["details"] ?: "")
                add("detailsPic", pictures)
                addProperty("retroactiveTime", form["retroactiveTime"])
                addProperty("createTime", format(Date(), SECOND))
                addProperty("auditStatus", 0)
            })
            TaskStore.log(task, status, if (status == 1) "申请到店补签" else "申请离店补签", reason)
            Envelope.ok()
        }
    }

    /**
     * The arrival (2) and leave (3) sign of task/updateTaskStatus, from the position in the form:
     * arrival within the sign range of a task waiting for it; leave likewise, once the stay is over.
     */
    fun changeStatus(state: BackendState, task: JsonObject, form: Map<String, String>) {
        val rules = state.part("sign")
        val radius = rules["radiusMeters"]?.asDouble ?: 500.0
        val stay = rules["stayInStoreSeconds"]?.asLong ?: 1800L
        val status = form.required("taskStatus").toIntOrNull()
        if (status != 2 && status != 3) {
            throw ApiError(Codes.BAD_REQUEST, "taskStatus 无效")
        }
        if (task["taskStatus"].asInt != status - 1) {
            throw ApiError(Codes.STATUS_ERROR, if (status == 2) "任务不在待到店签到状态" else "任务不在待离店签退状态")
        }
        val distance = distance(task, form["latitude"], form["longitude"])
        if (distance == null || distance > radius) {
            throw ApiError(Codes.STATUS_ERROR, "距离门店超过${radius.roundToInt()}米，无法签到")
        }
        val now = format(Date(), SECOND)
        if (status == 2) {
            task.addProperty("signinTime", now)
            TaskStore.setStatus(task, 2, "到店签到")
        } else {
            val left = stayLeft(task, stay)
            if (left > 0) {
                throw ApiError(Codes.STATUS_ERROR, "在店停留时间不足，请${(left + 59) / 60}分钟后再签退")
            }
            task.addProperty("signoutTime", now)
            TaskStore.setStatus(task, 3, "离店签到")
        }
    }

    /** Seconds still to stay before the leave sign; the whole stay before the arrival sign. */
    private fun stayLeft(task: JsonObject, stay: Long): Long {
        val signin = task["signinTime"]?.asString?.let { parse(it, SECOND) } ?: return stay
        val stayed = (System.currentTimeMillis() - signin.time) / 1000
        return (stay - stayed).coerceIn(0, stay)
    }

    /** Metres between the shop and the given position (haversine), null without a position. */
    private fun distance(task: JsonObject, latitude: String?, longitude: String?): Double? {
        val lat = latitude?.toDoubleOrNull() ?: return null
        val lon = longitude?.toDoubleOrNull() ?: return null
        val shopLat = Math.toRadians(task["latitude"].asDouble)
        val shopLon = Math.toRadians(task["longitude"].asDouble)
        val dLat = Math.toRadians(lat) - shopLat
        val dLon = Math.toRadians(lon) - shopLon
        val h = sin(dLat / 2).pow(2) + cos(shopLat) * cos(Math.toRadians(lat)) * sin(dLon / 2).pow(2)
        return 2 * 6_371_000.0 * asin(sqrt(h))
    }

    /**
     * The times the arrival may fall in: from the first visit day's first period to the last
     * day's last period ("yyyy-MM-dd HH:mm").
     */
    private fun shopWindow(task: JsonObject): Pair<String, String> {
        val days = task.getAsJsonArray("agentShopTimes") ?: JsonArray()
        val periods = task.getAsJsonArray("reachStoreTimes") ?: JsonArray()
        if (days.size() == 0 || periods.size() == 0) {
            throw ApiError(Codes.STATUS_ERROR, "任务未设置到店时间")
        }
        val first = periods[0].asJsonObject["timeFrame"].asString.substringBefore("-")
        val last = periods[periods.size() - 1].asJsonObject["timeFrame"].asString.substringAfter("-")
        return days[0].asString + " " + first to days[days.size() - 1].asString + " " + last
    }

    private fun residue(state: BackendState, user: BackendUser, perMonth: Int): Int {
        val month = format(Date(), "yyyy-MM")
        val used = state.tasks.count {
            val apply = it.getAsJsonObject("retroactive")
            apply != null && apply["userId"].asInt == user.userId && apply["createTime"].asString.startsWith(month)
        }
        return (perMonth - used).coerceAtLeast(0)
    }

    private fun parse(text: String, pattern: String): Date? =
        SimpleDateFormat(pattern, Locale.CHINA).apply { isLenient = false }.let {
            try {
                it.parse(text)
            } catch (e: java.text.ParseException) {
                null
            }
        }

    private fun format(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.CHINA).format(date)
}
