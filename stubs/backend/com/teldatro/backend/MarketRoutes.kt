package com.teldatro.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * The task market: regions, shops, sign-ups, sharing. The seed (backend-seed-market.json)
 * holds the cities, their districts and the business areas: one a district (regionCode), with its
 * shops and the places left. A sign-up takes a place until it is cancelled.
 */
object MarketRoutes {

    private val XZQH_FIELDS = listOf("code", "name", "shortName", "shortCode", "latitude", "longitude", "pcode")

    fun register(table: RouteTable, state: BackendState) {
        val seed = state.part("market")
        val cities = seed.getAsJsonArray("cities")?.map { it.asJsonObject } ?: emptyList()
        val districts = seed.getAsJsonArray("districts")?.map { it.asJsonObject } ?: emptyList()
        val areas = seed.getAsJsonArray("areas")?.map { it.asJsonObject } ?: emptyList()
        // regionCode -> the users signed up there
        val signUps = linkedMapOf<String, MutableSet<Int>>()

        // The 6-digit code of a city given by its 6-digit code, AMap city code or (short) name.
        fun cityOf(code: String?, name: String?): JsonObject? =
            cities.firstOrNull { !code.isNullOrEmpty() && (it.str("code") == code || it.str("cityCode") == code) }
                ?: cities.firstOrNull { !name.isNullOrEmpty() && (it.str("name") == name || it.str("shortName") == name) }

        fun remaining(area: JsonObject): Int =
            area["remainingPlaces"].asInt - (signUps[area.str("regionCode")]?.size ?: 0)

        fun model(district: JsonObject, area: JsonObject?, form: Map<String, String>, user: BackendUser?): Map<String, Any?> {
            val lat = form["latitude"]?.toDoubleOrNull()
            val lon = form["longitude"]?.toDoubleOrNull()
            val userId = user?.userId ?: form["userId"]?.toIntOrNull()?.takeIf { it != 0 }
            val regionCode = district.str("code")
            val shops = area?.getAsJsonArray("shops")?.map { it.asJsonObject } ?: emptyList()
            return linkedMapOf(
                "region" to district.str("shortName"),
                "regionCode" to regionCode,
                "remainingPlaces" to (area?.let { remaining(it) } ?: 0),
                "distanceRegion" to distanceText(lat, lon, district["latitude"].asDouble, district["longitude"].asDouble),
                "flag" to (userId != null && signUps[regionCode]?.contains(userId) == true),
                "shopNameVos" to shops.map {
                    linkedMapOf(
                        "detectId" to it["detectId"].asInt,
                        "shopName" to it.str("shopName"),
                        "logo" to it.str("logo"),
                        "address" to it.str("address"),
                        "shopRegion" to distanceText(lat, lon, it["latitude"].asDouble, it["longitude"].asDouble),
                        "singleReward" to it.str("singleReward")
                    )
                }
            )
        }

        fun areaOf(regionCode: String) = areas.firstOrNull { it.str("regionCode") == regionCode }

        // The areas with shops in the city, nearest first when a position is given.
        table.post("home/homePageRecommend") { form, user ->
            val city = cityOf(form["code"], form["city"]) ?: return@post Envelope.ok(emptyList<Any>())
            val lat = form["latitude"]?.toDoubleOrNull()
            val lon = form["longitude"]?.toDoubleOrNull()
            val list = districts.filter { it.str("pcode") == city.str("code") }
                .mapNotNull { district -> areaOf(district.str("code"))?.let { district to it } }
                .sortedBy { (district, _) ->
                    if (lat == null || lon == null) 0.0
                    else meters(lat, lon, district["latitude"].asDouble, district["longitude"].asDouble)
                }
                .map { (district, area) -> model(district, area, form, user) }
            Envelope.ok(list)
        }

        table.post("home/gethomePageRecommendByRegion") { form, user ->
            val code = form.required("code")
            val district = districts.firstOrNull { it.str("code") == code }
                ?: throw ApiError(Codes.BAD_REQUEST, "商圈不存在")
            Envelope.ok(model(district, areaOf(code), form, user))
        }

        table.post("home/getXzqhRegion") { form, _ ->
            val city = cityOf(form.required("code"), null)
            Envelope.ok(districts.filter { city != null && it.str("pcode") == city.str("code") }.map { xzqh(it) })
        }

        table.post("home/getXzqhCity") { _, _ ->
            Envelope.ok(cities.map { xzqh(it) })
        }

        table.post("home/applyBusinessArea", needsLogin = true) { form, user ->
            val regionCode = form.required("regionCode")
            checkUser(form, user!!)
            val area = areaOf(regionCode)?.takeIf { it.getAsJsonArray("shops").size() > 0 }
                ?: throw ApiError(Codes.BAD_REQUEST, "该商圈暂无任务")
            val users = signUps.getOrPut(regionCode) { linkedSetOf() }
            if (user.userId in users) {
                throw ApiError(Codes.STATUS_ERROR, "您已报名该商圈")
            }
            if (remaining(area) <= 0) {
                throw ApiError(Codes.STATUS_ERROR, "该商圈名额已满")
            }
            users.add(user.userId)
            Envelope.ok()
        }

        table.post("home/cancelBusinessArea", needsLogin = true) { form, user ->
            val regionCode = form.required("regionCode")
            checkUser(form, user!!)
            if (signUps[regionCode]?.remove(user.userId) != true) {
                throw ApiError(Codes.STATUS_ERROR, "您未报名该商圈")
            }
            Envelope.ok()
        }

        table.post("home/getShopDetectRuleBydetectId") { form, _ ->
            val detectId = form.required("detectId").toIntOrNull()
            val shop = areas.flatMap { it.getAsJsonArray("shops").map { s -> s.asJsonObject } }
                .firstOrNull { it["detectId"].asInt == detectId }
                ?: throw ApiError(Codes.BAD_REQUEST, "门店不存在")
            val rules = shop.getAsJsonObject("rules").deepCopy()
            rules.addProperty("singleReward", shop.str("singleReward"))
            Envelope.ok(rules)
        }

        // The places left in the city, its shops' logos and the best single reward.
        table.post("home/homePageShare") { form, _ ->
            val city = cityOf(form["code"], form["city"])
            val cityAreas = districts.filter { city != null && it.str("pcode") == city.str("code") }
                .mapNotNull { areaOf(it.str("code")) }
            val shops = cityAreas.flatMap { it.getAsJsonArray("shops").map { s -> s.asJsonObject } }
            Envelope.ok(
                linkedMapOf(
                    "shareLogo" to JsonArray().also { logos -> shops.forEach { logos.add(it.str("logo")) } },
                    "remainingPlaces" to cityAreas.sumOf { remaining(it) },
                    "singleReward" to (shops.maxOfOrNull { it.str("singleReward").toDouble() }
                        ?.let { if (it % 1.0 == 0.0) it.toInt().toString() else it.toString() } ?: "0")
                )
            )
        }
    }

    private fun checkUser(form: Map<String, String>, user: BackendUser) {
        if (form.required("userId") != user.userId.toString()) {
            throw ApiError(Codes.BAD_REQUEST, "用户不匹配")
        }
    }

    private fun xzqh(o: JsonObject): Map<String, String> = XZQH_FIELDS.associateWith { o.str(it) }

    private fun JsonObject.str(name: String): String = get(name)?.takeIf { !it.isJsonNull }?.asString ?: ""

    /** Great-circle distance in metres. */
    fun meters(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val r = Math.toRadians(1.0)
        val h = sin((lat2 - lat1) * r / 2).pow(2) + cos(lat1 * r) * cos(lat2 * r) * sin((lon2 - lon1) * r / 2).pow(2)
        return 2 * 6_371_000.0 * asin(sqrt(h))
    }

    /** "850m" or "1.2km"; "" without a position. */
    private fun distanceText(lat: Double?, lon: Double?, toLat: Double, toLon: Double): String {
        if (lat == null || lon == null) {
            return ""
        }
        val m = meters(lat, lon, toLat, toLon)
        return if (m < 1000) "${m.toInt()}m" else String.format(java.util.Locale.US, "%.1fkm", m / 1000)
    }
}
