/*
 * Contract exposing one read-write Boolean flag, isFullImage.
 */
package com.teldatro.album.base.interfaces

interface IFullImage {
    var isFullImage:Boolean
}
