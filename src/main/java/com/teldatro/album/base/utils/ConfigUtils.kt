package com.teldatro.album.base.utils

import android.os.Build
import com.teldatro.album.base.config.AlbumConfig

/**
 * Questions the loaders ask about the device and the current AlbumConfig.
 */
object ConfigUtils {

    /**
     * From Android 10 MediaStore refuses GROUP BY in a selection.
     */
    fun isAndroidQ(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }

    /**
     * True when the MIME set is an inclusion list of image types only.
     */
    fun onlyImages(): Boolean {
        return onlyTypes("image/")
    }

    fun onlyVideos(): Boolean {
        return onlyTypes("video/")
    }

    fun isFilterMimeTypeSet(): Boolean {
        return AlbumConfig.getInstance().isFilterMimeTypeSet
    }

    private fun onlyTypes(prefix: String): Boolean {
        val mimeTypeSet = AlbumConfig.getInstance().mimeTypeSet
        if (mimeTypeSet.isNullOrEmpty() || isFilterMimeTypeSet()) {
            return false
        }
        return mimeTypeSet.all { it.startsWith(prefix) }
    }
}
