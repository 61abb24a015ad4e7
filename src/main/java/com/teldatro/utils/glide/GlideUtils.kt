/*
 * Starts Glide loads through GlideApp into an ImageView, mostly with nopicture as placeholder and
 * error. The rounded variants build a RoundedCornersTransformation from dp2px(round) with a margin
 * of 0 and the given cornerType. The static forms only delegate to the extensions, and Kotlin
 * overload resolution picks the target: a call that passes only a url or an id binds to the
 * one-argument overload, not the defaulted one. No state is shared, and each call is an
 * independent request.
 */
package com.teldatro.utils.glide

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.teldatro.lib_common.R
import com.teldatro.mysteryshopping.GlideApp
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

object GlideUtils  {

    /**
     * Only an exact 0f takes the untransformed path. Any other round is center cropped and then
     * rounded with RoundedCornersTransformation, honouring cornerType.
     */
    fun ImageView.load(
        url: String,
        round: Float = 0f,
        cornerType: RoundedCornersTransformation.CornerType = RoundedCornersTransformation.CornerType.ALL
    ) {

        if (round == 0f) {
            GlideApp.with(context).load(url)
                .placeholder(R.drawable.nopicture)
                .error(R.drawable.nopicture)
                .into(this)
        } else {
            // These options carry the rounding and a placeholder. The transform call after them is
            // what puts CenterCrop ahead of the rounding.
            val options = RequestOptions
                .bitmapTransform(
                    RoundedCornersTransformation(
                        dp2px(round),
                        0,
                        cornerType,
                    ),
                ).placeholder(R.drawable.nopicture)
            GlideApp.with(context).load(url).placeholder(R.drawable.nopicture)
                .error(R.drawable.nopicture)
                .apply(options)
                .transform(CenterCrop(), RoundedCornersTransformation(dp2px(round), 0, cornerType))
                .into(this)
        }
    }

    /**
     * Unlike the extension form, this uses the passed context rather than the view's, and its
     * rounded path adds no CenterCrop. A call with only context, view and url binds to the
     * three-argument overload at the end instead.
     */
    fun load(
        context: Context,
        view: ImageView,
        url: String,
        round: Float = 0f,
        cornerType: RoundedCornersTransformation.CornerType = RoundedCornersTransformation.CornerType.ALL
    ) {
        if (round == 0f) {
            GlideApp.with(context).load(url)
                .placeholder(R.drawable.nopicture)
                .error(R.drawable.nopicture)
                .into(view)
        } else {
            val options = RequestOptions
                .bitmapTransform(
                    RoundedCornersTransformation(
                        dp2px(round),
                        0,
                        cornerType,
                    ),
                ).placeholder(R.drawable.nopicture)
            GlideApp.with(context).load(url).placeholder(R.drawable.nopicture)
                .error(R.drawable.nopicture)
                .apply(options)
                .into(view)
        }
    }


    fun ImageView.load(
        url: String,
        options: (RequestOptions) -> RequestOptions,
    ) {
        // The lambda starts from an empty RequestOptions. Whatever it returns is applied after the
        // placeholder and error, so anything it sets is layered on top of them.
        GlideApp.with(context).load(url).placeholder(R.drawable.nopicture)
            .error(R.drawable.nopicture)
            .apply(options.invoke(RequestOptions()))
            .into(this)
    }

    fun ImageView.load(url: String) {
        // A bare load(url) binds here, so it never transforms.
        GlideApp.with(context).load(url).placeholder(R.drawable.nopicture)
            .error(R.drawable.nopicture)
            .into(this)
    }

    fun ImageView.load(resourcesId: Int) {
        GlideApp.with(context).load(resourcesId).placeholder(R.drawable.nopicture)
            .error(R.drawable.nopicture)
            .into(this)
    }
    /**
     * A call with only an id binds to the one-argument overload above. This one always transforms;
     * a round of 0 gives square corners.
     */
    fun ImageView.load(
        resourcesId: Int,
        round: Float = 0f,
        cornerType: RoundedCornersTransformation.CornerType = RoundedCornersTransformation.CornerType.ALL
    ) {
        val options = RequestOptions
            .bitmapTransform(
                RoundedCornersTransformation(
                    dp2px(round),
                    0,
                    cornerType,
                ),
            ).placeholder(R.drawable.nopicture)
        GlideApp.with(context).load(resourcesId).placeholder(R.drawable.nopicture)
            .error(R.drawable.nopicture)
            .apply(options)
            .transform(CenterCrop(), RoundedCornersTransformation(dp2px(round), 0, cornerType))
            .into(this)
    }


    fun ImageView.loadTrans(
        url: String,
        round: Float = 0f,
        cornerType: RoundedCornersTransformation.CornerType = RoundedCornersTransformation.CornerType.ALL
    ) {
        // DiskCacheStrategy.ALL keeps both the source data and the transformed result on disk, for
        // both paths.
        if (round == 0f) {
            GlideApp.with(context)
                .load(url)
                .placeholder(R.drawable.nopicture)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.nopicture).into(this)
        } else {
            val options = RequestOptions
                .bitmapTransform(
                    RoundedCornersTransformation(
                        dp2px(round),
                        0,
                        cornerType,
                    ),
                )
            // This rounded path sets no placeholder, no error drawable and no CenterCrop, only the
            // rounding.
            GlideApp.with(context).load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(options).into(this)
        }
    }

    /**
     * Static call forms of the extensions above, as GlideUtils.load(view, ...). A null url falls
     * back to the error drawable, and a null cornerType means all corners.
     */
    @JvmName("loadInto")
    fun load(
        view: ImageView,
        url: String?,
        round: Float = 0f,
        cornerType: RoundedCornersTransformation.CornerType? = RoundedCornersTransformation.CornerType.ALL
    ) {
        view.load(url.orEmpty(), round, cornerType ?: RoundedCornersTransformation.CornerType.ALL)
    }

    @JvmName("loadInto")
    fun load(view: ImageView, resourcesId: Int) {
        // This binds to the one-argument resource overload, so this static form never rounds.
        view.load(resourcesId)
    }

    @JvmName("loadTransInto")
    fun loadTrans(view: ImageView, url: String) {
        // Only the url is passed, so round is 0 and the untransformed, fully disk-cached path
        // runs.
        view.loadTrans(url)
    }

    fun load(context: Context, view: ImageView, url: String) {
        // Glide.with(context) ties the request to that context's lifecycle, not necessarily the
        // view's.
        GlideApp.with(context).load(url).placeholder(R.drawable.nopicture)
            .error(R.drawable.nopicture).into(view)
    }
}
