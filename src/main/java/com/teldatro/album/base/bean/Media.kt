package com.teldatro.album.base.bean

import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore
import com.teldatro.album.base.interfaces.IFullImage

/**
 * One row of MediaLoader (_id, mime_type, _data, _size, duration). path is the file path, replaced
 * by the compressed copy when a CompressEngine runs; uri stays the MediaStore item.
 */
class Media(
    val id: Long,
    val mimeType: String,
    var path: String,
    val size: Long,
    val duration: Long,
    val uri: Uri,
    override var isFullImage: Boolean = false
) : IFullImage, Parcelable {

    /**
     * The camera entry that MediaLoader puts first when isCamera is set.
     */
    val isCapture: Boolean
        get() = id == CAPTURE_ID

    val isImage: Boolean
        get() = mimeType.startsWith("image/")

    val isGif: Boolean
        get() = mimeType == "image/gif"

    override fun equals(other: Any?): Boolean {
        return other is Media && other.uri == uri
    }

    override fun hashCode(): Int {
        return uri.hashCode()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(mimeType)
        dest.writeString(path)
        dest.writeLong(size)
        dest.writeLong(duration)
        dest.writeParcelable(uri, flags)
        dest.writeInt(if (isFullImage) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val CAPTURE_ID = -1L

        @JvmField
        val CREATOR = object : Parcelable.Creator<Media> {
            override fun createFromParcel(source: Parcel): Media {
                return Media(
                    source.readLong(),
                    source.readString() ?: "",
                    source.readString() ?: "",
                    source.readLong(),
                    source.readLong(),
                    source.readParcelable(Uri::class.java.classLoader) ?: Uri.EMPTY,
                    source.readInt() == 1
                )
            }

            override fun newArray(size: Int): Array<Media?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The media at the cursor's current row.
         */
        fun valueOf(cursor: Cursor): Media {
            val id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"))
            val mimeType = cursor.getString(cursor.getColumnIndexOrThrow("mime_type")) ?: ""
            return Media(
                id,
                mimeType,
                cursor.getString(cursor.getColumnIndexOrThrow("_data")) ?: "",
                cursor.getLong(cursor.getColumnIndexOrThrow("_size")),
                cursor.getLong(cursor.getColumnIndexOrThrow("duration")),
                contentUri(id, mimeType)
            )
        }

        /**
         * The MediaStore item of id, in the collection its mime type belongs to.
         */
        fun contentUri(id: Long, mimeType: String): Uri {
            if (id == CAPTURE_ID) {
                return Uri.EMPTY
            }
            val collection = when {
                mimeType.startsWith("image/") -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                mimeType.startsWith("video/") -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                else -> MediaStore.Files.getContentUri("external")
            }
            return ContentUris.withAppendedId(collection, id)
        }
    }
}
