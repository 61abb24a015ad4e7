/*
 * Opens the messages screen from the mine tab and checks the order of the list and the unread
 * count. Tapping all read then sets every message's status to 1 and brings the unread count to 0.
 */
package com.teldatro.mysteryshopping.ui.activity.mine

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teldatro.mysteryshopping.AppTest
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.adapter.MineMsgAdapter
import com.teldatro.mysteryshopping.ui.fragment.MineScreens
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J43: the messages, newest first, with the unread count; "all read" marks them read. */
@RunWith(RobolectricTestRunner::class)
class MineMsgActivityTest : AppTest() {

    @Test
    fun messagesAndUnreadCountAreShown() {
        loginAs("shopper01")
        val (home, mine) = MineScreens.openMine(this)
        val msgs = MineScreens.open(home, mine.requireView(), R.id.ll_msg, MineMsgActivity::class.java)
        val adapter = msgs.findViewById<RecyclerView>(R.id.recycleview).adapter as MineMsgAdapter
        val unread = msgs.findViewById<TextView>(R.id.tv_unread_num)
        // The list and the count are awaited together since each fills on its own.
        MineScreens.await(this) { adapter.itemCount > 0 && unread.text.toString() == msgs.getString(R.string.str_unread_msg_num, 2) }
        // The list is not in id order: 2 comes first, then 1, then 3.
        assertEquals(listOf(2, 1, 3), adapter.currentList.map { it.id })

        MineScreens.click(msgs.findViewById(R.id.tv_all_read))
        MineScreens.await(this) { unread.text.toString() == msgs.getString(R.string.str_unread_msg_num, 0) }
        // After all read, every message's msgStatus is 1.
        assertEquals(listOf(1, 1, 1), adapter.currentList.map { it.msgStatus })
    }
}
