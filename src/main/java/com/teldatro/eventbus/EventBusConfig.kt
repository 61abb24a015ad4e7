/*
 * Integer status codes for event bus messages about tokens, downloads and exams.
 */
package com.teldatro.eventbus

object EventBusConfig {
    const val TOKEN_EXPIRED = 202101 //token过期
    const val TOKEN_INVALID = 202102 // token无效
    const val PKG_DOWNLOAD_COMPLETE = 202103 // 应用下载完成
    const val IS_PASS_EXAM = 202104 // 是否考试通过
}
