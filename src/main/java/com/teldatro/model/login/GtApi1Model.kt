/*
 * Holds an Int success value, a new_captcha flag and two required strings.
 */
package com.teldatro.model.login

data class GtApi1Model(var success: Int, var new_captcha: Boolean, var challenge: String, var gt: String)
