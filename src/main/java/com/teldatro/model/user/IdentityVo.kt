/*
 * Holds a bank name and card number, both nullable and null by default.
 */
package com.teldatro.model.user

data class IdentityVo(
        var bankName:String?=null,
        var bankCardNumber:String?=null
)
