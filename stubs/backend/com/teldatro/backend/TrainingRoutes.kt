package com.teldatro.backend

/**
 * Training articles (issue 11).
 */
object TrainingRoutes {

    fun register(table: RouteTable, state: BackendState) {
    }
}
