/*
 * Generic Retrofit calls whose target comes from @Url on each call, with headers given per call.
 * Each returns Call<String> so the raw body text comes back.
 */
package com.teldatro.retrofits

import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The generic calls RequestSender makes; each answers the body as text.
 */
interface RequestService {

    /**
     * FormUrlEncoded sends the field map as the form body.
     */
    @FormUrlEncoded
    @POST
    fun postForm(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @FieldMap fields: Map<String, String>
    ): Call<String>

    @POST
    fun postBody(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): Call<String>

    /**
     * The query map is appended to the URL as parameters.
     */
    @GET
    fun get(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @QueryMap query: Map<String, String>
    ): Call<String>
}
