/*
 * Holds a boolean flag plus bank and Alipay records that default to null.
 */
package com.teldatro.model.user

data class AlreadyVerifyIdentityModel(
    var isAuth: Boolean,
    var bankAlreadyIdentityVo: BankAlreadyIdentityVo? = null,
    var alipayAlredayIdentityVo: AlipayAlredayIdentityVo? = null
)
