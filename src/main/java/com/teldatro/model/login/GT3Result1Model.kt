/*
 * Holds three required non-null strings, compared and copied as a data class.
 */
package com.teldatro.model.login

data class GT3Result1Model(
        var geetest_challenge: String,
        var geetest_seccode: String,
        var geetest_validate: String)
