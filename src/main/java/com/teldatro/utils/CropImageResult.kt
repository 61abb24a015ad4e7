/*
 * Holds a crop target URI, with a default 1:1 aspect ratio and 512 by 512 output.
 */
package com.teldatro.utils

import android.net.Uri

class CropImageResult(
    val uri: Uri,
    val aspectX: Int = 1,
    val aspectY: Int = 1,
    val outputX: Int = 512,
    val outputY: Int = 512
)
