/*
 * Wraps exactly one Content; everything else lives inside that nested value.
 */
package com.teldatro.model.push

data class PushMessageModel(
    val content: Content
)
