/*
 * Renders a view into a bitmap with a white background, and writes a bitmap into the shared image
 * collection through MediaStore, returning the new content URI or null.
 */
package com.teldatro.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import java.io.OutputStream

object BitmapUtils {
    /**
     * @Description: view转Bitmap
     * @MethodName: viewConversionBitmap
     */
    fun viewConversionBitmap(v: View): Bitmap {
        // createBitmap needs a positive width and height, so the view must already be measured and
        // laid out before this call.
        val w = v.width
        val h = v.height
        val bmp: Bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val c = Canvas(bmp)
        c.drawColor(Color.WHITE)
        /** 如果不设置canvas画布为白色，则生成透明  */
        v.layout(0, 0, w, h)
        // The view is laid out at the origin with its own size before drawing, so it paints into
        // the bitmap's coordinates.
        v.draw(c)
        return bmp
    }

    /**
     * @Description: 保存图片到系统相册
     * @MethodName: saveBitmap
     */
    fun saveBitmap(fileName: String, bitmap: Bitmap, context: Context): Uri? {
        try {
            val contentValues = ContentValues()
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            // From Android Q on, the image goes under DCIM through RELATIVE_PATH. Earlier versions
            // set DATA to a file in the public Pictures directory instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentValues.put(
                    MediaStore.Images.Media.RELATIVE_PATH,
                    Environment.DIRECTORY_DCIM + "/"
                )
            } else {
                val path =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                        .path + "/" + fileName
                contentValues.put(MediaStore.Images.Media.DATA, path)
            }
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/JPEG") // 保存为jpeg格式
            val resolver = context.contentResolver
            // A null result means no row was created, and the method returns null.
            val insertUri = resolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues
            )
            val os: OutputStream?
            if (insertUri != null) {
                os = resolver.openOutputStream(insertUri)
            } else {
                return null
            }
            // If no stream opens, the URI is still returned even though nothing was written.
            if (os != null) {
                // Writes JPEG at quality 90, matching the MIME type set above.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os)
                os.flush()
                os.close()
            }
            return insertUri
        } catch (e: Exception) {
            // Any failure, including one from insert or compress, returns null; a row inserted
            // before the failure is left in place.
            return null
        }
    }
}
