/*
 * All three fields default to null, allowing no-argument construction.
 */
package com.teldatro.model.user

data class AlipayIdentityVo(
    var identityCardName: String? = null,
    var identityCardNumber: String? = null,
    var logonId: String? = null
)
