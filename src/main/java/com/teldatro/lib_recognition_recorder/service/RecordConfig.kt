package com.teldatro.lib_recognition_recorder.service

import android.media.AudioFormat

/**
 * Capture format of the recorder: 44100 Hz, mono, 16-bit PCM.
 */
class RecordConfig(
    var sampleRate: Int = 44100,
    var channelConfig: Int = AudioFormat.CHANNEL_IN_MONO,
    var encodingConfig: Int = AudioFormat.ENCODING_PCM_16BIT
) {
    val channelCount: Int
        get() = if (channelConfig == AudioFormat.CHANNEL_IN_STEREO) 2 else 1
}
