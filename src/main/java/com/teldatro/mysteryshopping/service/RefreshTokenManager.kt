/*
 * Process-wide singleton that holds the Application and forwards start and stop to
 * RefreshTokenService; init must run before start, while stop does nothing until init has run.
 */
package com.teldatro.mysteryshopping.service

import android.app.Application

class RefreshTokenManager private constructor() {
    private lateinit var context: Application

    fun init(application: Application) {
        this.context = application
    }

    fun start() {
        RefreshTokenService.startRefresh(context)
    }

    fun stop() {
        if (::context.isInitialized) RefreshTokenService.stopRefresh(context)
    }

    companion object {
        @JvmStatic
        val instance: RefreshTokenManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            RefreshTokenManager()
        }
    }
}
