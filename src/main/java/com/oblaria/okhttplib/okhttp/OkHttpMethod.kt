package com.oblaria.okhttplib.okhttp

/**
 * HTTP methods a request can be executed with.
 */
enum class OkHttpMethod {
    GET, POST, PUT, DELETE, HEAD, PATCH
}
