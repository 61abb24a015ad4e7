package com.teldatro.lib_recognition_recorder.listener

/**
 * Receives the elapsed recording time in whole seconds, once a second.
 */
interface RecordTimeListener {
    fun onTimeTick(time: Long)
}
