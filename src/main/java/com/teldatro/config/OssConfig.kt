package com.teldatro.config

import com.teldatro.api.data.DataManager

object OssConfig {
    private const val DEFAULT_OSSSERVER = "http://sample-bucket.oss.example/"
    private const val DEFAULT_ENDPOINT = "http://oss-cn-hangzhou.aliyuncs.com"
    private const val STS_PATH = "shopweb-support/common/getStsPolicy"

    @JvmField
    var OSSSERVER = DEFAULT_OSSSERVER
    const val STS_SERVER = "http://203.0.113.10/shopweb-support/common/getStsPolicy"
    const val STS_SERVER_DEBUG = "http://203.0.113.20:8089/shopweb-support/common/getStsPolicy"
    @JvmField
    var endpoint = DEFAULT_ENDPOINT
    @JvmField
    var  bucket= "sample-bucket"

    /**
     * The STS address: on the local server when DataManager.SERVER_PROPERTY is set.
     */
    @JvmStatic
    fun stsServer(): String = DataManager.localServer()?.let { it + STS_PATH } ?: STS_SERVER

    /**
     * Points the OSS endpoint and the host of the uploaded objects at the local server when
     * DataManager.SERVER_PROPERTY is set; otherwise they are the given addresses.
     */
    @JvmStatic
    fun applyServerSetting() {
        val server = DataManager.localServer()
        endpoint = server?.trimEnd('/') ?: DEFAULT_ENDPOINT
        OSSSERVER = server ?: DEFAULT_OSSSERVER
    }
}
