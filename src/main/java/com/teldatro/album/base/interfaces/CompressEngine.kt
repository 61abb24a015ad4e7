/*
 * Contract taking a context, an optional mutable media list and a no-argument callback.
 */
package com.teldatro.album.base.interfaces

import android.content.Context
import com.teldatro.album.base.bean.Media

interface CompressEngine {
    fun compress(context: Context,medias: MutableList<Media>?,callback: () -> Unit)
}
