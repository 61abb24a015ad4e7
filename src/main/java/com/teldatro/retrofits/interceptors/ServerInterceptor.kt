/*
 * Rewrites each outgoing request's URL so its server base points at the server chosen by the
 * stored SERVER_STATUS value. When no network is available, it also forces the response to come
 * from the HTTP cache. Both steps work on one request builder before the chain proceeds.
 */
package com.teldatro.retrofits.interceptors

import com.teldatro.api.data.AppDataAttach
import com.teldatro.api.data.DataManager
import com.teldatro.utils.NetUtils
import com.tencent.mmkv.MMKV
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class ServerInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val builder = request.newBuilder()
        var url = request.url.toString()
        // 1: formal server, 2: test server, 3: pre-release server
        when (MMKV.defaultMMKV().decodeInt("SERVER_STATUS")) {
            // Each branch runs two replacements because the URL may hold either of the other two
            // bases; any value other than 1 to 3 leaves the URL unchanged.
            1 -> {
                url = url.replace(DataManager.TEST_SERVER, DataManager.FORMAL_SERVER)
                url = url.replace(DataManager.PRE_RELEASE_SERVER, DataManager.FORMAL_SERVER)
            }
            2 -> {
                url = url.replace(DataManager.FORMAL_SERVER, DataManager.TEST_SERVER)
                url = url.replace(DataManager.PRE_RELEASE_SERVER, DataManager.TEST_SERVER)
            }
            3 -> {
                url = url.replace(DataManager.FORMAL_SERVER, DataManager.PRE_RELEASE_SERVER)
                url = url.replace(DataManager.TEST_SERVER, DataManager.PRE_RELEASE_SERVER)
            }else -> {

            }
        }
        // FORCE_CACHE makes OkHttp answer only from its cache, and it returns a 504 failure
        // response instead of using the network when nothing is cached.
        request = if (!NetUtils.isNetworkAvailable(AppDataAttach.getApplicationContext())) {
            builder.url(url).cacheControl(CacheControl.FORCE_CACHE).build()
        } else {
            builder.url(url).build()
        }
        val response = chain.proceed(request)
        return response
    }
}
