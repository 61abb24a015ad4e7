/*
 * Checks OssService uploads against StandInBackend: a single picture upload, the STS credentials
 * it fetches, the bytes served back at the returned URL, a missing file, and two pictures with the
 * same name in different folders. Result records whichever callback arrives, a URL on success or a
 * message on failure. Each test polls it with waitFor.
 */
package com.teldatro.oss

import com.teldatro.backend.StandInBackend
import com.teldatro.model.oss.PictureUploadModel
import com.teldatro.mysteryshopping.AppTest
import com.teldatro.mysteryshopping.ui.activity.mine.AboutUsActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** N6: OssService uploads with STS credentials from the backend; the URL it hands back serves the bytes. */
@RunWith(RobolectricTestRunner::class)
class OssServiceTest : AppTest() {

    private class Result : OssService.UploadCallback {
        /**
         * The fields are volatile because the callbacks may run on another thread than the polling
         * test.
         */
        @Volatile var url: String? = null
        @Volatile var failure: String? = null

        override fun onSuccess(errCode: String, url: String, index: Int) {
            this.url = url
        }

        override fun onProgress(progress: Int) {}

        override fun onFail(errCode: String, errMsg: String) {
            failure = errMsg
        }
    }

    @Test
    fun uploadedPictureIsServedAtItsUrl() {
        val activity = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        // 20,000 bytes in a fixed pattern let the download be compared byte for byte.
        val bytes = ByteArray(20_000) { (it * 31 % 251).toByte() }
        val file = File(activity.cacheDir, "avatar.jpg").apply { writeBytes(bytes) }
        val service = OssCreateManager.getInstance().ossService

        val result = Result()
        service.asyncPutImageCallback(activity, "mystery", file.path, result)
        waitFor { result.url != null || result.failure != null }
        // The object key is the folder followed by upload_ and the file name, under the backend's
        // base URL.
        assertEquals(StandInBackend.url() + "mystery/upload_avatar.jpg", result.url)
        // A single credential entry means the upload fetched STS credentials once.
        assertEquals(1, StandInBackend.state.stsCredentials.size)
        val connection = URL(result.url).openConnection() as HttpURLConnection
        assertEquals(200, connection.responseCode)
        assertArrayEquals(bytes, connection.inputStream.use { it.readBytes() })

        // a file that is not there fails without an upload
        val missing = Result()
        service.asyncPutImageCallback(activity, "mystery", File(activity.cacheDir, "gone.jpg").path, missing)
        // The failure is read right after the call with no wait, so the missing file is reported
        // synchronously.
        assertEquals("文件不存在", missing.failure)
        // Only the first picture's key exists under mystery/, so the failing call stored nothing.
        assertEquals(listOf("mystery/upload_avatar.jpg"), StandInBackend.state.objects.keys.filter { it.startsWith("mystery/") })
    }

    @Test
    fun picturesOfTheSameNameInTwoFoldersAreBothKept() {
        val activity = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        val pictures = listOf("front", "back").mapIndexed { index, folder ->
            File(activity.cacheDir, folder).apply { mkdirs() }.resolve("shop.jpg").apply { writeBytes(byteArrayOf(index.toByte())) }
        }
        val result = Result()
        OssCreateManager.getInstance().ossService.asyncPutMultipleImageCallback(activity, "mystery",
            pictures.map { PictureUploadModel().apply { filePath = it.path } }, result)
        waitFor { result.url != null || result.failure != null }
        // The multiple upload reports all its URLs joined by commas in the one url string.
        val urls = result.url!!.split(",")
        assertEquals(2, urls.toSet().size)
        // each address serves its own picture
        val served = urls.map { (URL(it).openConnection() as HttpURLConnection).inputStream.use { input -> input.readBytes()[0].toInt() } }
        // Two distinct URLs serving first bytes 0 and 1 show that the same name in two folders did
        // not overwrite one picture with the other.
        assertEquals(setOf(0, 1), served.toSet())
    }
}
