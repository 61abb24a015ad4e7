package com.oblaria.okhttplib.okhttp

import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.util.UUID

/**
 * The fields and headers of one request, with an optional multipart body. Built with a
 * [HttpCycleContext], it starts with OkHttpManager's common headers and is recorded under the
 * owner's key.
 */
class OkHttpRequestParams() {

    @JvmField
    val headers: Headers.Builder = Headers.Builder()

    private val formParams = mutableListOf<Part>()
    private val fileParams = mutableListOf<Part>()
    private var httpTaskKey: String? = null

    constructor(cycleContext: HttpCycleContext?) : this() {
        headers.addAll(OkHttpManager.getInstance().getCommonHeaders())
        if (cycleContext != null) {
            val key = cycleContext.getHttpTaskKey()
            httpTaskKey = key
            HttpTaskHandler.getInstance().addTask(key, UUID.randomUUID().toString())
        }
    }

    fun getHttpTaskKey(): String? = httpTaskKey

    /**
     * A null value is sent as an empty field.
     */
    fun addBodyParameter(key: String, value: String?) {
        formParams.add(Part(key, value ?: ""))
    }

    fun addBodyParameter(key: String, value: Int) {
        formParams.add(Part(key, value.toString()))
    }

    /**
     * Adds a file; the request then goes out as multipart form data.
     */
    fun addFormDataPart(key: String, file: FileWrapper) {
        fileParams.add(Part(key, file))
    }

    fun getFormParams(): List<Part> = formParams

    fun isFileUpload(): Boolean = fileParams.isNotEmpty()

    /** No request of the app sends a JSON body: each goes as a form or as multipart. */
    fun isApplicationJson(): Boolean = false

    /**
     * The body for this request: multipart when files were added, else the form.
     */
    fun getRequestBody(): RequestBody {
        if (fileParams.isNotEmpty()) {
            val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            formParams.forEach { builder.addFormDataPart(it.key, it.value) }
            fileParams.forEach {
                val wrapper = it.fileWrapper!!
                builder.addFormDataPart(it.key, wrapper.getFileName(), wrapper.file.asRequestBody(wrapper.mediaType))
            }
            return builder.build()
        }
        val form = FormBody.Builder()
        formParams.forEach { form.add(it.key, it.value) }
        return form.build()
    }
}
