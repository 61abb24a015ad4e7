package com.teldatro.backend

/**
 * The home screen: the app version (issue 5).
 */
object HomeRoutes {

    fun register(table: RouteTable, state: BackendState) {
    }
}
