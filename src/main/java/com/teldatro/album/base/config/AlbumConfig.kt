package com.teldatro.album.base.config

import com.teldatro.album.base.bean.Media
import com.teldatro.album.base.interfaces.CompressEngine
import com.teldatro.album.base.interfaces.ImageEngine

/**
 * The settings of the current album pick. OpenAlbum fills it before PhotoWallActivity starts,
 * because that activity is launched with a plain Intent.
 */
class AlbumConfig private constructor() {

    /**
     * Size limits in bytes; null means no limit.
     */
    var filterImageMaxSize: Int? = null
    var filterVideoMaxSize: Int? = null

    /**
     * MIME types to show, or to hide when isFilterMimeTypeSet; null means all types.
     */
    var mimeTypeSet: Set<String>? = null
    var isFilterMimeTypeSet = false

    var imageEngine: ImageEngine? = null
    var compressEngine: CompressEngine? = null
    var selectLimit = 1
    var fileProviderAuthority: String? = null
    var fileProviderDir: String? = null
    var isCamera = false
    var selectedMedias: List<Media>? = null
    var hasFullImage = false

    fun reset() {
        filterImageMaxSize = null
        filterVideoMaxSize = null
        mimeTypeSet = null
        isFilterMimeTypeSet = false
        imageEngine = null
        compressEngine = null
        selectLimit = 1
        fileProviderAuthority = null
        fileProviderDir = null
        isCamera = false
        selectedMedias = null
        hasFullImage = false
    }

    companion object {
        private val config = AlbumConfig()

        fun getInstance(): AlbumConfig {
            return config
        }
    }
}
