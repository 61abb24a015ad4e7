/*
 * Exposes LoginActivity's gt3GeetestUtils as a bound mutable property reference, so get and set
 * read and write that field on the receiver.
 */
package com.teldatro.mysteryshopping.ui.activity

import com.geetest.sdk.GT3GeetestUtils
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class LoginActivityGt3GeetestUtilsReference(receiver: Any?) :
    MutablePropertyReference0Impl(
        receiver,
        LoginActivity::class.java,
        "gt3GeetestUtils",
        "getGt3GeetestUtils()Lcom/geetest/sdk/GT3GeetestUtils;",
        0
    ) {
    /**
     * The receiver is cast to LoginActivity, so any other receiver type throws ClassCastException.
     */
    override fun get(): Any? {
        return (receiver as LoginActivity).gt3GeetestUtils
    }

    override fun set(value: Any?) {
        (receiver as LoginActivity).gt3GeetestUtils = value as GT3GeetestUtils
    }
}
