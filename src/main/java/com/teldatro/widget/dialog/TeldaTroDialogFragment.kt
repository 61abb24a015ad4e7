package com.teldatro.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment

/**
 * Centered dialog whose whole view is the subclass layout.
 */
abstract class TeldaTroDialogFragment : DialogFragment() {

    abstract fun getDialogContentResId(): Int

    abstract fun initContentView(view: View)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(getDialogContentResId(), container, false)
        initContentView(view)
        return view
    }

    override fun onStart() {
        super.onStart()
        // 80% of the screen width, height as the content needs.
        val width = (resources.displayMetrics.widthPixels * 0.8f).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
