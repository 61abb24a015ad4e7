package com.teldatro.mysteryshopping.ui.activity.mine

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teldatro.mysteryshopping.AppTest
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.ui.fragment.MineScreens
import com.teldatro.backend.StandInBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J36: the profile screen and its nickname editor. */
@RunWith(RobolectricTestRunner::class)
class UserInfoActivityTest : AppTest() {

    private fun openUserInfo(): UserInfoActivity {
        loginAs("shopper01")
        val (home, mine) = MineScreens.openMine(this)
        val info = MineScreens.open(home, mine.requireView(), R.id.tv_name, UserInfoActivity::class.java)
        MineScreens.await(this) { info.findViewById<TextView>(R.id.tv_set_nick_name).text.toString() == "Li Wei" }
        return info
    }

    @Test
    fun nicknameUnderFourCharactersIsRefusedAndALongerOneSaved() {
        val info = openUserInfo()
        val edit = MineScreens.open(info, info.window.decorView, R.id.tv_set_nick_name, UserInfoEditActivity::class.java)
        val field = edit.findViewById<EditText>(R.id.et_content)
        assertEquals("Li Wei", field.text.toString())
        field.setText("Bob")
        MineScreens.click(edit.findViewById<View>(R.id.tv_commit))
        assertTrue(MineScreens.toasts().contains(edit.getString(R.string.str_character_is_not_correct)))
        assertEquals("Li Wei", StandInBackend.state.userById(1001)!!.showName)

        field.setText("Bobby")
        MineScreens.click(edit.findViewById<View>(R.id.tv_commit))
        MineScreens.await(this) { edit.isFinishing }
        assertTrue(MineScreens.toasts().contains(edit.getString(R.string.str_update_user_info_success)))
        assertEquals("Bobby", StandInBackend.state.userById(1001)!!.showName)
    }

    @Test
    fun industryAndEducationArePickedFromTheListsAndSaved() {
        val info = openUserInfo()
        fun pick(row: Int, option: Int): String {
            MineScreens.click(info.findViewById<View>(row))
            shadowOf(android.os.Looper.getMainLooper()).idle()
            val dialog = info.supportFragmentManager.fragments.last() as androidx.fragment.app.DialogFragment
            val list = dialog.dialog!!.findViewById<RecyclerView>(R.id.recyclerView)
            list.measure(0, 0); list.layout(0, 0, 1000, 4000)
            val item = list.findViewHolderForAdapterPosition(option)!!.itemView as TextView
            MineScreens.click(item)
            return item.text.toString()
        }
        val industry = pick(R.id.tv_set_industry, 2)
        MineScreens.await(this) { info.findViewById<TextView>(R.id.tv_set_industry).text.toString() == industry && profile("industries") == industry }
        val education = pick(R.id.tv_set_education, 3)
        MineScreens.await(this) { profile("educationalBackground") == education }
        assertEquals("教育", industry)
        assertEquals("本科", education)
    }

    private fun profile(name: String): String? = synchronized(StandInBackend.state) {
        com.teldatro.backend.MineRoutes.data(StandInBackend.state).profile(1001)[name]?.asString
    }
}
