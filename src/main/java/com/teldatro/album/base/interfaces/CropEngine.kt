/*
 * Contract with two hooks: one starts a crop of a media from a fragment and returns an Int, and
 * the other receives the resulting Intent for that media.
 */
package com.teldatro.album.base.interfaces

import android.content.Intent
import androidx.fragment.app.Fragment
import com.teldatro.album.base.bean.Media

interface CropEngine {
    fun onStartCrop(fragment: Fragment,media: Media):Int
    fun onCropResult(data: Intent,media: Media)
}
