package com.teldatro.start

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.teldatro.backend.StandInBackend
import com.teldatro.mysteryshopping.ui.activity.SplashActivity
import com.tencent.mmkv.MMKV
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import kotlin.system.exitProcess

/**
 * The start command (no test): starts the stand-in backend, points the app at it, and runs the app
 * under Robolectric from the manifest's launcher activity, through BaseApplication, as the host would.
 * It follows each activity the app starts, prints it, and writes a PNG of the screen it lands on.
 * Argument "first" runs a first launch; "later" (the default) runs a launch after an earlier one,
 * with what the earlier launch leaves behind: IS_FIRST_IN=false, the privacy agreement accepted and
 * the location permission granted, on a device by the West Lake, Hangzhou.
 */
object StartApp {
    @JvmStatic
    fun main(args: Array<String>) {
        // StartRun runs in Robolectric's sandbox, which loads classes anew: it reads the arguments
        // from system properties.
        System.setProperty("start.mode", args.firstOrNull() ?: "later")
        args.getOrNull(1)?.let { System.setProperty("start.png", it) }
        val baseUrl = StandInBackend.start(0)
        System.setProperty("mysteryshopping.server", baseUrl)
        println("stand-in backend at $baseUrl")
        val result = JUnitCore.runClasses(StartRun::class.java)
        result.failures.forEach { println(it.trace) }
        StandInBackend.stop()
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class StartRun {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val png = File(System.getProperty("start.png") ?: "target/start-screen.png")
        if (System.getProperty("start.mode") != "first") {
            MMKV.defaultMMKV().encode("IS_FIRST_IN", false)
            MMKV.defaultMMKV().encode("IS_CONFIRM_PRIVACY_AGREEMENT", true)
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 30.2590; longitude = 120.1310; time = System.currentTimeMillis()
            })
        }
        var intent: Intent? = Intent(app, SplashActivity::class.java)
        var last: Activity? = null
        var hops = 0
        while (intent != null && hops++ < 10) {
            val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            println("reached: ${activity.javaClass.name}")
            last = activity
            intent = null
            // The host's clock runs with the real one while the app waits for its network answers.
            val until = System.currentTimeMillis() + 6000
            while (intent == null && System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(50)
                intent = shadowOf(app).nextStartedActivity
            }
        }
        val view = last!!.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        png.absoluteFile.parentFile.mkdirs()
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen of ${last.javaClass.simpleName} written to ${png.absolutePath}")
    }
}
