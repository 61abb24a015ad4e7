/*
 * Pairs a mutable ID-card name and number, with no verification status.
 */
package com.teldatro.model.user

data class Identity(
        var identityCardName:String,
        var identityCardNumber:String
)
