/*
 * Holds a card name and number, both non-null mutable strings.
 */
package com.teldatro.model.user

data class AlipayIdentity(
    var identityCardName: String,
    var identityCardNumber: String
)
