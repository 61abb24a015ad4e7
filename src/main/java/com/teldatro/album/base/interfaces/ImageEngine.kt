/*
 * Contract with three ways to show a Uri in an ImageView, each given a target width, a target
 * height and a GIF flag.
 */
package com.teldatro.album.base.interfaces

import android.net.Uri
import android.widget.ImageView

interface ImageEngine {
    fun displayAlbum(target: ImageView, uri: Uri, w: Int, h: Int, isGif: Boolean)
    fun displayThumbnail(target: ImageView, uri: Uri, w: Int, h: Int, isGif: Boolean)
    fun displayPreviewImage(target: ImageView, uri: Uri, w: Int, h: Int, isGif: Boolean)
}
