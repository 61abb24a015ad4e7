/*
 * Holds login session fields with timestamps kept as strings; only userName is nullable.
 */
package com.teldatro.model.login

data class LoginModel(
        var token: String = "",
        var tokenExpirationTimestamp: String = "",
        var refreshExpirationTimestamp: String = "",
        var createAtTimestamp: String = "",
        var userId: Int = -1,
        var mobilePhone: String = "",
        var userName: String? = null
)
