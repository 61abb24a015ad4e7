/*
 * Wraps registration with the AndroidX Activity Result API for both activities and fragments, one
 * extension per contract. Each returns the ActivityResultLauncher that the caller later fires with
 * launch(input), and forwards the contract's output to the given lambda, which defaults to a
 * no-op. Registration must run while the host is being initialized, such as in a property
 * initializer or onCreate, because AndroidX rejects it once the lifecycle has advanced.
 */
package com.teldatro.utils

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Splits the ActivityResult into its result code and optional Intent so callers need not unpack
 * it; launch takes the Intent to start.
 */
fun FragmentActivity.startActivityForResult(callBack: (Int, Intent?) -> Unit = { _, _ -> }) =
    this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        callBack(it.resultCode, it.data)
    }

fun FragmentActivity.cropImageForResult(callBack: (Uri) -> Unit = {}) =
    this.registerForActivityResult(CropImageResultContract()) {
        callBack(it)
    }

fun FragmentActivity.getPictureManager(callBack: (Uri?) -> Unit = {}) =
    this.registerForActivityResult(ActivityResultContracts.GetContent()) {
        callBack(it)
    }

/**
 * Delivers an empty list, not null, when nothing is chosen.
 */
fun FragmentActivity.getMultiplePictureManager(callBack: (List<Uri>) -> Unit = {}) =
    this.registerForActivityResult(ActivityResultContracts.GetMultipleContents()) {
        callBack(it)
    }

/**
 * Launch takes an array of MIME types rather than a single one.
 */
fun FragmentActivity.getDocument(callBack: (Uri?) -> Unit = {}) =
    this.registerForActivityResult(ActivityResultContracts.OpenDocument()) {
        callBack(it)
    }

fun FragmentActivity.getMultipleDocument(callBack: (List<Uri>) -> Unit = {}) =
    this.registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) {
        callBack(it)
    }

/**
 * Launch takes the destination Uri the camera writes to, and the Boolean only reports whether
 * saving succeeded, so the image must be read from that Uri.
 */
fun FragmentActivity.takePictureRegister(callBack: (Boolean) -> Unit = {}) =
    this.registerForActivityResult(ActivityResultContracts.TakePicture()) {
        callBack(it)
    }

fun FragmentActivity.requestPermission(callBack: (isGranted: Boolean) -> Unit = {}) =
    this.registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        callBack(it)
    }

fun FragmentActivity.requestPermissions(callBack: (result: Map<String, @JvmSuppressWildcards Boolean>) -> Unit = {}) =
    this.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        callBack(it)
    }

/**
 * Fragment variants register against the fragment's own lifecycle, so results are delivered to
 * that fragment.
 */
fun Fragment.startActivityForResult(callBack: (Int, Intent?) -> Unit = { _, _ -> }) =
    this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        callBack(it.resultCode, it.data)
    }

fun Fragment.cropImageForResult(callBack: (Uri) -> Unit = {}) =
    this.registerForActivityResult(CropImageResultContract()) {
        callBack(it)
    }

fun Fragment.getPictureManager(callBack: (Uri?) -> Unit = {}) =
    this.registerForActivityResult(ActivityResultContracts.GetContent()) {
        callBack(it)
    }

fun Fragment.getDocument(callBack: (Uri?) -> Unit = {}) =
    this.registerForActivityResult(ActivityResultContracts.OpenDocument()) {
        callBack(it)
    }

fun Fragment.getMultiplePictureManager(callBack: (List<Uri>) -> Unit = {}) =
    this.registerForActivityResult(ActivityResultContracts.GetMultipleContents()) {
        callBack(it)
    }

fun Fragment.takePictureRegister(callBack: (Boolean) -> Unit = {}) =
    this.registerForActivityResult(ActivityResultContracts.TakePicture()) {
        callBack(it)
    }

fun Fragment.requestPermission(callBack: (isGranted: Boolean) -> Unit = {}) =
    this.registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        callBack(it)
    }

fun Fragment.requestPermissions(callBack: (result: Map<String, @JvmSuppressWildcards Boolean>) -> Unit = {}) =
    this.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        callBack(it)
    }

/**
 * Receives the chosen directory tree Uri, or null when the picker is cancelled; launch takes an
 * optional starting Uri.
 */
fun Fragment.openDocumentTreeLauncher(callBack: (uri: Uri?) -> Unit = {}) =
    this.registerForActivityResult(ActivityResultContracts.OpenDocumentTree()) {
        if (it != null) callBack(it) else callBack(null)
    }
