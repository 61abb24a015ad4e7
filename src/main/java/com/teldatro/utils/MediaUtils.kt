/*
 * Reads an audio source's duration in whole seconds. It returns 0 for an empty path, a source that
 * fails to open, or missing duration metadata, and releases the retriever on each return path.
 */
package com.teldatro.utils

import android.media.MediaMetadataRetriever

import com.socks.library.KLog

/**
 * 媒体工具
 */
object MediaUtils {
    /**
     * 获取音频总时长,单位秒
     * @param mp3Url
     * @return the duration
     */
    fun getDuration(mp3Url: String): Int {
        val media = MediaMetadataRetriever()
        if (mp3Url == "") {
            media.release()
            return 0
        }
        try {
            media.setDataSource(mp3Url, HashMap<String, String>())
        } catch (e: Exception) {
            KLog.e("GET_DURATION", e.toString())
            media.release()
            return 0
        }

        val duration = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        media.release()
        // The metadata is in milliseconds, and integer division truncates: 61500 gives 61.
        return if (duration == null) 0 else Integer.parseInt(duration) / 1000
    }
}
