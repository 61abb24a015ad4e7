/*
 * Holds the coin value as text, today's sign-in state, a day count and SignIn entries.
 */
package com.teldatro.model.coin

data class GoldenCoinModel(var coin: String,
                           var isSignIn: Boolean,
                           var signInDays: Int,
                           var signInByMonthVos: List<SignIn>)
