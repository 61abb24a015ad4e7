/*
 * Callback contract receiving an optional mutable list of Media results.
 */
package com.teldatro.album.base.interfaces

import com.teldatro.album.base.bean.Media

interface LoaderMedia {
    fun mediaResult(mediaList: MutableList<Media>?)
}
