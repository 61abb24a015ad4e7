/*
 * Loads MediaStore file rows that match SQLSelection's filter, sorted newest-modified first and
 * optionally limited to one bucket, exposing the five PROJECTION columns. When isCamera is set and
 * the device reports any camera, a synthetic "Capture" row with id -1 is placed before the real
 * rows. newInstance builds the selection and its arguments in the same order, so each placeholder
 * lines up with its value.
 */
package com.teldatro.album.base.loader

import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.database.MergeCursor
import android.provider.MediaStore
import androidx.loader.content.CursorLoader

class MediaLoader private constructor(
    context: Context,
    selection: String?,
    selectionArgs: Array<String>?,
    private val isCamera: Boolean
) : CursorLoader(
    context,
    MediaStore.Files.getContentUri("external"),
    PROJECTION,
    selection,
    selectionArgs,
    "date_modified DESC"
) {

    override fun loadInBackground(): Cursor? {
        val cursor = super.loadInBackground()
        if (isCamera && context.packageManager.hasSystemFeature(
                PackageManager.FEATURE_CAMERA_ANY
            )
        ) {
            val camera = MatrixCursor(PROJECTION)
            // The values follow PROJECTION order: id -1, an empty mime type, "Capture" in the
            // _data column, and a size and duration of 0.
            camera.addRow(arrayOf<Any>(-1L, "", "Capture", 0, 0))
            return MergeCursor(arrayOf(camera, cursor))
        }
        return cursor
    }

    companion object {
        internal val PROJECTION = arrayOf(
            "_id",
            "mime_type",
            "_data",
            "_size",
            "duration"
        )

        fun newInstance(context: Context, albumId: String?, isCamera: Boolean): MediaLoader {
            val selection = StringBuilder()
            val selectionArgsList: MutableList<String> = ArrayList()
            SQLSelection.Companion.format(selection, selectionArgsList)
            // "-1" is the All id that AlbumLoader emits. Any other album id must be non-null, or
            // the !! throws. The bucket argument is added after SQLSelection's arguments, matching
            // where its ? is appended.
            if ("-1" != albumId) {
                selectionArgsList.add(albumId!!)
                selection.append(" AND bucket_id=?")
            }
            val selectionArgs = selectionArgsList.toTypedArray()
            return MediaLoader(context, selection.toString(), selectionArgs, isCamera)
        }
    }
}
