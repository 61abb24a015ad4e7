package com.teldatro.backend

/**
 * The answer of every API call: {"code","result","message","data"}; "0" is success, data is left
 * out when null.
 */
class Envelope(val code: String, val result: String, val data: Any? = null) {

    fun toMap(): Map<String, Any?> {
        val map = linkedMapOf<String, Any?>("code" to code, "result" to result, "message" to result)
        if (data != null) {
            map["data"] = data
        }
        return map
    }

    companion object {
        fun ok(data: Any? = null, message: String = "success") = Envelope(Codes.OK, message, data)

        fun error(code: String, message: String) = Envelope(code, message, null)
    }
}

/**
 * Thrown by a handler to answer with an error code.
 */
class ApiError(val code: String, override val message: String) : RuntimeException(message)

/**
 * Codes the app knows.
 */
object Codes {
    const val OK = "0"
    const val TOKEN_EXPIRED = "20008000"
    const val TOKEN_INVALID = "20008003"
    const val TOKEN_NOT_EXISTING = "20008006"
    const val REFRESH_EXPIRED = "20008007"
    const val STATUS_ERROR = "20000003"
    const val BAD_REQUEST = "20000001"
    const val LOGIN_FAILED = "20009001"
    const val PHONE_REGISTERED = "20009003"
    const val NOT_FOUND = "404"
    const val SERVER_ERROR = "500"
}
