package com.teldatro.backend

/**
 * Mine: profile, identity, payout, earnings, credit, coins, messages (issue 12).
 */
object MineRoutes {

    fun register(table: RouteTable, state: BackendState) {
    }
}
