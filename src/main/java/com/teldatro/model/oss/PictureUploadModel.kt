package com.teldatro.model.oss

/**
 * A local file waiting to be uploaded to OSS.
 */
class PictureUploadModel {
    var filePath: String? = null
}
