/*
 * ViewModel holding two LiveData lists for a photo wall: the albums to show and the media
 * currently selected.
 */
package com.teldatro.album.impl.viewmodule

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.teldatro.album.base.bean.Album
import com.teldatro.album.base.bean.Media

class PhotoWallViewModule : ViewModel(){
    val albumLiveData = MutableLiveData<List<Album>>()

    /**
     * 所有选中的照片
     */
    val selectCountLiveData = MutableLiveData<List<Media>>()
}
