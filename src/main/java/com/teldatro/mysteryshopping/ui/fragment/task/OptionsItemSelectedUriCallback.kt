/*
 * Receives a Uri and does nothing with it.
 */
package com.teldatro.mysteryshopping.ui.fragment.task

import android.net.Uri

object OptionsItemSelectedUriCallback : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
    }
}
