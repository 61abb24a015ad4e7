package com.teldatro.retrofits

import com.teldatro.retrofits.interceptors.ServerInterceptor
import com.teldatro.retrofits.interceptors.TimeOutInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds and holds the Retrofit instance of the API. Bodies are read as plain text (scalars
 * converter); the envelope is parsed later by OkHttpToRetrofit.
 */
object RsGenerator {

    private const val TIMEOUT_SECONDS = 30L

    private var retrofit: Retrofit? = null

    /**
     * Builds a new Retrofit for [baseUrl]: the server switch and the per-method timeout come first,
     * then the given [interceptors] (such as TokenInterceptor), which see every response.
     */
    @JvmStatic
    @Synchronized
    fun createNewRetrofit(baseUrl: String, vararg interceptors: Interceptor): Retrofit {
        val builder = OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .addInterceptor(ServerInterceptor())
            .addInterceptor(TimeOutInterceptor())
        interceptors.forEach { builder.addInterceptor(it) }
        val created = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(builder.build())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
        retrofit = created
        return created
    }

    /**
     * The Retrofit built last; createNewRetrofit must have run (the application does it at start).
     */
    @JvmStatic
    @Synchronized
    fun getRetrofit(): Retrofit =
        retrofit ?: throw IllegalStateException("RsGenerator.createNewRetrofit has not been called")

    @JvmStatic
    fun <S> createService(serviceClass: Class<S>): S = getRetrofit().create(serviceClass)
}
