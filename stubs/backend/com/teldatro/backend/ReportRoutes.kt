package com.teldatro.backend

/**
 * The visit report and the leave-shop scene recordings (issue 10).
 */
object ReportRoutes {

    fun register(table: RouteTable, state: BackendState) {
    }
}
