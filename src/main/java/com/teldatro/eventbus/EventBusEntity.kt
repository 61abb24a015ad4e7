/*
 * Event bus message pairing a status code with an untyped result payload.
 */
package com.teldatro.eventbus

class EventBusEntity(
    val status: Int,
    val result: Any
)
