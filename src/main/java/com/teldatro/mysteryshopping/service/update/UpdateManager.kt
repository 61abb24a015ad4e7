/*
 * Lazily created holder of the Application that forwards start and stop to UpdateService; start
 * needs init called first, and stop is skipped until init has stored a context.
 */
package com.teldatro.mysteryshopping.service.update

import android.app.Application

class UpdateManager {
    private lateinit var context: Application

    fun init(application: Application) {
        this.context = application
    }

    fun start() {
        UpdateService.startRefresh(context)
    }

    fun stop() {
        if (::context.isInitialized) UpdateService.stopRefresh(context)
    }

    companion object {
        @JvmStatic
        val instance: UpdateManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            UpdateManager()
        }
    }
}
