package com.teldatro.album.impl.utils.compress

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.teldatro.album.base.bean.Media
import com.teldatro.album.base.interfaces.CompressEngine
import java.io.File
import java.io.FileOutputStream

/**
 * Shrinks picked images before upload, in the manner of the Tiny library (not served here): each
 * image is decoded with Android's BitmapFactory at a power-of-two sample size that keeps its longer
 * side at MAX_SIDE or more, then stored as JPEG in the cache folder, and media.path is pointed at
 * the copy. GIFs, non-images and media marked as full image are left as they are. Runs on a worker
 * thread; the callback comes on the main thread.
 */
class TinyCompressEngine : CompressEngine {

    companion object {
        private const val MAX_SIDE = 1920
        private const val QUALITY = 80
        private const val FOLDER = "tiny"
    }

    override fun compress(context: Context, medias: MutableList<Media>?, callback: () -> Unit) {
        val appContext = context.applicationContext
        val mainHandler = Handler(Looper.getMainLooper())
        Thread {
            medias?.forEach { media ->
                if (media.isImage && !media.isGif && !media.isFullImage) {
                    compressImage(appContext, media)?.let { media.path = it.absolutePath }
                }
            }
            mainHandler.post { callback() }
        }.start()
    }

    /**
     * The compressed copy, or null when the image cannot be read or written; the original is used
     * then.
     */
    private fun compressImage(context: Context, media: Media): File? {
        return try {
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            openImage(context, media, bounds)
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                return null
            }
            var sampleSize = 1
            while (maxOf(bounds.outWidth, bounds.outHeight) / (sampleSize * 2) >= MAX_SIDE) {
                sampleSize *= 2
            }
            val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
            val bitmap = applyOrientation(openImage(context, media, options) ?: return null, readOrientation(context, media))
            val dir = File(context.cacheDir, FOLDER)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val file = File(dir, "tiny_${media.id}_${System.currentTimeMillis()}.jpg")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) }
            bitmap.recycle()
            file
        } catch (e: Exception) {
            null
        } catch (e: OutOfMemoryError) {
            null
        }
    }

    /**
     * Reads through the content Uri, which works under scoped storage, and falls back to the path.
     */
    private fun openImage(context: Context, media: Media, options: BitmapFactory.Options): Bitmap? {
        val stream = try {
            context.contentResolver.openInputStream(media.uri)
        } catch (e: Exception) {
            null
        }
        if (stream != null) {
            return stream.use { BitmapFactory.decodeStream(it, null, options) }
        }
        return BitmapFactory.decodeFile(media.path, options)
    }

    /**
     * The EXIF orientation of the image, read through the content Uri where possible, else the path.
     */
    private fun readOrientation(context: Context, media: Media): Int {
        val exif = try {
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context.contentResolver.openInputStream(media.uri)?.use { ExifInterface(it) }
            } else {
                null
            }) ?: ExifInterface(media.path)
        } catch (e: Exception) {
            return ExifInterface.ORIENTATION_NORMAL
        }
        return exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
    }

    /**
     * The bitmap turned upright for the given EXIF orientation; the source is recycled when replaced.
     */
    private fun applyOrientation(bitmap: Bitmap, orientation: Int): Bitmap {
        val matrix = Matrix()
        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.postScale(-1f, 1f)
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> matrix.postScale(1f, -1f)
            ExifInterface.ORIENTATION_TRANSPOSE -> { matrix.postRotate(90f); matrix.postScale(-1f, 1f) }
            ExifInterface.ORIENTATION_TRANSVERSE -> { matrix.postRotate(-90f); matrix.postScale(-1f, 1f) }
            else -> return bitmap
        }
        val rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        if (rotated !== bitmap) {
            bitmap.recycle()
        }
        return rotated
    }
}
