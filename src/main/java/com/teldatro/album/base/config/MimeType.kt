package com.teldatro.album.base.config

/**
 * Media types the album can be limited to; mimeType is the value MediaStore stores.
 */
enum class MimeType(val mimeType: String) {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    BMP("image/bmp"),
    X_MS_BMP("image/x-ms-bmp"),
    WEBP("image/webp"),
    HEIC("image/heic"),
    HEIF("image/heif");

    companion object {
        @JvmStatic
        fun ofImage(): Set<MimeType> {
            return setOf(JPEG, PNG, GIF, BMP, X_MS_BMP, WEBP, HEIC, HEIF)
        }
    }
}
