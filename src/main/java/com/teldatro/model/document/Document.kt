/*
 * Holds a document's id, title, MIME type, size and time strings, and content Uri.
 */
package com.teldatro.model.document

import android.net.Uri

data class Document(
    var id:Int,
    var title:String,
    val mimeType: String,
    val size: String,
    val time: String,
    val uri: Uri
)
