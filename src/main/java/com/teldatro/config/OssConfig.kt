package com.teldatro.config

object OssConfig {
    @JvmField
    var OSSSERVER = "http://sample-bucket.oss.example/"
    const val STS_SERVER = "http://203.0.113.10/shopweb-support/common/getStsPolicy"
    const val STS_SERVER_DEBUG = "http://203.0.113.20:8089/shopweb-support/common/getStsPolicy"
    @JvmField
    var endpoint = "http://oss-cn-hangzhou.aliyuncs.com"
    @JvmField
    var  bucket= "sample-bucket"
}
