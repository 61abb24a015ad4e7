/*
 * Holds full score, current score and percent as strings, with a clicked flag defaulting to false.
 */
package com.teldatro.model.credit

data class CreditScoreModel(var time: String, var fullScore: String, var currentScore: String, var percent: String, var clicked: Boolean = false)
