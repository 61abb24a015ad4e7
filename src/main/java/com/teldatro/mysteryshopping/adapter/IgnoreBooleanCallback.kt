/*
 * A no-op callback that accepts a Boolean and discards it.
 */
package com.teldatro.mysteryshopping.adapter

object IgnoreBooleanCallback : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) = Unit
}
