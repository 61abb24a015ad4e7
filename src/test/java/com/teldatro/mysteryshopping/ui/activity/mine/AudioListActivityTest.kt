/*
 * Checks the audio picker against a content provider registered under the authority media, which
 * serves rows from a shared list of Quad entries. The picker must list only the audio files,
 * narrow them by a search word, and return the tapped file's path. The provider matches by id when
 * the URI ends in a number, and otherwise by title and by MIME type found in the selection text,
 * so the picker's query shape decides which rows match. The list is static and so outlives each
 * test; the test clears it before adding files.
 */
package com.teldatro.mysteryshopping.ui.activity.mine

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.webkit.MimeTypeMap
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.teldatro.mysteryshopping.AppTest
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.ui.fragment.MineScreens
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** J44: picking a local audio file from the MediaStore list, with search. */
@RunWith(RobolectricTestRunner::class)
class AudioListActivityTest : AppTest() {

    /** The device's audio in MediaStore: id, title, MIME type and file. */
    class Media : ContentProvider() {
        /**
         * Returning true reports the provider as ready to answer queries.
         */
        override fun onCreate() = true
        /**
         * The cursor has exactly the requested columns. _size is the file's length, date_added
         * reuses the id, _data is the file path, and any other column gets null.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
            val cursor = MatrixCursor(projection)
            // A numeric last segment means a single-item lookup, e.g. a URI ending in 3 returns
            // only the holiday entry whatever the selection says.
            val id = uri.lastPathSegment?.toLongOrNull()
            // The first argument is a LIKE pattern. Its percent signs are stripped, so "%meet%"
            // becomes "meet" and is matched with contains. A missing argument gives "", and every
            // title contains "".
            val like = args?.firstOrNull()?.trim('%') ?: ""
            // The MIME check looks for the type in single quotes inside the selection, so a
            // selection naming 'audio/mpeg' and 'audio/amr' admits the mp3 and amr entries but not
            // image/jpeg. A non-id query with no selection throws at selection!!.
            files.filter { (i, title, mime, _) ->
                if (id != null) i == id else title.contains(like) && selection!!.contains("'$mime'")
            }.forEach { (i, title, mime, file) ->
                cursor.addRow(projection!!.map { column ->
                    when (column) { "_id" -> i; "title" -> title; "mime_type" -> mime; "_size" -> file.length(); "date_added" -> i; "_data" -> file.path; else -> null }
                })
            }
            return cursor
        }
        /**
         * The provider does not support writes or type lookups: insert and getType return null,
         * and delete and update report zero rows.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

        companion object {
            /**
             * Kept in the companion object so the test can fill it before the framework creates
             * the provider instance.
             */
            val files = mutableListOf<Quad>()
        }
    }

    /**
     * One entry: the id, the title, the MIME type, and the file whose path and length are
     * reported.
     */
    data class Quad(val id: Long, val title: String, val mime: String, val file: File)

    @Test
    fun audioFilesAreListedSearchedAndPicked() {
        val dir = RuntimeEnvironment.getApplication().filesDir
        Media.files.clear()
        Media.files += Quad(1, "meeting-starbucks", "audio/mpeg", File(dir, "meeting-starbucks.mp3").apply { writeText("a") })
        Media.files += Quad(2, "voice-memo", "audio/amr", File(dir, "voice-memo.amr").apply { writeText("b") })
        Media.files += Quad(3, "holiday", "image/jpeg", File(dir, "holiday.jpg").apply { writeText("c") })
        /**
         * Registers the two audio extensions with the shadow MIME map; jpg is left unregistered.
         */
        shadowOf(MimeTypeMap.getSingleton()).apply {
            addExtensionMimeTypeMapping("mp3", "audio/mpeg")
            addExtensionMimeTypeMapping("amr", "audio/amr")
        }
        Robolectric.setupContentProvider(Media::class.java, "media")
        /**
         * Grants storage access up front, as if the user had already allowed it.
         */
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        loginAs("shopper02")
        val (home, mine) = MineScreens.openMine(this)
        val audio = MineScreens.open(home, mine.requireView(), R.id.ll_report_file, AudioListActivity::class.java)
        val list = audio.findViewById<RecyclerView>(R.id.rv)
        /**
         * Two rows, the mp3 and the amr; the jpeg is left out by its MIME type.
         */
        MineScreens.await(this) { list.adapter!!.itemCount == 2 }
        audio.findViewById<EditText>(R.id.et_search).setText("meet")
        MineScreens.await(this) { list.adapter!!.itemCount == 1 }

        /**
         * Measuring and laying out gives the list a real size so that position 0 gets a view
         * holder; without it the lookup below returns null.
         */
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(audio).resultCode)
        /**
         * The result carries the path taken from the _data column.
         */
        assertEquals(File(dir, "meeting-starbucks.mp3").path, shadowOf(audio).resultIntent.getStringExtra("SELECT_FILE_PATH"))
    }
}
