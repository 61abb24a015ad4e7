/*
 * Turns a Uri into a readable file path. getFilePathByUri first asks localPath, which maps
 * document Uris from the external storage, media and downloads providers, or else queries the data
 * column. That result is used only if the file can be read; otherwise copyToCache writes the
 * content to a per-Uri cache folder.
 */
package com.teldatro.utils

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream

/**
 * Uri转文件路径
 */
object FilePathUtils {

    private const val CACHE_DIR = "uri_files"

    /**
     * A file Uri gives its path. A content Uri gives the path of the file behind it when that file
     * is readable; otherwise the content is copied to the app cache, keeping its display name, and
     * the copy's path is returned. Null when the content cannot be read at all.
     */
    @JvmStatic
    fun getFilePathByUri(context: Context, uri: Uri): String? {
        // A Uri with no scheme is treated as a plain path.
        if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) {
            return uri.path
        }
        // Any other scheme, such as http, gives null with no copy.
        if (uri.scheme != ContentResolver.SCHEME_CONTENT) {
            return null
        }
        // Provider errors are swallowed so the cache copy is still tried.
        val path = try {
            localPath(context, uri)
        } catch (e: Exception) {
            null
        }
        // A resolved path may name a file the app cannot read, so that case also falls back to
        // copying.
        if (path != null && File(path).canRead()) {
            return path
        }
        return copyToCache(context, uri)
    }

    private fun localPath(context: Context, uri: Uri): String? {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            // A document id has the form type:rest, e.g. "image:42" splits into ["image", "42"].
            val split = docId.split(":")
            when (uri.authority) {
                "com.android.externalstorage.documents" -> {
                    // Only the primary volume is mapped; other volumes return null below and are
                    // copied instead.
                    if ("primary".equals(split[0], true) && split.size > 1) {
                        return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                    }
                }
                "com.android.providers.media.documents" -> {
                    if (split.size < 2) return null
                    val contentUri = when (split[0]) {
                        "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> return null
                    }
                    // The id after the colon is matched against the _id column of that media
                    // table.
                    return queryData(context, contentUri, "_id=?", arrayOf(split[1]))
                }
                "com.android.providers.downloads.documents" -> {
                    // A "raw:" id carries the path itself; substring(4) drops the prefix, e.g.
                    // "raw:/sdcard/a.pdf" gives "/sdcard/a.pdf".
                    if (docId.startsWith("raw:")) return docId.substring(4)
                    // A non-numeric id gives null, which sends the caller to the copy.
                    val id = docId.toLongOrNull() ?: return null
                    val contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), id)
                    return queryData(context, contentUri, null, null)
                }
            }
            return null
        }
        // A content Uri that is not a document is queried directly for its data column.
        return queryData(context, uri, null, null)
    }

    @Suppress("DEPRECATION")
    private fun queryData(context: Context, uri: Uri, selection: String?, args: Array<String>?): String? {
        val column = MediaStore.MediaColumns.DATA
        context.contentResolver.query(uri, arrayOf(column), selection, args, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val index = cursor.getColumnIndex(column)
                // The index is -1 when the provider lacks the column, which gives null.
                if (index >= 0) return cursor.getString(index)
            }
        }
        return null
    }

    private fun copyToCache(context: Context, uri: Uri): String? {
        // The name falls back from the display name to the last path segment, then to a
        // timestamped name.
        val name = Utils.getFileRealNameFromUri(context, uri)
            ?: uri.lastPathSegment?.substringAfterLast('/')
            ?: "file_" + System.currentTimeMillis()
        // One folder per Uri, so two files of the same name do not overwrite each other.
        val dir = File(File(context.cacheDir, CACHE_DIR), uri.toString().hashCode().toString())
        // If the folder cannot be made, null is returned and nothing is copied.
        if (!dir.exists() && !dir.mkdirs()) return null
        val target = File(dir, name)
        return try {
            // A null stream gives null; use closes both streams even when the copy fails.
            val input = context.contentResolver.openInputStream(uri) ?: return null
            input.use { ins -> FileOutputStream(target).use { out -> ins.copyTo(out) } }
            target.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
