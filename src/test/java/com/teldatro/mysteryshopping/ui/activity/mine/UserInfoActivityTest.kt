/*
 * Drives the profile screen under Robolectric. Each test logs in, reaches the user info screen
 * through MineScreens by tapping the name on the mine fragment, and waits until the seeded
 * nickname shows; only then does it act on one field. Results are checked on screen or in toasts,
 * and again in StandInBackend.state. The profile helper reads that state while holding its lock.
 * The avatar test registers the nested Images provider under the "media" authority before tapping.
 * The crop target Uri the screen inserts then resolves to a file in filesDir, which the test fills
 * as the crop's output.
 */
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

    /**
     * Returns only once the nickname row shows the seeded value, so every caller starts from a
     * loaded profile. The assertions treat user 1001 as the account behind this login.
     */
    private fun openUserInfo(): UserInfoActivity {
        loginAs("shopper01")
        val (home, mine) = MineScreens.openMine(this)
        val info = MineScreens.open(home, mine.requireView(), R.id.tv_name, UserInfoActivity::class.java)
        // Waiting on the loaded text, rather than on the screen merely opening, orders any edit
        // after the profile response.
        MineScreens.await(this) { info.findViewById<TextView>(R.id.tv_set_nick_name).text.toString() == "Li Wei" }
        return info
    }

    @Test
    fun nicknameUnderFourCharactersIsRefusedAndALongerOneSaved() {
        val info = openUserInfo()
        // The editor is opened from the nickname row and must start with the current nickname in
        // its field.
        val edit = MineScreens.open(info, info.window.decorView, R.id.tv_set_nick_name, UserInfoEditActivity::class.java)
        val field = edit.findViewById<EditText>(R.id.et_content)
        assertEquals("Li Wei", field.text.toString())
        // Three characters are under the four-character minimum, so the commit must toast the
        // error and leave the stored name as it was.
        field.setText("Bob")
        MineScreens.click(edit.findViewById<View>(R.id.tv_commit))
        assertTrue(MineScreens.toasts().contains(edit.getString(R.string.str_character_is_not_correct)))
        assertEquals("Li Wei", StandInBackend.state.userById(1001)!!.showName)

        // Five characters pass the check. The editor finishes only after the save, so awaiting
        // isFinishing orders the toast and backend assertions after the save.
        field.setText("Bobby")
        MineScreens.click(edit.findViewById<View>(R.id.tv_commit))
        MineScreens.await(this) { edit.isFinishing }
        assertTrue(MineScreens.toasts().contains(edit.getString(R.string.str_update_user_info_success)))
        assertEquals("Bobby", StandInBackend.state.userById(1001)!!.showName)
    }

    @Test
    fun industryAndEducationArePickedFromTheListsAndSaved() {
        val info = openUserInfo()
        // Taps a row, then idles the main looper so the list dialog fragment is committed, and
        // takes the last added fragment as that dialog. The dialog's RecyclerView is measured and
        // laid out by hand at 1000x4000 so that a view holder exists for the option position. The
        // tapped item's text is returned for the caller to compare.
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
        // Both the row text and the backend profile must match before the education pick starts,
        // so the two saves cannot overlap.
        MineScreens.await(this) { info.findViewById<TextView>(R.id.tv_set_industry).text.toString() == industry && profile("industries") == industry }
        val education = pick(R.id.tv_set_education, 3)
        MineScreens.await(this) { profile("educationalBackground") == education }
        // Positions 2 and 3 are expected to hold these labels in the screen's option lists.
        assertEquals("教育", industry)
        assertEquals("本科", education)
    }

    /** The device's MediaStore as far as the crop needs it: the crop output is a new image entry backed by a file. */
    class Images : android.content.ContentProvider() {
        override fun onCreate() = true
        /**
         * Every insert returns id 7 appended to the given Uri. It keeps the requested display
         * name, which the test later uses as the crop output's file name and in the upload key.
         */
        override fun insert(uri: android.net.Uri, values: android.content.ContentValues?): android.net.Uri =
            android.content.ContentUris.withAppendedId(uri, 7).also { name = values!!.getAsString("_display_name") }
        /**
         * Each query returns one row. The "_data" column resolves to the file in filesDir named
         * after the inserted display name, and every other requested column gets that name itself.
         */
        override fun query(uri: android.net.Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
            android.database.MatrixCursor(projection).apply { addRow(projection!!.map { if (it == "_data") file().path else name }) }
        override fun getType(uri: android.net.Uri): String = "image/jpeg"
        override fun delete(uri: android.net.Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: android.net.Uri, values: android.content.ContentValues?, selection: String?, args: Array<out String>?) = 0
        /**
         * Throws when called before any insert, because name is still null.
         */
        private fun file() = java.io.File(context!!.filesDir, name!!)
        /**
         * Kept in the companion so the test can read the name the screen chose, without holding
         * the provider instance that handled the insert.
         */
        companion object { var name: String? = null }
    }

    @Test
    fun avatarFromTheAlbumIsCroppedUploadedAndSaved() {
        val info = openUserInfo()
        org.robolectric.Robolectric.setupContentProvider(Images::class.java, "media")
        MineScreens.click(info.findViewById(R.id.civ_avatar))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val dialog = info.supportFragmentManager.findFragmentByTag("TakeOrSelectDialog") as androidx.fragment.app.DialogFragment
        dialog.requireView().findViewById<View>(R.id.tvSelect).performClick()
        val album = MineScreens.next(info, com.teldatro.album.impl.ui.PhotoWallActivity::class.java)

        // the album hands back the picked photo
        val photo = java.io.File(info.filesDir, "shop.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // Id 1, a JPEG mime type, size 3 to match the three bytes written, and a file Uri to the
        // photo.
        val picked = com.teldatro.album.base.bean.Media(1, "image/jpeg", photo.path, 3, 0, android.net.Uri.fromFile(photo))
        // The album's result is delivered straight to the info screen, so PhotoWallActivity itself
        // never runs here.
        shadowOf(info).receiveResult(album, android.app.Activity.RESULT_OK,
            android.content.Intent().putParcelableArrayListExtra(unnamed.OpenAlbum.EXTRA_RESULT_MEDIAS, arrayListOf(picked)))
        shadowOf(android.os.Looper.getMainLooper()).idle()

        // the system crop writes its output where it was asked to
        val crop = shadowOf(info).nextStartedActivity
        assertEquals("com.android.camera.action.CROP", crop.action)
        // An output Uri ending in 7 shows the screen asked Images to insert the crop target.
        assertEquals("content://media/external/images/media/7", crop.getParcelableExtra<android.net.Uri>(android.provider.MediaStore.EXTRA_OUTPUT).toString())
        // Bytes different from the picked photo let the final assertion prove that the upload is
        // the cropped output, not the original.
        java.io.File(info.filesDir, Images.name!!).writeBytes(byteArrayOf(9, 8, 7, 6))
        // The result carries no data, so the screen must read the crop from the output Uri it
        // chose.
        shadowOf(info).receiveResult(crop, android.app.Activity.RESULT_OK, null)

        // The key is derived from the display name: a name "a.jpg" gives "mystery/upload_a.jpg",
        // and the profile's picture value must end with it.
        val key = "mystery/upload_" + Images.name
        MineScreens.await(this) { profile("picture")?.endsWith(key) == true }
        assertEquals(listOf<Byte>(9, 8, 7, 6), synchronized(StandInBackend.state) { StandInBackend.state.objects[key]!!.bytes.toList() })
    }

    /**
     * Reads one field of user 1001's profile as MineRoutes presents it, under the state's lock.
     * Returns null when the field is absent.
     */
    private fun profile(name: String): String? = synchronized(StandInBackend.state) {
        com.teldatro.backend.MineRoutes.data(StandInBackend.state).profile(1001)[name]?.asString
    }
}
