package com.teldatro.album.base.bean

import android.database.Cursor
import android.net.Uri

/**
 * One row of AlbumLoader (_id, bucket_id, bucket_display_name, mime_type, count). id and mimeType
 * are those of the album's newest item, its cover. bucketId "-1" is the All album.
 */
data class Album(
    val id: Long,
    val bucketId: String,
    val displayName: String,
    val mimeType: String,
    val count: Int
) {
    val coverUri: Uri
        get() = Media.contentUri(id, mimeType)

    val isAll: Boolean
        get() = bucketId == ALBUM_ID_ALL

    companion object {
        const val ALBUM_ID_ALL = "-1"

        fun valueOf(cursor: Cursor): Album {
            return Album(
                cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
                cursor.getString(cursor.getColumnIndexOrThrow("bucket_id")) ?: "",
                cursor.getString(cursor.getColumnIndexOrThrow("bucket_display_name")) ?: "",
                cursor.getString(cursor.getColumnIndexOrThrow("mime_type")) ?: "",
                cursor.getInt(cursor.getColumnIndexOrThrow("count"))
            )
        }
    }
}
