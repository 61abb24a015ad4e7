/*
 * Holds an integer score and level with a description, all reassignable after construction.
 */
package com.teldatro.model.credit

data class CreditModel(var creditScore: Int, var creditLevel: Int, var creditDesc: String)
