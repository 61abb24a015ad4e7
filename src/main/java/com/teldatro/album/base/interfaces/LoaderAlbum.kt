/*
 * Callback contract receiving an optional mutable list of Album results.
 */
package com.teldatro.album.base.interfaces

import com.teldatro.album.base.bean.Album

interface LoaderAlbum {
    fun albumResult(albumList: MutableList<Album>?)
}
