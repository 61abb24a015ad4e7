package com.teldatro.album.impl.utils

import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.teldatro.album.base.interfaces.ImageEngine

/**
 * ImageEngine on Glide. Album covers and thumbnails are cropped to fill the cell; the preview
 * shows the whole image.
 */
class GlideEngine : ImageEngine {

    override fun displayAlbum(target: ImageView, uri: Uri, w: Int, h: Int, isGif: Boolean) {
        request(target, uri, isGif, w, h).centerCrop().into(target)
    }

    override fun displayThumbnail(target: ImageView, uri: Uri, w: Int, h: Int, isGif: Boolean) {
        request(target, uri, isGif, w, h).centerCrop().into(target)
    }

    override fun displayPreviewImage(target: ImageView, uri: Uri, w: Int, h: Int, isGif: Boolean) {
        request(target, uri, isGif, w, h).fitCenter().into(target)
    }

    /**
     * A size of 0 or less leaves the decoding size to the view.
     */
    private fun request(target: ImageView, uri: Uri, isGif: Boolean, w: Int, h: Int): RequestBuilder<*> {
        val manager = Glide.with(target)
        val builder: RequestBuilder<*> = if (isGif) manager.asGif().load(uri) else manager.load(uri)
        return if (w > 0 && h > 0) builder.override(w, h) else builder
    }
}
