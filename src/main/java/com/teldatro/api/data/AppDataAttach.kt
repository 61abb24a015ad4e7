package com.teldatro.api.data

import android.app.Application
import android.content.Context

object AppDataAttach {

    private lateinit var mAppContext: Context

    private lateinit var mApplication: Application

     fun attachContext(application: Application) {
        mApplication = application
        mAppContext = application.applicationContext
    }

    // Kotlin callers use both the property and the function form; Java calls the property getter.
    val applicationContext: Context
        get() = mAppContext

    @JvmName("applicationContext")
    fun getApplicationContext() = mAppContext
}
