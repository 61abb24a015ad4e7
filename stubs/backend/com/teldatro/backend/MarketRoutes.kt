package com.teldatro.backend

/**
 * The task market: regions, shops, sign-ups, sharing (issue 6).
 */
object MarketRoutes {

    fun register(table: RouteTable, state: BackendState) {
    }
}
