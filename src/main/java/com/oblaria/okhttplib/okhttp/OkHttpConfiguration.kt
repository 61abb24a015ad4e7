package com.oblaria.okhttplib.okhttp

/**
 * Settings for OkHttpManager's client; built with [Builder].
 */
class OkHttpConfiguration private constructor(builder: Builder) {

    val isDebug: Boolean = builder.debug
    val isRetryOnConnectionFailure: Boolean = builder.retryOnConnectionFailure
    val timeout: Long = builder.timeout

    class Builder {
        internal var debug = false
        internal var retryOnConnectionFailure = true
        // Milliseconds, for connect, read and write alike.
        internal var timeout = 30000L

        fun setDebug(debug: Boolean): Builder {
            this.debug = debug
            return this
        }

        fun setRetryOnConnectionFailure(retry: Boolean): Builder {
            this.retryOnConnectionFailure = retry
            return this
        }

        fun setTimeout(timeout: Long): Builder {
            this.timeout = timeout
            return this
        }

        fun build(): OkHttpConfiguration = OkHttpConfiguration(this)
    }
}
