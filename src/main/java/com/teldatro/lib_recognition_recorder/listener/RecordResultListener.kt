package com.teldatro.lib_recognition_recorder.listener

import java.io.File

/**
 * Receives the finished recording file and the time it was created, in milliseconds.
 */
interface RecordResultListener {
    fun onResult(result: File, fileCreateTime: Long)
}
