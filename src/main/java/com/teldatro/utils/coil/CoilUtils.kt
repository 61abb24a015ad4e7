/*
 * Starts Coil image loads into an ImageView through the context's shared imageLoader. Each method
 * builds an ImageRequest that targets the view and enqueues it, so the image arrives
 * asynchronously and nothing is kept here between calls. Only the rounded and circle URL loads set
 * the nopicture drawable as placeholder and error.
 */
package com.teldatro.utils.coil

import android.widget.ImageView
import coil.imageLoader
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import coil.transform.RoundedCornersTransformation
import com.teldatro.lib_common.R
import com.teldatro.utils.glide.dp2px

object CoilUtils {

    fun ImageView.loadImage(url: String, round: Float = 0f) {
        val loader = context.imageLoader
        // The rounding transformation is applied even when round is 0, with a radius of dp2px(0).
        val request = ImageRequest.Builder(context)
            .data(url)
            .target(this)
            .error(R.drawable.nopicture)
            .placeholder(R.drawable.nopicture)
            .transformations(RoundedCornersTransformation(dp2px(round).toFloat()))
            .apply {
                // Inside apply, scaleType is not a member of the builder, so it resolves to the
                // ImageView and sets the view's own scale type while the request is being built.
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            .build()
        loader.enqueue(request)
    }

    fun ImageView.loadCircleImage(url: String) {
        val loader = context.imageLoader
        val request = ImageRequest.Builder(context)
            .data(url)
            .target(this)
            .error(R.drawable.nopicture)
            .placeholder(R.drawable.nopicture)
            .transformations(CircleCropTransformation())
            .build()
        loader.enqueue(request)
    }

    fun ImageView.loadImage(resourcesId: Int) {
        val loader = context.imageLoader
        val request = ImageRequest.Builder(context)
            .data(resourcesId)
            .target(this)
            .build()
        loader.enqueue(request)
    }

    /**
     * Static call form of ImageView.loadImage(resourcesId).
     */
    @JvmName("loadImageInto")
    fun loadImage(view: ImageView, resourcesId: Int) {
        view.loadImage(resourcesId)
    }

    /**
     * A call with only a url binds here rather than to the defaulted overload, so it gets no
     * placeholder, error drawable or rounding.
     */
    fun ImageView.loadImage(url: String) {
        val loader = context.imageLoader
        val request = ImageRequest.Builder(context)
            .data(url)
            .target(this)
            .build()
        loader.enqueue(request)
    }
}
