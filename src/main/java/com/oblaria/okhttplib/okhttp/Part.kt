package com.oblaria.okhttplib.okhttp

/**
 * One form field: a text value, or a file whose name is the value.
 */
class Part(val key: String, val value: String, val fileWrapper: FileWrapper? = null) {

    constructor(key: String, fileWrapper: FileWrapper) : this(key, fileWrapper.getFileName(), fileWrapper)

    fun isFile(): Boolean = fileWrapper != null
}
