/*
 * Holds abandon-tip values; every field defaults to null, so each may be absent.
 */
package com.teldatro.model.task

data class AbandonTipsModel(
        var diffDay: String? = null,
        var subCoin: Int? = null,
        var isRunning: Int? = null,
        var subCredit: Int? = null,
        var coinTotal: Int? = null
)
