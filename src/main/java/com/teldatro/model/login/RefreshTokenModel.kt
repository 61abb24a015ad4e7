/*
 * Holds token details and string timestamps; all six constructor arguments are required and
 * non-null.
 */
package com.teldatro.model.login

data class RefreshTokenModel(
        var userId: Int,
        var loginType: Int,
        var tokenExpirationTimestamp: String,
        var refreshExpirationTimestamp: String,
        var createAtTimestamp: String,
        var token: String)
