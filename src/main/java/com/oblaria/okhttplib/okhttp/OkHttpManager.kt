package com.oblaria.okhttplib.okhttp

import okhttp3.Headers
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * Holds the configuration and the headers sent with every request (such as the login header).
 */
class OkHttpManager private constructor() {

    private var configuration: OkHttpConfiguration = OkHttpConfiguration.Builder().build()
    private val commonHeaders = Headers.Builder()

    fun init(configuration: OkHttpConfiguration) {
        this.configuration = configuration
    }

    /**
     * A fresh client builder with the configured retry policy and timeouts.
     */
    fun getOkHttpClientBuilder(): OkHttpClient.Builder = OkHttpClient.Builder()
        .retryOnConnectionFailure(configuration.isRetryOnConnectionFailure)
        .connectTimeout(configuration.timeout, TimeUnit.MILLISECONDS)
        .readTimeout(configuration.timeout, TimeUnit.MILLISECONDS)
        .writeTimeout(configuration.timeout, TimeUnit.MILLISECONDS)

    /**
     * Sets a common header, replacing an earlier value of the same name.
     */
    @Synchronized
    fun updateCommonHeader(name: String, value: String) {
        commonHeaders.set(name, value)
    }

    @Synchronized
    fun getCommonHeaders(): Headers = commonHeaders.build()

    companion object {
        private val holder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { OkHttpManager() }

        @JvmStatic
        fun getInstance(): OkHttpManager = holder
    }
}
