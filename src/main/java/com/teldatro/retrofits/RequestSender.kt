package com.teldatro.retrofits

import android.os.Handler
import android.os.Looper
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Retrofit
import java.io.IOException
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Sends the API requests through the Retrofit of [RsGenerator] on a background pool and hands the
 * response body, as a String, or the error to the request's callbacks on the main thread.
 * [stop] cancels every request in flight; a cancelled request calls neither callback.
 */
class RequestSender private constructor() {

    /**
     * One request: [url] relative to the base URL, form or query [params], [headers], and the
     * callbacks for the body text and for a failure.
     */
    class RequestData<T>(
        val url: String,
        val params: Map<String, String>,
        val headers: Map<String, String>,
        val success: Success<T>,
        val error: Failure
    )

    fun interface Success<T> {
        fun accept(t: T)
    }

    fun interface Failure {
        fun accept(throwable: Throwable)
    }

    private val executor: ExecutorService = Executors.newCachedThreadPool { runnable ->
        Thread(runnable, "RequestSender").apply { isDaemon = true }
    }
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    private val inFlight: MutableSet<Call<String>> = Collections.synchronizedSet(LinkedHashSet())

    // The call running on the current pool thread: stop() from its own interceptor spares it.
    private val currentCall = ThreadLocal<Call<String>>()

    private var service: RequestService? = null
    private var serviceRetrofit: Retrofit? = null

    @Synchronized
    private fun service(): RequestService {
        val retrofit = RsGenerator.getRetrofit()
        if (service == null || serviceRetrofit !== retrofit) {
            service = retrofit.create(RequestService::class.java)
            serviceRetrofit = retrofit
        }
        return service!!
    }

    /** Form POST of the params. */
    fun sendRequest(requestData: RequestData<String>) {
        execute(requestData) { service().postForm(requestData.url, requestData.headers, requestData.params) }
    }

    /** GET with the params as query. */
    fun sendGetRequest(requestData: RequestData<String>) {
        execute(requestData) { service().get(requestData.url, requestData.headers, requestData.params) }
    }

    /** Form POST whose answer carries a JSON array; the body reaches the callback as text too. */
    fun sendPostArrayRequest(requestData: RequestData<String>) {
        execute(requestData) { service().postForm(requestData.url, requestData.headers, requestData.params) }
    }

    /** POST of a prebuilt body (JSON); params travel inside that body. */
    fun sendRequestRaw(requestData: RequestData<String>, body: RequestBody) {
        execute(requestData) { service().postBody(requestData.url, requestData.headers, body) }
    }

    /** POST of a multipart body (file upload). */
    fun upLoadRequestRaw(requestData: RequestData<String>, body: RequestBody) {
        execute(requestData) { service().postBody(requestData.url, requestData.headers, body) }
    }

    /**
     * Cancels every request in flight except the one whose own interceptor calls this, which has
     * its answer already.
     */
    fun stop() {
        val current = currentCall.get()
        val calls = synchronized(inFlight) {
            val list = inFlight.filter { it !== current }
            inFlight.retainAll(setOfNotNull(current))
            list
        }
        calls.forEach { it.cancel() }
    }

    private fun execute(requestData: RequestData<String>, create: () -> Call<String>) {
        val call = try {
            create()
        } catch (e: Exception) {
            deliverError(requestData, e)
            return
        }
        inFlight.add(call)
        executor.execute {
            currentCall.set(call)
            try {
                val response = call.execute()
                if (call.isCanceled) {
                    return@execute
                }
                if (response.isSuccessful) {
                    val body = response.body() ?: ""
                    mainHandler.post { requestData.success.accept(body) }
                } else {
                    response.errorBody()?.close()
                    deliverError(requestData, IOException("HTTP " + response.code() + " " + response.message()))
                }
            } catch (e: Exception) {
                if (!call.isCanceled) {
                    deliverError(requestData, e)
                }
            } finally {
                currentCall.remove()
                inFlight.remove(call)
            }
        }
    }

    private fun deliverError(requestData: RequestData<String>, throwable: Throwable) {
        mainHandler.post { requestData.error.accept(throwable) }
    }

    companion object {
        private val holder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RequestSender() }

        @JvmStatic
        fun getInstance(): RequestSender = holder
    }
}
