/*
 * Base activity that sets the content view and wires a shared toolbar layout: an app bar, a
 * centered title that mirrors the activity title, an optional expand arrow and a back button.
 * Subclasses steer the setup through the open hooks canBack, titleMiddle, hasDropDown and
 * onNavigationClick, and they supply the layout either as a resource id or as a view-binding root.
 * Toolbar back, the options-menu home item and the hardware back key all consult onNavigationClick
 * before closing the screen. On destroy, it drops pending user-sign and app-init messages from the
 * handler.
 */
package com.teldatro.ui.base

import android.content.Intent
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.os.Message
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.appbar.AppBarLayout
import com.teldatro.lib_common.R
import com.teldatro.utils.CommonUtils
import com.teldatro.widget.ExpandIconView
import com.tencent.mmkv.MMKV

abstract class ToolbarActivity : BaseActivity() {

    companion object {
        /**
         * 获取userSign成功
         */
        const val MSG_GET_USERSIGN = 0x1010
        /**
         * 初始化APP成功
         */
        const val MSG_INIT_APP = 0x1011
    }

    @JvmField
    var mToolbar: Toolbar? = null
    @JvmField
    var mAppBar: AppBarLayout? = null
    @JvmField
    var mTitleLayout: LinearLayout? = null
    @JvmField
    var mTitle: AppCompatTextView? = null
    @JvmField
    var mExpandView: ExpandIconView? = null
    val mmkv: MMKV = MMKV.defaultMMKV()
    protected abstract fun provideContentViewId(): Int
    /**
     * 使用viewbinding时，重写此方法直接返回binding.root
     * @return View?
     */
    open fun provideViewBindingView(): View? {
        return null
    }

    override fun initToolBar() {
        // A non-null binding root wins over the layout id, and the hook is called twice, so it
        // must return the same view both times.
        if (provideViewBindingView() != null){
            setContentView(provideViewBindingView())
        }else {
            setContentView(provideContentViewId())
        }
        mAppBar = findViewById(R.id.app_bar_layout)
        mToolbar = findViewById(R.id.toolbar)
        mTitleLayout = findViewById(R.id.toolbar_title_layout)
        mTitle = findViewById(R.id.toolbar_title)
        mExpandView = findViewById(R.id.toolbar_title_action)
        // Without both a toolbar and an app bar, no listener, action bar, title setup or elevation
        // is applied.
        if (mToolbar == null || mAppBar == null) {
            return
        }
        mToolbar?.setOnClickListener { onToolbarClick() }
        mToolbar?.title = ""
        setSupportActionBar(mToolbar)
        val ab = supportActionBar
        if (canBack() && ab != null) {
            mToolbar!!.setNavigationIcon(R.drawable.back_black_selector)
            mToolbar?.setNavigationOnClickListener {v ->
                if (onNavigationClick()){
                    // When jpushFrom is true, back routes to /app/HomeActivity with CLEAR_TOP
                    // instead of finishing this screen; the input method is hidden first on both
                    // paths.
                    if (jpushFrom){
                        CommonUtils.hideInputMethod(this@ToolbarActivity, v)
                        ARouter.getInstance().build("/app/HomeActivity").addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                        ).navigation()
                    }else{
                        CommonUtils.hideInputMethod(this@ToolbarActivity, v)
                        ActivityCompat.finishAfterTransition(this@ToolbarActivity)
                    }
                }
            }
        }
        // The built-in action bar title is hidden so that only the centered mTitle text shows, and
        // onTitleChanged keeps that text in sync with setTitle.
        if (titleMiddle() && ab != null) {
            ab.setDisplayShowTitleEnabled(false)
            if (mTitle != null) {
                mTitle?.visibility = View.VISIBLE
            }
            if (mTitleLayout != null) {
                mTitleLayout?.visibility = View.VISIBLE
                if (mExpandView != null) {
                    mExpandView?.setState(0, true)
                    mExpandView?.visibility = if (hasDropDown()) View.VISIBLE else View.GONE
                }
            }
        }
        // Elevation is given in pixels, so the shadow depth varies with screen density.
        mAppBar!!.elevation = 10.6f
    }

    open fun onToolbarClick() {}

    /**
     * Returning false keeps the screen open for toolbar back, the home menu item and the back key,
     * which lets a subclass intercept all three.
     */
    open fun onNavigationClick(): Boolean {
        return true
    }

    override fun onTitleChanged(title: CharSequence?, color: Int) {
        super.onTitleChanged(title, color)
        if (mTitle != null) {
            mTitle!!.text = title
        }
    }

    open fun titleMiddle(): Boolean {
        return true
    }

    open fun canBack(): Boolean {
        return true
    }

    /**
     *
     * @return 是否包含下拉效果
     */
    open fun hasDropDown(): Boolean {
        return false
    }

    /**
     * Force-unwraps mExpandView, so it throws if the layout has no toolbar_title_action view or
     * initToolBar returned early.
     */
    protected fun setExpandView() {
        mExpandView!!.switchState()
    }

    /**
     * Force-unwraps mAppBar, so it must be called only after initToolBar has found the app bar.
     */
    protected fun setAppBarAlpha(alpha: Float) {
        mAppBar!!.alpha = alpha
    }

    private var mIsHidden = false

    /**
     * hide or show the toolbar
     */
    protected fun hideOrShowToolbar() {
        val appBar = mAppBar ?: return
        // The flag is re-read from the current visibility on each call, so it follows changes made
        // elsewhere. For example, a visible bar animates to minus its height and becomes GONE,
        // while a gone bar animates back to 0 and becomes VISIBLE.
        mIsHidden = appBar.visibility == View.GONE
        val translationY = if (mIsHidden) 0f else (-appBar.height).toFloat()
        appBar.animate()
            .translationY(translationY)
            .setInterpolator(DecelerateInterpolator(2f))
            .start()
        mIsHidden = !mIsHidden
        appBar.visibility = if (mIsHidden) View.GONE else View.VISIBLE
    }

    protected fun hideOrShowAppbar(isHide: Boolean) {
        val appBar = mAppBar ?: return
        // Both branches yield 0, so the bar animates back to its resting offset and only the
        // visibility decides whether it shows.
        val translationY = if (isHide) 0 * -appBar.height else 0
        appBar.animate()
            .translationY(translationY.toFloat())
            .setInterpolator(DecelerateInterpolator(2f))
            .start()
        appBar.visibility = if (isHide) View.GONE else View.VISIBLE
    }

    /**
     *
     * @param msg 处理本地消息
     */
    override fun handlerLocalMessage(msg: Message){}

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            if (onNavigationClick()) {
                if (mToolbar != null){
                    CommonUtils.hideInputMethod(this, mToolbar)
                }
                ActivityCompat.finishAfterTransition(this)
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Back is consumed even when onNavigationClick returns false, so the default back handling
     * does not run for this activity.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (onNavigationClick()) {
                if (mToolbar != null){
                    CommonUtils.hideInputMethod(this, mToolbar)
                }
                ActivityCompat.finishAfterTransition(this)
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        // Clearing these two message codes before super.onDestroy keeps queued ones from being
        // handled after the activity is gone.
        mHandler?.removeMessages(MSG_GET_USERSIGN)
        mHandler?.removeMessages(MSG_INIT_APP)

        super.onDestroy()
    }


}
