/*
 * Builds a crop intent for an image and remembers where the cropped file will be written.
 * createIntent picks the output Uri and stores it in outUri: a new MediaStore row under DCIM on
 * Android Q and later, or a file in the external cache directory before that. parseResult then
 * returns that stored Uri on success. So createIntent must run before parseResult on the same
 * instance, and each new launch replaces the previous output Uri.
 */
package com.teldatro.utils

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap

import androidx.activity.result.contract.ActivityResultContract

import java.io.File

class CropImageResultContract : ActivityResultContract<CropImageResult, Uri>() {
    /**
     * Set by every createIntent call and read by parseResult; it stays null until the first intent
     * is built.
     */
    var outUri: Uri? = null

    override fun createIntent(context: Context, input: CropImageResult): Intent {
        val intent = Intent("com.android.camera.action.CROP")
        val imgUrl = input.uri
        val type = context.contentResolver.getType(imgUrl)
        // The name is the current time in milliseconds plus the extension for the source MIME
        // type, so a PNG source gives "<millis>.png".
        val fileName = "${System.currentTimeMillis()}.${MimeTypeMap.getSingleton().getExtensionFromMimeType(type)}"
        outUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues = ContentValues()
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, type)
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
            context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        } else {
            Uri.fromFile(File(context.externalCacheDir!!.absolutePath, fileName))
        }
        context.grantUriPermission(context.packageName, outUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        //不启用人脸识别
        intent.putExtra("noFaceDetection", true)
        intent.setDataAndType(imgUrl, type)
        intent.putExtra("crop", "true")
        //裁剪结果输出位置
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri)
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        // With return-data false, the cropped image goes to EXTRA_OUTPUT rather than into the
        // result intent, and parseResult reads only the stored Uri.
        intent.putExtra("return-data", false)
        //输出大小
        if (input.outputX != 0 && input.outputY != 0) {
            intent.putExtra("outputX", input.outputX)
            intent.putExtra("outputY", input.outputY)
        }
        //华为在比例相同时使用9999比9998，其他使用原比例
        if (input.aspectX != 0 && input.aspectY != 0) {
            if (input.aspectY == input.aspectX && Build.MANUFACTURER == "HUAWEI") {
                intent.putExtra("aspectX", 9999)
                intent.putExtra("aspectY", 9998)
            } else {
                intent.putExtra("aspectX", input.aspectX)
                intent.putExtra("aspectY", input.aspectY)
            }
        }
        return intent
    }

    /**
     * An empty Uri is returned when no output Uri was created or the crop did not complete.
     */
    override fun parseResult(resultCode: Int, intent: Intent?) =
        if (resultCode == Activity.RESULT_OK) outUri ?: Uri.parse("") else Uri.parse("")

}
