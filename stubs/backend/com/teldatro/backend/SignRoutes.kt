package com.teldatro.backend

/**
 * Checking in and out at the shop, retroactive signs (issue 9).
 */
object SignRoutes {

    fun register(table: RouteTable, state: BackendState) {
    }
}
