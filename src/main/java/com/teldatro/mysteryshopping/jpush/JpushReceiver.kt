/*
 * A broadcast receiver whose methods do nothing. onReceive has an empty body, so any intent
 * delivered here causes no action, and printBundle always returns an empty string.
 */
package com.teldatro.mysteryshopping.jpush

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle

class JpushReceiver : BroadcastReceiver() {

    private val TAG: String = "JIGUANG-Example"

    private fun printBundle(bundle: Bundle?): String {
        return ""
    }

    private fun processCustomMessage(context: Context?, bundle: Bundle?) {
    }

    override fun onReceive(context: Context?, intent: Intent?) {
    }
}
