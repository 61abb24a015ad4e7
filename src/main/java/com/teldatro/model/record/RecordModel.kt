package com.teldatro.model.record

/**
 * description: 录音
 *
 */
data class RecordModel(
    var recordingUrl: String? = null,//录音
    var duration: String? = null,
    var isPlay: Boolean = false//是否播放
)
