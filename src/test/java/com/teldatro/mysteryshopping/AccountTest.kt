package com.teldatro.mysteryshopping

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.teldatro.backend.StandInBackend
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Steps the account screens share: the Geetest + SMS code flow and the text of their centred toasts.
 */
abstract class AccountTest : AppTest() {

    /**
     * Taps [send], passes the Geetest check in its dialog and returns the SMS code the backend
     * printed for [phone].
     */
    fun requestSmsCode(send: View, phone: String): String {
        tap(send)
        waitFor { geetestButton()?.isEnabled == true }
        geetestButton()!!.performClick()
        waitFor { synchronized(StandInBackend.state) { StandInBackend.state.smsCodes[phone] } != null }
        waitFor { !send.isEnabled }
        return synchronized(StandInBackend.state) { StandInBackend.state.smsCodes.getValue(phone) }
    }

    private fun geetestButton(): Button? {
        val dialog = ShadowDialog.getLatestDialog() ?: return null
        if (!dialog.isShowing) return null
        return findButton(dialog.window!!.decorView)
    }

    private fun findButton(view: View): Button? {
        if (view is Button && view.visibility == View.VISIBLE) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findButton(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }

    /** Clicks [view] a while after the last click (the screens drop clicks within 600 ms of wall time). */
    fun tap(view: View) {
        Thread.sleep(620)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        view.performClick()
    }

    /** The text of the latest toast, also of ToastUtil's centred toasts with their own view. */
    fun toastText(): String? = lastToast()

    /** The activity [from] started last (asserting there is one). */
    fun started(from: Activity): Intent = shadowOf(from).nextStartedActivity!!
}
