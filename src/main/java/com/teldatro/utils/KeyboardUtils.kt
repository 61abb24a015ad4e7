package com.teldatro.utils

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager

/**
 * 软键盘工具类
 */
object KeyboardUtils {

    /**
     * The keyboard counts as open when it hides more than this share of the root view.
     */
    private const val KEYBOARD_MIN_RATIO = 0.15f

    interface KeyboardListener {
        fun onKeyboardOpen()

        fun onKeyboardClose()
    }

    /**
     * 隐藏软键盘; falls back to the view's own context when context is null.
     */
    @JvmStatic
    fun hideSoftKeyBoard(context: Context?, view: View) {
        val imm = (context ?: view.context).getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * 软键盘是否显示
     */
    @JvmStatic
    fun isSoftShowing(activity: Activity): Boolean = isKeyboardVisible(activity.window.decorView)

    /**
     * 切换软键盘显示状态：显示则隐藏，隐藏则显示
     */
    @JvmStatic
    fun toggleInputMethods(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * Watches the layout of the window that holds view and reports each change between keyboard
     * open and closed. The listener stays registered for the life of the view tree.
     */
    @JvmStatic
    fun createKeyboardState(view: View, keyboardListener: KeyboardListener) {
        var isOpen = false
        view.viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
            if (view.windowToken == null) return@OnGlobalLayoutListener
            val open = isKeyboardVisible(view)
            if (open != isOpen) {
                isOpen = open
                if (open) keyboardListener.onKeyboardOpen() else keyboardListener.onKeyboardClose()
            }
        })
    }

    private fun isKeyboardVisible(view: View): Boolean {
        val root = view.rootView
        val rootHeight = root.height
        if (rootHeight == 0) return false
        val rect = Rect()
        root.getWindowVisibleDisplayFrame(rect)
        return rootHeight - rect.bottom > rootHeight * KEYBOARD_MIN_RATIO
    }
}
