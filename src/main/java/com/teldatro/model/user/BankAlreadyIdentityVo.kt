/*
 * Pairs an integer verification flag with a required Identity value.
 */
package com.teldatro.model.user

data class BankAlreadyIdentityVo(
    var backIsVerifyIdentity: Int,
    var identity: Identity
)
