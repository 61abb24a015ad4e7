package com.teldatro.backend

import com.google.gson.Gson
import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import java.util.WeakHashMap
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * The home screen: the app version.
 */
object HomeRoutes {

    /**
     * The published Android version (ForceUpdateModel.appVersionAndroid); androidDownloadUrl is a
     * path on this backend, where the apk is served from the object store.
     */
    data class AppVersion(
        var androidContent: String = "",
        var androidVersion: String = "",
        var androidDownloadUrl: String = "",
        var androidForceStatus: Int = 0
    )

    private val versions = WeakHashMap<BackendState, AppVersion>()

    /** The version [state] publishes (from backend-seed-home.json); tests may change it. */
    fun appVersion(state: BackendState): AppVersion = synchronized(versions) {
        versions.getOrPut(state) {
            Gson().fromJson(state.part("home").getAsJsonObject("appVersion"), AppVersion::class.java) ?: AppVersion()
        }
    }

    fun register(table: RouteTable, state: BackendState) {
        val version = appVersion(state)
        if (version.androidDownloadUrl.isNotEmpty()) {
            state.objects[version.androidDownloadUrl.removePrefix("/")] = apk(version.androidVersion)
        }

        table.post("users/getAppVersion") { _, _ ->
            val current = appVersion(state)
            // a path of this backend becomes an address the app can download from
            val url = current.androidDownloadUrl.let {
                if (it.contains("://")) it else (StandInBackend.url() ?: "/") + it.removePrefix("/")
            }
            Envelope.ok(mapOf("appVersionAndroid" to current.copy(androidDownloadUrl = url)))
        }
    }

    /** A small apk (a zip with a manifest entry) stored the way the object store keeps uploads. */
    private fun apk(versionName: String): StoredObject {
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            zip.putNextEntry(ZipEntry("AndroidManifest.xml"))
            zip.write("<manifest package=\"com.teldatro.mysteryshopping\" android:versionName=\"$versionName\"/>".toByteArray())
            zip.closeEntry()
        }
        val bytes = out.toByteArray()
        val etag = "\"" + MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02X".format(it) } + "\""
        return StoredObject(bytes, "application/vnd.android.package-archive", java.lang.Long.toUnsignedString(ObjectStore.crc64(bytes)), etag)
    }
}
