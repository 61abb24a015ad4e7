/*
 * Helpers that bring the app under Robolectric to its market list and let tests act on it. placeAt
 * grants both location permissions, enables GPS and, when given coordinates, injects a fix.
 * openHome clears the stored consent, runs SplashActivity, builds HomeActivity from the intent
 * Splash started, and accepts the privacy dialog. marketAt runs these in that order and then waits
 * until the area list has rows. rowOf and tapRow lay out a RecyclerView so a row's view holder
 * exists, then click it and read the intent it started. AlbumProvider keeps MediaStore image
 * inserts as temporary files and is registered by installAlbum, while emptyCityTable clears every
 * table of the city database.
 */
package com.teldatro.mysteryshopping

import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.io.File
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.teldatro.mysteryshopping.ui.activity.HomeActivity
import com.teldatro.mysteryshopping.ui.activity.SplashActivity
import com.tencent.mmkv.MMKV
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The way into the market: a device position, then Splash -> Home -> consent. */
object MarketSteps {

    /** Puts the device at [lat], [lon] (none when null) with the location permissions granted. */
    fun placeAt(lat: Double?, lon: Double?) {
        val app = RuntimeEnvironment.getApplication()
        // The shadow grants both permissions at once, so permission checks in the app report them
        // as held and no request flow is needed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // GPS is enabled even when no coordinates are given, so a null call gives a device with an
        // enabled provider but no fix.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Both values must be non-null; if only one is given, no location is simulated at all.
        if (lat != null && lon != null) {
            shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                // The fix carries the current wall-clock time rather than zero.
                latitude = lat; longitude = lon; time = System.currentTimeMillis()
            })
        }
    }

    /** Splash -> Home; accepts the privacy agreement. */
    fun AppTest.openHome(): HomeActivity {
        // The consent flag is removed on every call, so the privacy dialog that the wait below
        // depends on is always pending.
        MMKV.defaultMMKV().encode("IS_FIRST_IN", false)
        MMKV.defaultMMKV().remove("IS_CONFIRM_PRIVACY_AGREEMENT")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // nextStartedActivity hands over and consumes the intent Splash started, so Home is built
        // with the same extras the app passed it.
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        // The dialog fragment attaches later, so its view is polled for before it is used; the
        // non-null assertion below relies on this wait.
        waitFor { home.supportFragmentManager.findFragmentByTag("PRIVACY_AGREEMENT_DIALOG")?.view != null }
        home.supportFragmentManager.findFragmentByTag("PRIVACY_AGREEMENT_DIALOG")!!
            .requireView().findViewById<View>(R.id.tv_sure).performClick()
        return home
    }

    /** Home at [lat], [lon] with its list of areas loaded. */
    fun AppTest.marketAt(lat: Double, lon: Double): HomeActivity {
        placeAt(lat, lon)
        val home = openHome()
        // A list whose adapter is still null counts as zero rows, so the wait goes on until data
        // has been bound.
        waitFor { (home.findViewById<RecyclerView>(R.id.recyclerview).adapter?.itemCount ?: 0) > 0 }
        return home
    }

    /** Row [position] of [list], laid out on a screen-sized area. */
    fun AppTest.rowOf(list: RecyclerView, position: Int): RecyclerView.ViewHolder {
        // RecyclerView creates view holders only for rows that fit inside its laid-out bounds; an
        // exact 1080 by 4000 pixel measure and layout at the origin gives it that space.
        val layOut = {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
        }
        // The layout is repeated on every poll because rows may arrive after the first pass, and
        // the holder exists only once a layout has placed that position.
        waitFor { layOut(); list.findViewHolderForAdapterPosition(position) != null }
        // One more layout after the wait, so the holder that is returned comes from the latest
        // pass.
        layOut()
        return list.findViewHolderForAdapterPosition(position)!!
    }

    /** Taps row [position] of [list] and returns the intent it started from [activity]. */
    fun AppTest.tapRow(activity: android.app.Activity, list: RecyclerView, position: Int): Intent? {
        rowOf(list, position).itemView.performClick()
        // Consumes the next started intent; it is null when the click started nothing.
        return shadowOf(activity).nextStartedActivity
    }

    /** The device's album (MediaStore images) as files in a temporary folder. */
    class AlbumProvider : ContentProvider() {
        /**
         * Each provider instance writes to a new temporary directory of its own, so albums from
         * different installs never share files.
         */
        private val dir = java.nio.file.Files.createTempDirectory("album").toFile()
        val files = mutableListOf<File>()

        override fun onCreate() = true

        override fun insert(uri: Uri, values: ContentValues?): Uri {
            // The file is created empty at insert time so that openFile can later open it; the
            // name is the display name with ".jpg" appended.
            files.add(File(dir, values?.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) + ".jpg").apply { createNewFile() })
            // The id is the list size after the add, so the first insert gets id 1 and the second
            // gets id 2.
            return ContentUris.withAppendedId(uri, files.size.toLong())
        }

        /**
         * Turns an id back into a list index by subtracting one: id 1 gives index 0. An id that
         * was never handed out throws.
         */
        private fun file(uri: Uri) = files[ContentUris.parseId(uri).toInt() - 1]

        /**
         * parseMode turns the resolver's mode string, such as "r" or "rw", into the flags the
         * descriptor needs.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode))

        /**
         * Projection, selection and sort are ignored: every query returns one row whose single
         * DATA column is the file's absolute path. DATA is deprecated in MediaStore, which is why
         * the warning is suppressed.
         */
        @Suppress("DEPRECATION")
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf(MediaStore.MediaColumns.DATA)).apply { addRow(arrayOf(file(uri).absolutePath)) }

        override fun getType(uri: Uri) = "image/jpeg"
        /**
         * Delete and update change nothing and report zero affected rows.
         */
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /** The city table as on a fresh install: empty. */
    fun emptyCityTable() = com.teldatro.lib_db.database.CityDatabase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables()

    /**
     * The provider is registered under the "media" authority, which MediaStore's content URIs use,
     * so resolver calls made to MediaStore by the app reach this instance.
     */
    fun installAlbum(): AlbumProvider = Robolectric.buildContentProvider(AlbumProvider::class.java).create("media").get()
}
