/*
 * Contract for form-style GET and POST requests reported to a BaseHttpRequestCallback: each takes
 * a url and OkHttpRequestParams, and overloads add a target Class, an int parseType or a boolean
 * isParse flag.
 */
package com.teldatro.api;

import com.oblaria.okhttplib.okhttp.BaseHttpRequestCallback;
import com.oblaria.okhttplib.okhttp.OkHttpRequestParams;

public interface HttpRequestLoader {

    void postFormParseRequest(String url, OkHttpRequestParams params, int parseType, Class clazz, BaseHttpRequestCallback httpRequestCallback);

    void postFormParseRequest(String url, OkHttpRequestParams params, int parseType, BaseHttpRequestCallback httpRequestCallback);

    /**
     * The fullest POST form, combining isParse, parseType and clazz; the other POST overloads each
     * leave out some of these.
     */
    void postFormParseRequest(boolean isParse, String url, OkHttpRequestParams params, int parseType, Class clazz, BaseHttpRequestCallback httpRequestCallback);

    void postFormParseRequest(boolean isParse, String url, OkHttpRequestParams params, int parseType, BaseHttpRequestCallback httpRequestCallback);

    void getFormParseRequest(String url, OkHttpRequestParams params, Class clazz, BaseHttpRequestCallback httpRequestCallback);

    /**
     * GET has no isParse or parseType variants.
     */
    void getFormParseRequest(String url, OkHttpRequestParams params, BaseHttpRequestCallback httpRequestCallback);

    void postFormParseRequest(String url, OkHttpRequestParams params, Class clazz, BaseHttpRequestCallback httpRequestCallback);

    void postFormParseRequest(String url, OkHttpRequestParams params, BaseHttpRequestCallback httpRequestCallback);

    void postFormParseRequest(boolean isParse, String url, OkHttpRequestParams params, Class clazz, BaseHttpRequestCallback httpRequestCallback);

    void postFormParseRequest(boolean isParse, String url, OkHttpRequestParams params, BaseHttpRequestCallback httpRequestCallback);
}
