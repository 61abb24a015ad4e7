package com.teldatro.backend

import com.google.gson.JsonObject
import java.util.WeakHashMap

/**
 * Training articles and the coins of users/openAppPermissions, which the market
 * (actionTag 4, location), the messages (5, notifications on) and the articles (6, per article)
 * share; the coins go into Mine's coin history.
 */
object TrainingRoutes {

    /**
     * Training state of one backend state: the articles (TrainingModel.TrainingList fields), the
     * coins each actionTag grants and the awards already given, "userId/actionTag/articleId".
     */
    class Training(
        val articles: MutableList<JsonObject>,
        val rewards: Map<String, Int>,
        val awarded: MutableSet<String> = linkedSetOf()
    )

    private val states = WeakHashMap<BackendState, Training>()

    fun of(state: BackendState): Training = synchronized(states) {
        states.getOrPut(state) {
            val seed = state.part("training")
            Training(
                seed.getAsJsonArray("articles")?.map { it.asJsonObject }?.toMutableList() ?: mutableListOf(),
                seed.getAsJsonObject("coinRewards")?.entrySet()?.associate { it.key to it.value.asInt } ?: emptyMap()
            )
        }
    }

    fun register(table: RouteTable, state: BackendState) {
        val training = of(state)

        // type: 0 latest, 1 most read, 2 beginners', 3 veterans' (the article's own type);
        // pinned articles first in each list
        table.post("training/getArticleList") { form, _ ->
            val type = form.required("type").toIntOrNull() ?: throw ApiError(Codes.BAD_REQUEST, "type 无效")
            val current = form["current"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
            val size = form["size"]?.toIntOrNull()?.coerceAtLeast(1) ?: 10
            val shown = training.articles.filter { it.int("effectiveStatus") == 1 && it.int("hide") == 0 }
            val order = when (type) {
                0 -> compareByDescending<JsonObject> { it.text("createTime") }
                1 -> compareByDescending { it.int("pageView") }
                2, 3 -> compareByDescending { it.text("createTime") }
                else -> throw ApiError(Codes.BAD_REQUEST, "type 无效")
            }
            val list = shown.filter { type < 2 || it.int("type") == type }
                .sortedWith(compareByDescending<JsonObject> { it.int("stickStatus") == 1 }
                    .thenByDescending { if (it.int("stickStatus") == 1) it.int("stickWeight") else 0 }
                    .then(order))
            val records = list.drop((current - 1) * size).take(size)
            Envelope.ok(linkedMapOf("records" to records, "total" to list.size, "size" to size, "current" to current))
        }

        // a read (logged in or not, userId 0) counts on the article
        table.post("training/getArticleDetails") { form, _ ->
            val id = form.required("id").toIntOrNull()
            val article = training.articles.firstOrNull { it.int("id") == id && it.int("hide") == 0 }
                ?: throw ApiError(Codes.NOT_FOUND, "文章不存在")
            article.addProperty("pageView", article.int("pageView") + 1)
            Envelope.ok()
        }

        // coins once per (user, actionTag, articleId); a repeated call succeeds without coins
        table.post("users/openAppPermissions", needsLogin = true) { form, user ->
            val tag = form.required("actionTag")
            val reward = training.rewards[tag] ?: throw ApiError(Codes.BAD_REQUEST, "actionTag 无效")
            val articleId = if (tag == "6") form.required("articleId") else ""
            if (tag == "6" && training.articles.none { it.int("id").toString() == articleId }) {
                throw ApiError(Codes.NOT_FOUND, "文章不存在")
            }
            if (training.awarded.add("${user!!.userId}/$tag/$articleId")) {
                MineRoutes.data(state).addCoins(user.userId, reward, REWARD_NAMES[tag] ?: "奖励")
            }
            Envelope.ok()
        }
    }

    private val REWARD_NAMES = mapOf("4" to "开启定位", "5" to "开启通知", "6" to "阅读文章")

    private fun JsonObject.int(name: String): Int =
        get(name)?.takeIf { !it.isJsonNull }?.asString?.toIntOrNull() ?: 0

    private fun JsonObject.text(name: String): String =
        get(name)?.takeIf { !it.isJsonNull }?.asString ?: ""
}
