package com.teldatro.backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.WeakHashMap

/**
 * Mine: profile, identity, payout, earnings, credit, coins, messages.
 *
 * The area's state ([MineData]) is read from backend-seed-mine.json and kept per [BackendState];
 * other areas reach the coins and messages through [data] (e.g. users/openAppPermissions adds
 * coins with [MineData.addCoins], msg/updateMsg marks messages with [MineData.markRead]).
 */
object MineRoutes {

    private val gson = Gson()
    private val areas = WeakHashMap<BackendState, MineData>()

    /** The mine area's state of [state], read from the seed on first use. */
    @Synchronized
    fun data(state: BackendState): MineData = areas.getOrPut(state) { MineData(state.part("mine")) }

    fun register(table: RouteTable, state: BackendState) {
        val mine = data(state)

        table.post("users/getUserInfo", true) { form, user ->
            val me = caller(form, user)
            val profile = mine.profile(me.userId)
            val bank = mine.bank[me.userId]
            val alipay = mine.alipay[me.userId]
            Envelope.ok(
                linkedMapOf(
                    "userId" to me.userId,
                    "mobilePhone" to me.mobilePhone,
                    "userName" to me.userName,
                    "invitationCode" to profile.str("invitationCode"),
                    "authentication" to (bank != null || alipay != null),
                    "bankName" to (bank?.str("bankName") ?: ""),
                    "bankCardNumber" to bank?.str("cardNumber"),
                    "gender" to profile.intOrNull("gender"),
                    "age" to (profile.intOrNull("age") ?: 0),
                    "picture" to profile.str("picture").ifEmpty { null },
                    "showName" to me.showName,
                    "coin" to mine.coinBalance(me.userId),
                    "creditScore" to mine.creditScore(me.userId),
                    "aliPayAuthentication" to (alipay != null),
                    "bankAuthentication" to (bank != null),
                    "livingCity" to profile.str("livingCity"),
                    "industries" to profile.str("industries"),
                    "job" to profile.str("job"),
                    "educationalBackground" to profile.str("educationalBackground"),
                    "recordingEquipment" to profile.str("recordingEquipment"),
                    "videoEquipment" to profile.str("videoEquipment"),
                    "spreadTable" to profile.str("spreadTable")
                )
            )
        }

        table.post("users/updateUserInfo", true) { form, user ->
            val me = caller(form, user)
            val showName = form.required("showName").trim()
            if (showName.length < 4) {
                throw ApiError(Codes.BAD_REQUEST, "昵称至少4个字符")
            }
            me.showName = showName
            val profile = mine.profile(me.userId)
            form["gender"]?.toIntOrNull()?.let { profile.addProperty("gender", it) }
            // picture and job are always sent; the other fields are left out when empty
            form["picture"]?.let { profile.addProperty("picture", it) }
            form["job"]?.let { profile.addProperty("job", it) }
            for (name in listOf("livingCity", "industries", "educationalBackground", "recordingEquipment", "videoEquipment", "spreadTable")) {
                form[name]?.takeIf { it.isNotEmpty() }?.let { profile.addProperty(name, it) }
            }
            Envelope.ok()
        }

        table.post("users/getAlreadyVerifyIdentity", true) { form, user ->
            val me = caller(form, user)
            val bank = mine.bank[me.userId]
            val alipay = mine.alipay[me.userId]
            Envelope.ok(
                linkedMapOf(
                    "isAuth" to (bank != null || alipay != null),
                    "bankAlreadyIdentityVo" to bank?.let {
                        mapOf("backIsVerifyIdentity" to 1, "identity" to identityOf(it))
                    },
                    "alipayAlredayIdentityVo" to alipay?.let {
                        mapOf("alipayIsVerifyIdentity" to 1, "alipayIdentity" to identityOf(it))
                    }
                )
            )
        }

        table.post("users/verifyIdentity", true) { form, user ->
            val me = caller(form, user)
            val name = form.required("identityCardName").trim()
            val idNumber = checkIdNumber(form.required("identityCardNumber"))
            val card = form.required("bankCardNumber").replace(" ", "")
            if (!card.matches(Regex("\\d{16,19}")) || !luhn(card)) {
                throw ApiError(Codes.BAD_REQUEST, "银行卡号不正确")
            }
            mine.checkSamePerson(me.userId, name, idNumber)
            val bankName = mine.seed.getAsJsonObject("bankNames")?.get(card.substring(0, 6))?.asString ?: "银行卡"
            mine.bank[me.userId] = JsonObject().apply {
                addProperty("name", name)
                addProperty("idNumber", idNumber)
                addProperty("cardNumber", card)
                addProperty("bankName", bankName)
            }
            mine.profile(me.userId).addProperty("gender", idNumber[16].digitToInt() % 2)
            mine.payStatus.putIfAbsent(me.userId, 2)
            Envelope.ok()
        }

        table.post("users/alipayUserCertdocCertverify", true) { form, user ->
            val me = caller(form, user)
            val code = form.required("authorizationCode")
            val name = form.required("identityCardName").trim()
            val idNumber = checkIdNumber(form.required("identityCardNumber"))
            val logonId = form.required("logonId").trim()
            // an auth code is good for one check only
            if (!mine.usedAuthCodes.add(code)) {
                throw ApiError("20009023", "支付宝认证失败")
            }
            mine.checkSamePerson(me.userId, name, idNumber)
            mine.alipay[me.userId] = JsonObject().apply {
                addProperty("name", name)
                addProperty("idNumber", idNumber)
                addProperty("logonId", logonId)
            }
            mine.profile(me.userId).addProperty("gender", idNumber[16].digitToInt() % 2)
            mine.payStatus.putIfAbsent(me.userId, 1)
            Envelope.ok()
        }

        table.post("users/getBankOrAlipayVerifyIdentityInfo", true) { form, user ->
            val me = caller(form, user)
            val bank = mine.bank[me.userId]
            val alipay = mine.alipay[me.userId]
            val any = bank ?: alipay ?: throw ApiError(Codes.STATUS_ERROR, "尚未实名认证")
            val status = (if (alipay != null) 1 else 0) + (if (bank != null) 2 else 0)
            Envelope.ok(identityOf(any) + ("verifyIdentityStatus" to status))
        }

        table.post("users/getPayAuthentication", true) { form, user ->
            val me = caller(form, user)
            val bank = mine.bank[me.userId]
            val alipay = mine.alipay[me.userId]
            Envelope.ok(
                linkedMapOf(
                    "payStatus" to mine.payStatus[me.userId],
                    "alipayIdentityVo" to linkedMapOf(
                        "identityCardName" to alipay?.str("name"),
                        "identityCardNumber" to alipay?.str("idNumber"),
                        "logonId" to alipay?.str("logonId")
                    ),
                    "identityVo" to linkedMapOf(
                        "bankName" to bank?.str("bankName"),
                        "bankCardNumber" to bank?.str("cardNumber")
                    )
                )
            )
        }

        table.post("users/updatePayAuthentication", true) { form, user ->
            val me = caller(form, user)
            val payStatus = form.required("payStatus").toIntOrNull()
            when {
                payStatus == 1 && mine.alipay[me.userId] == null -> throw ApiError(Codes.STATUS_ERROR, "请先认证支付宝")
                payStatus == 2 && mine.bank[me.userId] == null -> throw ApiError(Codes.STATUS_ERROR, "请先认证银行卡")
                payStatus != 1 && payStatus != 2 -> throw ApiError(Codes.BAD_REQUEST, "收款方式不正确")
            }
            mine.payStatus[me.userId] = payStatus!!
            Envelope.ok()
        }

        table.post("earnings/getEarningsSum", true) { form, user ->
            val me = caller(form, user)
            val paid = mine.earnings(me.userId)
            val thisMonth = month(Calendar.getInstance())
            val lastMonth = month(Calendar.getInstance().apply { add(Calendar.MONTH, -1) })
            fun sum(filter: (JsonObject) -> Boolean) = paid.filter(filter).sumOf { it["money"].asDouble }.toInt()
            // tasks waiting for payment (Constants.TaskStatus 5) are still to be recorded
            val pending = TaskStore.tasksOf(state, me, 1).filter { it["taskStatus"].asInt == 5 }
                .sumOf { it["singleReward"]?.asString?.toDoubleOrNull() ?: 0.0 }.toInt()
            Envelope.ok(
                linkedMapOf(
                    "accumulatedAmountOfLastMonth" to sum { it.str("createTime").startsWith(lastMonth) },
                    "monthlyAccumulatedAmount" to sum { it.str("createTime").startsWith(thisMonth) },
                    "amountToBeRecorded" to pending,
                    "summary" to sum { true }
                )
            )
        }

        table.post("earnings/getEarningsDetails", true) { form, user ->
            val me = caller(form, user)
            val current = form["current"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
            val size = form["size"]?.toIntOrNull()?.coerceAtLeast(1) ?: 12
            val months = mine.earnings(me.userId).sortedByDescending { it.str("createTime") }
                .groupBy { it.str("createTime").substring(0, 7) }
                .map { (month, entries) ->
                    linkedMapOf(
                        "dateConversion" to month,
                        "everyMonthSum" to money(entries.sumOf { it["money"].asDouble }),
                        "childVoList" to entries.map {
                            linkedMapOf("taskName" to it.str("taskName"), "money" to it["money"].asDouble, "createTime" to it.str("createTime"))
                        }
                    )
                }
            Envelope.ok(page(months, current, size))
        }

        table.post("credit/getCurrentUserCreditScore", true) { form, user ->
            val me = caller(form, user)
            val score = mine.creditScore(me.userId)
            val level = mine.seed.getAsJsonArray("creditLevels").map { it.asJsonObject }.first { score >= it["min"].asInt }
            Envelope.ok(linkedMapOf("creditScore" to score, "creditLevel" to level["level"].asInt, "creditDesc" to level.str("desc")))
        }

        table.post("credit/recentCreditCurve", true) { form, user ->
            val me = caller(form, user)
            // the score after each change, worked back from the current score; the last score of a day counts
            var score = mine.creditScore(me.userId)
            val byDay = linkedMapOf<String, Int>()
            for (entry in mine.creditHistory(me.userId).sortedByDescending { it.str("time") }) {
                byDay.putIfAbsent(entry.str("time").substring(0, 10), score)
                score -= signed(entry["creditScore"].asInt, entry["add"].asBoolean)
            }
            Envelope.ok(byDay.entries.take(14).reversed().map { linkedMapOf("time" to it.key, "creditScore" to it.value.toString()) })
        }

        table.post("credit/creditCurveDetail", true) { form, user ->
            val me = caller(form, user)
            Envelope.ok(
                mine.creditHistory(me.userId).sortedByDescending { it.str("time") }
                    .groupBy { it.str("time").substring(0, 7) }
                    .map { (month, entries) ->
                        linkedMapOf(
                            "date" to "${month.substring(0, 4)}年${month.substring(5, 7)}月",
                            "creditDetailVos" to entries.map {
                                linkedMapOf("creditScore" to it["creditScore"].asInt, "creditDesc" to it.str("creditDesc"), "time" to it.str("time"), "add" to it["add"].asBoolean)
                            }
                        )
                    }
            )
        }

        table.post("coin/getSignIn", true) { form, user ->
            val me = caller(form, user)
            val days = mine.signIns(me.userId)
            val today = Calendar.getInstance()
            val todayText = day(today)
            val streak = mine.streak(me.userId, today)
            val month = today.clone() as Calendar
            month.set(Calendar.DAY_OF_MONTH, 1)
            val list = mutableListOf<Map<String, Any>>()
            val last = month.getActualMaximum(Calendar.DAY_OF_MONTH)
            for (d in 1..last) {
                month.set(Calendar.DAY_OF_MONTH, d)
                val date = day(month)
                val coin = days[date] ?: if (date >= todayText) {
                    // what signing in on each day from today on would earn
                    val ahead = d - today.get(Calendar.DAY_OF_MONTH) + (if (todayText in days) 0 else 1)
                    mine.reward(streak + ahead)
                } else mine.reward(1)
                list += linkedMapOf("coin" to coin.toString(), "isSignIn" to (date in days), "date" to date)
            }
            Envelope.ok(
                linkedMapOf(
                    "coin" to mine.coinBalance(me.userId).toString(),
                    "isSignIn" to (todayText in days),
                    "signInDays" to streak,
                    "signInByMonthVos" to list
                )
            )
        }

        table.post("coin/SignIn", true) { form, user ->
            val me = caller(form, user)
            val today = Calendar.getInstance()
            val days = mine.signIns(me.userId)
            if (day(today) in days) {
                throw ApiError(Codes.STATUS_ERROR, "今天已经签到过了")
            }
            val reward = mine.reward(mine.streak(me.userId, today) + 1)
            days[day(today)] = reward
            mine.addCoins(me.userId, reward, "每日签到")
            Envelope.ok()
        }

        table.post("coin/getCoinDetail", true) { form, user ->
            val me = caller(form, user)
            Envelope.ok(
                mine.coins(me.userId).sortedByDescending { it.str("time") }
                    .groupBy { it.str("time").substring(0, 7) }
                    .map { (month, entries) ->
                        linkedMapOf(
                            "date" to month.substring(5, 7).toInt().toString(),
                            "coinDetailMonthVo" to entries.map {
                                linkedMapOf("coin" to it["coin"].asInt, "coinDesc" to it.str("coinDesc"), "time" to it.str("time").substring(5, 10), "isAdd" to it["isAdd"].asInt)
                            }
                        )
                    }
            )
        }

        table.post("msg/getMsg", true) { form, user ->
            val me = caller(form, user)
            val current = form["pageNumber"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
            val size = form["pageSize"]?.toIntOrNull()?.coerceAtLeast(1) ?: 20
            val mine2 = mine.messages.filter { it["userId"].asInt == me.userId }.sortedByDescending { it.str("createTime") }
            Envelope.ok(page(mine2.map { gson.fromJson(it, Map::class.java) }, current, size))
        }

        table.post("msg/getMsgCount", true) { form, user ->
            val me = caller(form, user)
            Envelope.ok(mapOf("msgCount" to mine.messages.count { it["userId"].asInt == me.userId && it["msgStatus"].asInt == 0 }))
        }
    }

    /** The logged-in caller; a userId field naming someone else is refused. */
    private fun caller(form: Map<String, String>, user: BackendUser?): BackendUser {
        val me = user ?: throw ApiError(Codes.TOKEN_NOT_EXISTING, "请先登录")
        val userId = form.required("userId")
        if (userId.toIntOrNull() != me.userId) {
            throw ApiError(Codes.STATUS_ERROR, "用户信息不一致")
        }
        return me
    }

    private fun identityOf(o: JsonObject) = mapOf("identityCardName" to o.str("name"), "identityCardNumber" to o.str("idNumber"))

    /** GB 11643 as the app's IdentityUtils checks it: province, birth date, checksum. */
    private fun checkIdNumber(raw: String): String {
        val id = raw.trim().uppercase()
        val weights = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
        val ok = id.matches(Regex("\\d{17}[\\dX]")) &&
            id.substring(0, 2).toInt() in setOf(11, 12, 13, 14, 15, 21, 22, 23, 31, 32, 33, 34, 35, 36, 37, 41, 42, 43, 44, 45, 46, 50, 51, 52, 53, 54, 61, 62, 63, 64, 65, 71, 81, 82, 83) &&
            runCatching {
                val format = SimpleDateFormat("yyyyMMdd", Locale.US).apply { isLenient = false }
                !format.parse(id.substring(6, 14))!!.after(Date()) && id.substring(6, 10).toInt() >= 1900
            }.getOrDefault(false) &&
            "10X98765432"[(0 until 17).sumOf { (id[it] - '0') * weights[it] } % 11] == id[17]
        if (!ok) {
            throw ApiError(Codes.BAD_REQUEST, "身份证号码不正确")
        }
        return id
    }

    private fun luhn(card: String): Boolean = card.reversed().mapIndexed { i, c ->
        val d = c - '0'
        if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d
    }.sum() % 10 == 0

    private fun page(all: List<Any>, current: Int, size: Int) = linkedMapOf(
        "records" to all.drop((current - 1) * size).take(size),
        "total" to all.size,
        "current" to current,
        "size" to size
    )

    private fun signed(value: Int, add: Boolean) = if (add) value else -value

    private fun money(value: Double) = if (value % 1.0 == 0.0) value.toInt().toString() else "%.2f".format(Locale.US, value)

    fun day(c: Calendar): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.time)

    private fun month(c: Calendar): String = SimpleDateFormat("yyyy-MM", Locale.US).format(c.time)

    private fun JsonObject.str(name: String): String = get(name)?.takeIf { !it.isJsonNull }?.asString ?: ""

    private fun JsonObject.intOrNull(name: String): Int? = get(name)?.takeIf { !it.isJsonNull }?.asInt

    /**
     * Profiles, identities, payout choice, earnings, credit, coins and messages of the users.
     */
    class MineData(val seed: JsonObject) {
        private fun byUser(name: String): MutableMap<Int, JsonObject> =
            seed.getAsJsonObject(name)?.entrySet()?.associate { it.key.toInt() to it.value.asJsonObject.deepCopy() }?.toMutableMap() ?: mutableMapOf()

        private fun listsByUser(name: String): MutableMap<Int, MutableList<JsonObject>> =
            seed.getAsJsonObject(name)?.entrySet()?.associate { e -> e.key.toInt() to e.value.asJsonArray.map { it.asJsonObject.deepCopy() }.toMutableList() }?.toMutableMap() ?: mutableMapOf()

        private val profiles = byUser("profiles")
        val bank = byUser("bankIdentities")
        val alipay = byUser("alipayIdentities")
        val payStatus: MutableMap<Int, Int> = seed.getAsJsonObject("payStatus")?.entrySet()?.associate { it.key.toInt() to it.value.asInt }?.toMutableMap() ?: mutableMapOf()
        private val earnings = listsByUser("earnings")
        private val creditHistory = listsByUser("creditHistory")
        private val coinHistory = listsByUser("coinHistory")
        private val signIns: MutableMap<Int, MutableMap<String, Int>> =
            seed.getAsJsonObject("signIns")?.entrySet()?.associate { e -> e.key.toInt() to e.value.asJsonObject.entrySet().associate { it.key to it.value.asInt }.toMutableMap() }?.toMutableMap() ?: mutableMapOf()
        val usedAuthCodes = mutableSetOf<String>()
        /** The messages of all users (MineMsgModel.Records fields). */
        val messages: MutableList<JsonObject> = seed.getAsJsonArray("messages")?.map { m ->
            m.asJsonObject.deepCopy().also { if (!it.has("updateTime")) it.add("updateTime", it["createTime"]) }
        }?.toMutableList() ?: mutableListOf()

        fun profile(userId: Int): JsonObject = profiles.getOrPut(userId) { JsonObject() }
        fun earnings(userId: Int): List<JsonObject> = earnings[userId] ?: emptyList()
        fun creditHistory(userId: Int): List<JsonObject> = creditHistory[userId] ?: emptyList()
        fun coins(userId: Int): List<JsonObject> = coinHistory[userId] ?: emptyList()
        fun signIns(userId: Int): MutableMap<String, Int> = signIns.getOrPut(userId) { linkedMapOf() }

        fun creditScore(userId: Int): Int = profile(userId).intOrNull("creditScore") ?: 60

        fun coinBalance(userId: Int): Int = coins(userId).sumOf { signed(it["coin"].asInt, it["isAdd"].asInt != 0) }

        /** Adds (or with a negative [coin] takes off) coins, with a line in the coin history. */
        fun addCoins(userId: Int, coin: Int, desc: String) {
            val now = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
            coinHistory.getOrPut(userId) { mutableListOf() } += JsonObject().apply {
                addProperty("coin", Math.abs(coin))
                addProperty("coinDesc", desc)
                addProperty("time", now)
                addProperty("isAdd", if (coin >= 0) 1 else 0)
            }
        }

        /** Marks the user's messages read: type 1 all of them, type 2 those of [userTaskId]. */
        fun markRead(userId: Int, type: Int, userTaskId: Int?) {
            val now = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
            messages.filter { it["userId"].asInt == userId && (type == 1 || it["userTaskId"].asInt == userTaskId) }
                .forEach { it.addProperty("msgStatus", 1); it.addProperty("updateTime", now) }
        }

        /** Days signed in a row, up to today (or up to yesterday while today is not signed). */
        fun streak(userId: Int, today: Calendar): Int {
            val days = signIns(userId)
            val c = today.clone() as Calendar
            if (day(c) !in days) c.add(Calendar.DAY_OF_MONTH, -1)
            var n = 0
            while (day(c) in days) {
                n++
                c.add(Calendar.DAY_OF_MONTH, -1)
            }
            return n
        }

        /** Coins for the [n]th day in a row (the last reward from the seed's list on). */
        fun reward(n: Int): Int {
            val rewards = seed.getAsJsonArray("signInRewards")
            return rewards[(n.coerceAtLeast(1) - 1).coerceAtMost(rewards.size() - 1)].asInt
        }

        /** A second identity of a user must be the same person. */
        fun checkSamePerson(userId: Int, name: String, idNumber: String) {
            val known = bank[userId] ?: alipay[userId] ?: return
            if (known.str("idNumber") != idNumber || known.str("name") != name) {
                throw ApiError(Codes.STATUS_ERROR, "与已认证的身份信息不一致")
            }
        }
    }
}
