/*
 * Holds one entry: an integer score, a description, a time string and an add flag.
 */
package com.teldatro.model.credit

data class CreditDetailVos(var creditScore: Int, var creditDesc: String, var time: String, var add: Boolean)
