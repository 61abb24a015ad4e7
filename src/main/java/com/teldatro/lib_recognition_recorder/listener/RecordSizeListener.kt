/*
 * Callback that receives a size reported as an Int.
 */
package com.teldatro.lib_recognition_recorder.listener

interface RecordSizeListener {
    fun onSizePost(size: Int)
}
