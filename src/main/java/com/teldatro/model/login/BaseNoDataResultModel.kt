/*
 * Holds a response's code, message and result, plus untyped data, all nullable.
 */
package com.teldatro.model.login

data class BaseNoDataResultModel(var code: String? = null, var message: String? = null, var result: String? = null, var data: Any? = null)
