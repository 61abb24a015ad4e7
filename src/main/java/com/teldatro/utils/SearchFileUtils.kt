/*
 * Searches MediaStore audio by title and turns each matching row into a Document. getAudio limits
 * the query to the MIME types of a fixed extension list plus a title substring match, and sorts
 * newest first. It passes the cursor to getDocumentFromCursor, which reads one Document per row,
 * and then closes the cursor itself.
 */
package com.teldatro.utils

import android.app.Activity
import android.content.ContentUris
import android.database.Cursor
import android.provider.MediaStore
import android.text.TextUtils
import android.webkit.MimeTypeMap

import com.teldatro.model.document.Document

/**
 * 搜索音频资源文件
 */
object SearchFileUtils {

    private val PROJECTION = arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.TITLE)
    /**
     * Extensions with no MIME mapping on the device are skipped when the selection is built; "ogg"
     * appears twice, which only repeats one OR clause.
     */
    private val type = arrayOf("m3u", "m4a", "m4b", "m4p", "ogg", "wma", "wmv", "ogg", "rmvb", "mp2", "mp3", "aac", "awb", "amr", "mka")

    /**
     * 输入文件名获取音频
     *
     * @param context
     * @param search
     * @return List<Document>
     */
    fun getAudio(context: Activity, search: String): List<Document> {
        val result = ArrayList<Document>()
        var selection = ""
        for (item in type) {
            val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(item)
            val extension = MediaStore.MediaColumns.MIME_TYPE
            if (!TextUtils.isEmpty(mimeType)) {
                // The first mapped type opens the parenthesis and later ones join with OR, as in
                // "(mime_type LIKE 'a' OR mime_type LIKE 'b'", which is closed by the title clause
                // appended below.
                selection += if (selection.isEmpty()) {
                    "($extension LIKE '$mimeType'"
                } else {
                    " OR $extension LIKE '$mimeType'"
                }
            }
        }
        selection += ") AND ${MediaStore.MediaColumns.TITLE} LIKE ?"
        // The search text is bound as a parameter and wrapped in %, so it matches anywhere in the
        // title; an empty search matches every non-null title.
        val selectionArgs = arrayOf("%$search%")
        //查询显示结果按照创建时间降序排序
        val cursor = context.contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, PROJECTION, selection, selectionArgs, MediaStore.MediaColumns.DATE_ADDED + " DESC")
        if (cursor == null)
            // A null cursor yields an empty list.
            return result
        val addedDocuments = getDocumentFromCursor(cursor)
        cursor.close()
        return addedDocuments
    }

    /**
     * 转换cursor
     *
     * @param data
     * @return List<Document>
     */
    private fun getDocumentFromCursor(data: Cursor): List<Document> {
        val result = ArrayList<Document>()
        while (data.moveToNext()) {
            val image_id = data.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
            // The row id is read as a long to build the content Uri, and again as an int for the
            // Document.
            val id = data.getLong(image_id)

            //获取路径
            val artworkUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id)
            //获取标题
            val title = data.getString(data.getColumnIndexOrThrow(MediaStore.MediaColumns.TITLE))

            //获取mime_type
            var mimeType: String? = data.getString(data.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE))
            if (mimeType.isNullOrEmpty()) {
                mimeType = ""
            }
            //获取size
            val size = data.getString(data.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE))
            val date = data.getString(data.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_ADDED))
            val document = Document(data.getInt(image_id), title, mimeType, size, date, artworkUri)
            // A row equal to a Document already collected, by Document's own equality, is skipped,
            // and cursor order is kept.
            if (!result.contains(document)) {
                result.add(document)
            }
        }

        return result
    }
}
