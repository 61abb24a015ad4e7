/*
 * Gives subclasses an HttpRequestLoader, fetched from OkHttpToRetrofit.getInstance() at
 * construction.
 */
package com.teldatro.api

open class BaseApi {
    protected var httpRequestLoader: HttpRequestLoader

    init {
        httpRequestLoader = OkHttpToRetrofit.getInstance() as HttpRequestLoader
    }
}
