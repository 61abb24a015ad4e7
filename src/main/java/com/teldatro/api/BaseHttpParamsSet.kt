/*
 * Builds request params from an HttpCycleContext; each getBaseParams call replaces the shared
 * companion params, so reading params before any call throws.
 */
package com.teldatro.api

import com.oblaria.okhttplib.okhttp.HttpCycleContext
import com.oblaria.okhttplib.okhttp.OkHttpRequestParams

open class BaseHttpParamsSet {
    companion object {
        lateinit var params: OkHttpRequestParams

        fun getBaseParams(httpCycleContext: HttpCycleContext): OkHttpRequestParams {
            params = OkHttpRequestParams(httpCycleContext)
            return params
        }
    }
}
