/*
 * Applies a per-call connect, read and write timeout when the Retrofit service method behind the
 * request carries DynamicTimeout. Retrofit tags each request with an Invocation naming that
 * method. Requests without the tag or the annotation, or with a zero or negative value, proceed
 * with the client's default timeouts.
 */
package com.teldatro.retrofits.interceptors

import com.teldatro.retrofits.anotations.DynamicTimeout
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation
import java.io.IOException
import java.lang.reflect.Method
import java.util.concurrent.TimeUnit

class TimeOutInterceptor : Interceptor {
    companion object {
        private const val TAG = "TimeOutInterceptor"
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val invocation = request.tag(Invocation::class.java)
        val method: Method? = invocation?.method()
        var timeout: DynamicTimeout?  = null
        method?.let {
            timeout = it.getAnnotation(DynamicTimeout::class.java)
        }
        // The withXxxTimeout calls return a new chain, so the override affects only this call.
        return if (timeout != null && timeout!!.timeout > 0) {
            chain.withConnectTimeout(timeout!!.timeout, TimeUnit.SECONDS)
                .withReadTimeout(timeout!!.timeout, TimeUnit.SECONDS)
                .withWriteTimeout(timeout!!.timeout, TimeUnit.SECONDS)
                .proceed(request)
        } else {
            chain.proceed(request)
        }
    }
}
