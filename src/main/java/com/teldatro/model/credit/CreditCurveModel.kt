/*
 * Pairs a time with a score, both as strings; clicked defaults to false and counts in data-class
 * equality.
 */
package com.teldatro.model.credit

data class CreditCurveModel(var time: String, var creditScore: String, var clicked: Boolean = false)
