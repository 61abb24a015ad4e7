/*
 * A no-op callback taking an index and a string, ignoring both.
 */
package com.teldatro.mysteryshopping.adapter

object IgnoreIndexedStringCallback : (Int, String) -> Unit {
    override fun invoke(p1: Int, p2: String) = Unit
}
