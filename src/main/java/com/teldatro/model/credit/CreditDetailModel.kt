/*
 * Groups a mutable list of CreditDetailVos entries under one date string.
 */
package com.teldatro.model.credit

data class CreditDetailModel(var date: String, var creditDetailVos: MutableList<CreditDetailVos>)
