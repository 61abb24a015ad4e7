/*
 * Fixed record of a coin string, a sign-in flag and a date; unlike the other models, its fields
 * are val.
 */
package com.teldatro.model.coin

data class SignIn(
        val coin: String,
        val isSignIn: Boolean,
        val date: String)
