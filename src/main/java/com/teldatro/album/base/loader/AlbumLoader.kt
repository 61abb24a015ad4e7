/*
 * Queries MediaStore file rows through CursorLoader, filtered by SQLSelection and sorted
 * newest-modified first, and returns one row per bucket after a synthetic "All" row whose bucket
 * id is "-1". Before Android Q, SQL groups and counts the rows: newInstance appends a GROUP BY to
 * the selection, and PROJECTION adds a COUNT(*) column. On Q and later, loadInBackground groups
 * the raw rows in memory instead. The constructor is private, so callers go through newInstance,
 * which keeps the selection matched to the projection chosen here.
 */
package com.teldatro.album.base.loader

import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.database.MergeCursor
import android.provider.MediaStore
import androidx.loader.content.CursorLoader
import com.teldatro.album.base.utils.ConfigUtils

class AlbumLoader private constructor(
    context: Context,
    selection: String?,
    selectionArgs: Array<String>?
) : CursorLoader(
    context,
    MediaStore.Files.getContentUri("external"),
    if (ConfigUtils.isAndroidQ()) PROJECTION_Q else PROJECTION,
    selection,
    selectionArgs,
    "date_modified DESC"
) {

    /**
     * Both branches return a MergeCursor whose first row is "All". Its id and mime type come from
     * the newest row, and its count is the sum of the bucket counts, so buckets holding 3 and 5
     * items give All a count of 8.
     */
    override fun loadInBackground(): Cursor {
        val cursor = super.loadInBackground()
        val allAlbum = MatrixCursor(COLUMNS)
        return if (ConfigUtils.isAndroidQ()) {
            val result = MatrixCursor(COLUMNS)
            // The first pass counts rows per bucket_id because the second pass emits each bucket
            // only once, at its newest row, and needs the full total there.
            val counts = HashMap<String, Int>()
            var firstAlbumCount = 0
            var firstAlbumId: Long = 0
            var firstAlbumMimeType = ""
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    val bucketId = cursor.getString(cursor.getColumnIndexOrThrow("bucket_id"))
                    counts[bucketId] = (counts[bucketId] ?: 0) + 1
                }
                // Rewinds after the counting pass. On an empty cursor, result stays empty and All
                // gets id 0, an empty mime type and a count of 0.
                if (cursor.moveToFirst()) {
                    val done: MutableSet<String> = HashSet()
                    do {
                        val bucketId = cursor.getString(cursor.getColumnIndexOrThrow("bucket_id"))
                        // In a do-while loop, continue jumps to the moveToNext condition, so a
                        // skipped duplicate row still advances the cursor.
                        if (done.contains(bucketId)) {
                            continue
                        }
                        done.add(bucketId)
                        val id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"))
                        val displayName =
                            cursor.getString(cursor.getColumnIndexOrThrow("bucket_display_name"))
                        val mimeType = cursor.getString(cursor.getColumnIndexOrThrow("mime_type"))
                        // Cannot be null, because the first pass counted every bucket id that
                        // appears here.
                        val count = counts[bucketId]!!
                        // Only the very first row of the cursor gives All its cover id and mime
                        // type.
                        if (cursor.isFirst) {
                            firstAlbumMimeType = mimeType
                            firstAlbumId = id
                        }
                        result.addRow(arrayOf(id, bucketId, displayName, mimeType, count))
                        // Each distinct bucket is added once, so the sum equals the total number
                        // of rows.
                        firstAlbumCount += count
                    } while (cursor.moveToNext())
                }
                // The source cursor can be closed because only the MatrixCursor copies are
                // returned.
                cursor.close()
            }
            allAlbum.addRow(
                arrayOf<Any>(
                    firstAlbumId, "-1", "All", firstAlbumMimeType,
                    firstAlbumCount
                )
            )
            MergeCursor(arrayOf(allAlbum, result))
        } else {
            var count = 0
            var firstId: Long = 0
            var mimeType = ""
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Before Q, each row is already a whole bucket carrying its COUNT(*) value, so
                    // summing these values gives the All total.
                    count += cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_COUNT))
                }
                if (cursor.moveToFirst()) {
                    firstId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"))
                    mimeType = cursor.getString(cursor.getColumnIndexOrThrow("mime_type"))
                }
            }
            allAlbum.addRow(arrayOf<Any>(firstId, "-1", "All", mimeType, count))
            // Here the grouped source cursor itself is merged after All, so it stays open and is
            // not copied.
            MergeCursor(arrayOf(allAlbum, cursor))
        }
    }

    companion object {
        const val COLUMN_COUNT = "count"
        /**
         * The COUNT(*) column only makes sense together with the GROUP BY that newInstance appends
         * before Q.
         */
        private val PROJECTION = arrayOf(
            "_id",
            "bucket_id",
            "bucket_display_name", "mime_type", "COUNT(*) AS " + COLUMN_COUNT
        )
        private val PROJECTION_Q = arrayOf(
            "_id",
            "bucket_id",
            "bucket_display_name", "mime_type"
        )
        /**
         * Column layout of the synthetic rows. The names match PROJECTION's output, so both
         * branches expose the same columns.
         */
        private val COLUMNS = arrayOf(
            "_id",
            "bucket_id",
            "bucket_display_name", "mime_type", COLUMN_COUNT
        )

        fun newInstance(context: Context): CursorLoader {
            val selection = StringBuilder()
            val selectionArgsList: MutableList<String> = ArrayList()
            SQLSelection.Companion.format(selection, selectionArgsList)
            if (!ConfigUtils.isAndroidQ()) {
                // The unbalanced parentheses rely on the provider wrapping the selection in
                // parentheses, so the query ends as WHERE (filter) GROUP BY (bucket_id). Q and
                // later skip this and group in loadInBackground.
                selection.append(") GROUP BY (bucket_id")
            }
            val selectionArgs = selectionArgsList.toTypedArray()
            return AlbumLoader(context, selection.toString(), selectionArgs)
        }
    }
}
