/*
 * Pairs an integer verification flag with a required AlipayIdentity value.
 */
package com.teldatro.model.user

data class AlipayAlredayIdentityVo(
    var alipayIsVerifyIdentity: Int,
    var alipayIdentity: AlipayIdentity
)
