package com.teldatro.backend

/**
 * Handles one API path: [form] holds the form (and query) fields, [user] the caller named by the
 * token in the Ovo-Authorization header, or null when there is none.
 */
fun interface ApiHandler {
    fun handle(form: Map<String, String>, user: BackendUser?): Envelope
}

class Route(val needsLogin: Boolean, val handler: ApiHandler)

/**
 * Paths relative to /shopweb-detect-customer/ (e.g. "users/login") mapped to their handlers. A
 * route with needsLogin answers the token codes itself when the header carries no valid token.
 */
class RouteTable {
    private val routes = linkedMapOf<String, Route>()

    fun post(path: String, needsLogin: Boolean = false, handler: ApiHandler) {
        require(path !in routes) { "route $path registered twice" }
        routes[path] = Route(needsLogin, handler)
    }

    fun find(path: String): Route? = routes[path]

    fun paths(): Set<String> = routes.keys

    companion object {
        /**
         * Every route of the stand-in backend; each area registers its own.
         */
        fun all(state: BackendState): RouteTable {
            val table = RouteTable()
            UserRoutes.register(table, state)
            HomeRoutes.register(table, state)
            MarketRoutes.register(table, state)
            TaskRoutes.register(table, state)
            SignRoutes.register(table, state)
            ReportRoutes.register(table, state)
            TrainingRoutes.register(table, state)
            MineRoutes.register(table, state)
            return table
        }
    }
}

/**
 * Reads a required field, answering BAD_REQUEST when it is missing or blank.
 */
fun Map<String, String>.required(name: String): String {
    val value = this[name]
    if (value.isNullOrBlank()) {
        throw ApiError(Codes.BAD_REQUEST, "缺少参数 $name")
    }
    return value
}
