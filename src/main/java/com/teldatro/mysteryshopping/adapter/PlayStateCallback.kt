/*
 * Copies each playing flag it receives into the adapter's currentIsPlay, which blocks new
 * recordings while true.
 */
package com.teldatro.mysteryshopping.adapter

internal class PlayStateCallback(val adapter: ChildSubmitReportVAdapter) : Function1<Boolean, Unit> {
    override fun invoke(isPlay: Boolean) {
        adapter.currentIsPlay = isPlay
    }
}
