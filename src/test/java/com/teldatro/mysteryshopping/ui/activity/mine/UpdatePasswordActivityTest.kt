/*
 * Checks the change-password screen: first its local input checks, then a refusal from the
 * backend. Four cases are applied in order on one screen, and each single tap must show a set
 * toast. A wrong old password then passes the local checks; the backend's message is shown, the
 * screen stays open and the stored password does not change.
 */
package com.teldatro.mysteryshopping.ui.activity.mine

import android.content.Intent
import android.view.View
import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import com.teldatro.backend.StandInBackend
import com.teldatro.mysteryshopping.AccountTest
import com.teldatro.mysteryshopping.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J45's checks: the four input checks in order, then a wrong old password refused by the backend. */
@RunWith(RobolectricTestRunner::class)
class UpdatePasswordActivityTest : AccountTest() {

    @Test
    fun inputChecksAndWrongOldPassword() {
        loginAs("shopper01")
        val update = Robolectric.buildActivity(
            UpdatePasswordActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), UpdatePasswordActivity::class.java)
        ).setup().get()
        // Each case fills all three fields with exactly one fault, and the fault moves down the
        // form: empty old, empty new, empty repeat, then New#12345 against New#12346.
        val checks = listOf(
            arrayOf("", "New#12345", "New#12345") to R.string.str_enter_old_password,
            arrayOf("Shopper#2024", "", "New#12345") to R.string.str_please_enter_new_password,
            arrayOf("Shopper#2024", "New#12345", "") to R.string.str_please_enter_new_password_again,
            arrayOf("Shopper#2024", "New#12345", "New#12346") to R.string.str_enter_the_same_password
        )
        for ((input, message) in checks) {
            update.findViewById<EditText>(R.id.et_old_password).setText(input[0])
            update.findViewById<EditText>(R.id.et_enter_new_password).setText(input[1])
            update.findViewById<EditText>(R.id.et_enter_new_password_again).setText(input[2])
            tap(update.findViewById(R.id.tv_complete_update))
            // The toast is checked right after the tap with no wait.
            assertEquals(update.getString(message), toastText())
        }

        // Only the old and repeat fields are set; the new field keeps New#12345 from the last
        // case, so the inputs now pass every local check.
        update.findViewById<EditText>(R.id.et_old_password).setText("Not-my-password")
        update.findViewById<EditText>(R.id.et_enter_new_password_again).setText("New#12345")
        tap(update.findViewById(R.id.tv_complete_update))
        // This message comes from the backend and is awaited, since it appears only after the
        // request answers.
        waitFor { toastText() == "原密码错误" }
        // The screen stays open after the refusal.
        assertFalse(update.isFinishing)
        // User 1001 keeps the original password.
        assertEquals("Shopper#2024", synchronized(StandInBackend.state) { StandInBackend.state.userById(1001)!!.password })
    }
}
