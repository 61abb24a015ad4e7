package com.teldatro.backend

/**
 * My tasks: lists, detail, claim, refuse, abandon, arrival time, exam (issue 7).
 */
object TaskRoutes {

    fun register(table: RouteTable, state: BackendState) {
    }
}
