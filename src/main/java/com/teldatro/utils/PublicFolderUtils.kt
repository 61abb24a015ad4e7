/*
 * Builds the app folder path under the alarms directory: absolute on external storage before
 * Android Q, relative from Q on.
 */
package com.teldatro.utils

import android.os.Build
import android.os.Environment

const val APP_FOLDER_NAME = "MysteryShopping"

val appPicturePath
    get() = run {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            Environment.getExternalStorageDirectory().absolutePath + "/" + Environment.DIRECTORY_ALARMS + "/$APP_FOLDER_NAME/"
        } else {
            Environment.DIRECTORY_ALARMS + "/$APP_FOLDER_NAME/"
        }
    }
