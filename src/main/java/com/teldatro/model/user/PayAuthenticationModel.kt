/*
 * Groups a nullable pay status, null by default, with a required AlipayIdentityVo and IdentityVo.
 */
package com.teldatro.model.user

data class PayAuthenticationModel(
        var payStatus: Int? = null,
        var alipayIdentityVo: AlipayIdentityVo,
        var identityVo: IdentityVo
)
