/*
 * A no-op callback that accepts two strings and ignores both.
 */
package com.teldatro.mysteryshopping.adapter

object IgnoreStringPairCallback : (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) = Unit
}
