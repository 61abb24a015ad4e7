/*
 * Holds an integer type, three strings and raw JSON kept unparsed as jsonStr.
 */
package com.teldatro.model.push

data class Content(
    val type: Int,
    val jsonStr: String,
    val titleStr: String,
    val faceType: String
)
