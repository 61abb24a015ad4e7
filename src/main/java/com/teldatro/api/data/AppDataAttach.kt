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

    fun getApplicationContext() = mAppContext
}
