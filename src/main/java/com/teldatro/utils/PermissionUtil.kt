/*
 * Checks runtime permissions against a context, either one at a time or as an array that passes
 * only when every entry is granted.
 */
package com.teldatro.utils

import android.content.Context
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat

object PermissionUtil {
    /**
     * 查看对应权限是否已经准许
     */
    fun havePermission(context: Context?, permission: String?): Boolean {
        return ActivityCompat.checkSelfPermission(context!!, permission!!) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * 查看对应权限组是否全部准许
     */
    fun havePermissions(context: Context, permissions: Array<String>): Boolean {
        for (i in permissions) {
            // Stops at the first denied entry; an empty array returns true.
            if (!havePermission(context, i)) return false
        }
        return true
    }
}
