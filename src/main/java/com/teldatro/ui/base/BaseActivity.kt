/*
 * Supplies an abstract activity base whose onCreate sets up the window, EventBus registration, a
 * SafeHandler and app-manager tracking, then calls initToolBar, initViews and addEvents in that
 * order. Each activity-result launcher is created once as a property and forwards its result to a
 * mutable callback field. The matching public method stores the caller's lambda in that field and
 * then launches, so each launcher serves one pending request at a time. Refresh helpers drive an
 * optional SmartRefreshLayout that subclasses assign, and onDestroy and finish undo the
 * registrations made in onCreate.
 */
package com.teldatro.ui.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import com.alibaba.android.arouter.launcher.ARouter
import com.oblaria.okhttplib.okhttp.HttpCycleContext
import com.teldatro.manager.BaseAppManager
import com.teldatro.ui.base.helpers.SafeHandler
import com.teldatro.utils.CropImageResult
import com.teldatro.utils.StatusBarUtils
import com.teldatro.utils.cropImageForResult
import com.teldatro.utils.getDocument
import com.teldatro.utils.getMultipleDocument
import com.teldatro.utils.getMultiplePictureManager
import com.teldatro.utils.getPictureManager
import com.teldatro.utils.requestPermission
import com.teldatro.utils.requestPermissions
import com.teldatro.utils.startActivityForResult
import com.teldatro.utils.takePictureRegister
import com.teldatro.widget.MaterialLoadingDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.socks.library.KLog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Subclasses must implement handlerLocalMessage, initViews, addEvents and initToolBar, and may
 * assign mSmartRefreshLayout to enable the refresh helpers.
 */
abstract class BaseActivity : AppCompatActivity(), View.OnClickListener, HttpCycleContext, Handler.Callback {

    companion object {
        /**
         * Delay passed to autoRefresh by initRefresh, so initRefresh starts an automatic refresh
         * 400 later rather than at once.
         */
        const val REFRESH_DELAY = 400
        private const val TAG = "BaseActivity"

        // Shared by all activities: derived from the companion object, not the instance
        private val HTTP_TASK_KEY = "HttpTaskKey_" + hashCode()
    }

    /**
     * Read from the boolean "from" intent extra at the start of onCreate, and false when the extra
     * is absent.
     */
    protected var jpushFrom: Boolean = false
    protected var mContext: Context? = null
    var mHandler: Handler? = null
    private var mMaterialDialog: MaterialLoadingDialog? = null
    private var mMaterialDialogFinish: MaterialLoadingDialog? = null
    /**
     * Stays null unless a subclass assigns it; every refresh helper except releaseRefreshStatus
     * does nothing while it is null.
     */
    var mSmartRefreshLayout: SmartRefreshLayout? = null

    /**
     * Shared by all three readyGoForResult overloads, which each replace activityForResultCallback
     * before launching, so a second launch before the first result arrives redirects that result
     * to the newer callback.
     */
    private var launcher = startActivityForResult { resultCode, data ->
        activityForResultCallback(resultCode, data)
    }
    var activityForResultCallback: (resultCode: Int, data: Intent?) -> Unit = { _, _ -> Unit }

    private var cropLauncher = cropImageForResult { uri ->
        cropImageForResultCallback(uri)
    }
    var cropImageForResultCallback: (uri: Uri) -> Unit = { _ -> }

    /**
     * A null Uri from the picker is dropped here, so getPictureCallback runs only when a Uri was
     * returned.
     */
    private val pictureLauncher = getPictureManager {
        it?.let { getPictureCallback(it) }
    }
    var getPictureCallback: (uri: Uri) -> Unit = { }

    private val multiplePictureLauncher = getMultiplePictureManager {
        getMultiplePictureCallback(it)
    }
    var getMultiplePictureCallback: (uris: List<Uri>) -> Unit = { }

    /**
     * As with pictureLauncher, a null Uri never reaches getDocumentCallback.
     */
    private val documentLauncher = getDocument {
        it?.let { getDocumentCallback(it) }
    }
    var getDocumentCallback: (uri: Uri) -> Unit = { }

    private val multipleDocumentLauncher = getMultipleDocument {
        getMultipleDocumentCallback(it)
    }
    var getMultipleDocumentCallback: (uris: List<Uri>) -> Unit = { }

    private val takePictureLauncher = takePictureRegister {
        takePictureCallback(it)
    }
    var takePictureCallback: (result: Boolean) -> Unit = { }

    private val requestPermissionLauncher = requestPermission {
        requestPermissionCallback(it)
    }
    var requestPermissionCallback: (result: Boolean) -> Unit = { }

    private val requestPermissionsLauncher = requestPermissions {
        requestPermissionsCallback(it)
    }
    var requestPermissionsCallback: (result: Map<String, @JvmSuppressWildcards Boolean>) -> Unit = { }

    /**
     * 处理本地消息 配合Handler使用
     *
     * @param msg
     */
    protected abstract fun handlerLocalMessage(msg: Message)

    /**
     * 初始化对象
     */
    protected abstract fun initViews()

    /**
     * 初始化事件
     */
    protected abstract fun addEvents()

    protected abstract fun initToolBar()

    /**
     * Returns the companion-level key, so every activity built on this class reports the same
     * value.
     */
    override fun getHttpTaskKey(): String {
        return HTTP_TASK_KEY
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        jpushFrom = intent.getBooleanExtra("from", false)
        // LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES exists only from API 28, hence the version
        // check; the attributes are reassigned so the window applies the change.
        if (Build.VERSION.SDK_INT >= 28) {
            val lp = window.attributes
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES

            window.attributes = lp
        }
        ARouter.getInstance().inject(this)
        // EventBus throws when an object registers twice, so registration is skipped if this
        // instance is already registered; the @Subscribe onEvent method below means this class
        // always has at least one subscriber method, which EventBus requires.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mHandler = SafeHandler(this)
        StatusBarUtils.setStatusBarLightMode(this as Activity, true)
        // The window, handler and status bar are configured before super.onCreate, while mContext
        // and the manager registration follow it.
        super.onCreate(savedInstanceState)
        mContext = this
        BaseAppManager.getInstance().addActivity(this)
        // Called last, in this fixed order, so subclasses can rely on the toolbar existing when
        // initViews runs and on views existing when addEvents runs.
        initToolBar()
        initViews()
        addEvents()

    }

    /**
     * Returning true tells the Handler the message is consumed, so the Handler's own handleMessage
     * is not called for it.
     */
    override fun handleMessage(msg: Message): Boolean {
        KLog.i(TAG, "handleMessage(Message msg) & handlerLocalMessage ")
        handlerLocalMessage(msg)
        return true
    }

    // 加载更多监听
    open fun loadMoreData() {}

    // 启动当前界面并自动刷新数据
    open fun requestDataRefresh() {}


    /**
     * 设置刷新
     *
     * @param isRefresh
     * @param isLoadMore
     */
    open fun enableRefresh(isRefresh: Boolean, isLoadMore: Boolean) {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout!!.setEnableRefresh(isRefresh)
            mSmartRefreshLayout!!.setEnableLoadMore(isLoadMore)
        }
    }

    /**
     * 设置自动刷新
     */
    open fun initRefresh() {
        // With REFRESH_DELAY = 400 this becomes autoRefresh(400) on the layout.
        setRefresh(true, REFRESH_DELAY)
    }

    fun loadFinish() {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout!!.finishLoadMore()
        }
    }

    /**
     * Ends both load-more and refresh immediately, whereas loadFinish ends only load-more.
     */
    fun refreshFinish() {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout!!.finishLoadMore()
            mSmartRefreshLayout!!.finishRefresh()
        }
    }

    /**
     * 设置刷新完成
     * refreshing = true 开始刷新
     * refreshing = false 完成刷新
     *
     * @param delayed
     */
    open fun setRefresh(refreshing: Boolean, delayed: Int) {
        if (mSmartRefreshLayout == null) return
        if (refreshing) {
            mSmartRefreshLayout!!.autoRefresh(delayed)
        } else {
            mSmartRefreshLayout!!.finishLoadMore(delayed)
            mSmartRefreshLayout!!.finishRefresh(delayed)
        }
    }

    /**
     * 释放刷新对象
     */
    fun releaseRefreshStatus() {
        // Unlike the other helpers it has no null check, so it requires mSmartRefreshLayout to be
        // set and throws otherwise.
        mSmartRefreshLayout!!.finishRefresh()
    }

    /**
     * Starts refreshing with no delay, or ends load-more and refresh after a fixed 200 delay.
     */
    open fun setRefresh(refreshing: Boolean) {
        if (mSmartRefreshLayout == null) {
            return
        }
        if (refreshing) {
            mSmartRefreshLayout!!.autoRefresh(0)
        } else {
            mSmartRefreshLayout!!.finishLoadMore(200)
            mSmartRefreshLayout!!.finishRefresh(200)
        }
    }

    /**
     * Animate list to Detail page.
     *
     * @param sharedView
     * @param transitionName
     * @param clazz
     * @param extras
     */
    protected fun startActivityShareView(sharedView: View?, transitionName: String?, clazz: Class<*>?, extras: Bundle?) {
        val context = this@BaseActivity
        val intent = Intent(context, clazz)
        if (extras != null) {
            intent.putExtras(extras)
        }
        // create scene animation
        val compat = ActivityOptionsCompat.makeSceneTransitionAnimation(this, sharedView!!, transitionName!!)
        ActivityCompat.startActivity(context, intent, compat.toBundle())
    }

    /**
     * @param pairText
     * @param pairImage
     * @param clazz
     * @param extras
     * @see .startActivityShareView
     */
    protected fun startActivityShareViews(
        pairText: Pair<View?, String?>?,
        pairImage: Pair<View?, String?>?,
        clazz: Class<*>?,
        extras: Bundle?
    ) {
        val context = this@BaseActivity
        val intent = Intent(context, clazz)
        if (extras != null) {
            intent.putExtras(extras)
        }
        // create scene animation
        val compat = ActivityOptionsCompat.makeSceneTransitionAnimation(this, pairText, pairImage)
        ActivityCompat.startActivity(context, intent, compat.toBundle())
    }

    /**
     * Uses the older request-code path, so the result arrives through the activity's own result
     * handling, not through activityForResultCallback.
     */
    protected fun startActivityShareViewForResult(
        sharedView: View?, transitionName: String?,
        clazz: Class<*>?, requestCode: Int, extras: Bundle?
    ) {
        val intent = Intent(this, clazz)
        if (extras != null) {
            intent.putExtras(extras)
        }
        // create scene animation
        val compat = ActivityOptionsCompat.makeSceneTransitionAnimation(this, sharedView!!, transitionName!!)
        ActivityCompat.startActivityForResult(this, intent, requestCode, compat.toBundle())
    }

    /**
     * The route path is resolved by ARouter; the overload with a Bundle attaches it as extras on
     * the route.
     */
    protected fun readyGo(url: String?) {
        ARouter.getInstance().build(url).navigation()
    }

    protected fun readyGo(url: String?, bundle: Bundle?) {
        ARouter.getInstance().build(url).with(bundle).navigation()
    }

    protected fun readyGo(clazz: Class<*>?) {
        startActivity(Intent(this, clazz))
    }

    /**
     * extras is asserted non-null, unlike readyGo(clazz), so callers without extras must use that
     * overload.
     */
    fun readyGo(clazz: Class<*>?, extras: Bundle?) {
        val intent = Intent(this, clazz)
        intent.putExtras(extras!!)
        startActivity(intent)
    }

    protected fun readyGoThenKill(clazz: Class<*>?) {
        // The next activity is started before finish, so this one is removed from the back stack
        // and from BaseAppManager, via the finish override.
        startActivity(Intent(this, clazz))
        finish()
    }

    protected fun readyGoThenKill(clazz: Class<*>?, extras: Bundle?) {
        val intent = Intent(this, clazz)
        intent.putExtras(extras!!)
        startActivity(intent)
        finish()
    }

    /**
     * The callback is stored before launch, so the result from this launch is delivered to it
     * through launcher.
     */
    fun readyGoForResult(
        clazz: Class<*>?,
        callBack: (result: Int, data: Intent?) -> Unit = { _, _ -> }
    ) {
        activityForResultCallback = callBack
        val intent = Intent(this, clazz)
        launcher.launch(intent)
    }

    /**
     * extras is asserted non-null here as in readyGo(clazz, extras).
     */
    protected fun readyGoForResult(clazz: Class<*>?, extras: Bundle?, callBack: (result: Int, data: Intent?) -> Unit = { _, _ -> }) {
        activityForResultCallback = callBack
        val intent = Intent(this, clazz)
        intent.putExtras(extras!!)
        launcher.launch(intent)
    }

    protected fun readyGoForResult(
        intent: Intent,
        callBack: (result: Int, data: Intent?) -> Unit = { _, _ -> }
    ) {
        activityForResultCallback = callBack
        launcher.launch(intent)
    }

    protected fun cropImageForResult(
        cropImageResult: CropImageResult,
        callBack: (uri: Uri) -> Unit = { _ -> }
    ) {
        cropImageForResultCallback = callBack
        cropLauncher.launch(cropImageResult)
    }

    /**
     * filter is passed unchanged to pictureLauncher; the callback runs only for a non-null Uri.
     */
    protected fun getPictureContent(
        filter : String,
        callback: (uri: Uri) -> Unit = { }
    ) {
        getPictureCallback = callback
        pictureLauncher.launch(filter)
    }

    fun getMultiplePictureContent(
        filter : String,
        callback: (uris: List<Uri>) -> Unit = { }
    ) {
        getMultiplePictureCallback = callback
        multiplePictureLauncher.launch(filter)
    }

    /**
     * str is passed unchanged to documentLauncher as its input array; the callback runs only for a
     * non-null Uri.
     */
    protected fun getDocument(
        str : Array<String>,
        callback: (uri: Uri) -> Unit = { }
    ) {
        getDocumentCallback = callback
        documentLauncher.launch(str)
    }

    protected fun getMultipleDocument(
        str : Array<String>,
        callback: (uris: List<Uri>) -> Unit = { }
    ) {
        getMultipleDocumentCallback = callback
        multipleDocumentLauncher.launch(str)
    }

    /**
     * Same name as the takePictureCallback field; it stores the lambda in that field, then
     * launches the camera launcher with the given Uri, and the lambda receives a Boolean result.
     */
    protected fun takePictureCallback(
        uri: Uri,
        callback: (result: Boolean) -> Unit
    ) {
        takePictureCallback = callback
        takePictureLauncher.launch(uri)
    }
    open fun requestPermission(
        permission: String,
        callback: (result: Boolean) -> Unit
    ) {
        requestPermissionCallback = callback
        requestPermissionLauncher.launch(permission)
    }

    /**
     * The callback receives a map from each requested permission to whether it was granted.
     */
    fun requestPermissions(
        permissions: Array<String>,
        callback: (result: Map<String, @JvmSuppressWildcards Boolean>) -> Unit
    ) {
        requestPermissionsCallback = callback
        requestPermissionsLauncher.launch(permissions)
    }

    /**
     * 订阅方法
     *
     * @param event
     */
    @Subscribe
    fun onEvent(event: String) {
    }

    /**
     * Mirrors the EventBus registration in onCreate, so a destroyed activity gets no more events.
     */
    override fun onDestroy() {
        // isFinishing is checked because finish has already removed the activity from
        // BaseAppManager.
        EventBus.getDefault().unregister(this)
        if (!isFinishing) {
            BaseAppManager.getInstance().removeActivity(this)
        }
        super.onDestroy()
    }

    /**
     * The activity is removed from BaseAppManager on finish, or in onDestroy when it is destroyed
     * without finishing, which mirrors the addActivity call in onCreate.
     */
    override fun finish() {
        super.finish()
        BaseAppManager.getInstance().removeActivity(this)
    }

    /**
     * 等待对话框
     *
     * @param message
     */
    fun startDialog(
        message: String
    ) {
        // The dialog is created once, made cancelable, and reused on later calls, which only
        // update its message; any exception while showing it is printed and swallowed.
        try {
            if (mMaterialDialog == null) {
                mMaterialDialog = MaterialLoadingDialog(this)
                mMaterialDialog!!.setCancelable(true)
            }
            // Cancelling the dialog finishes the whole activity, not just the dialog.
            mMaterialDialog!!.setMessage(message)
                .setOnCancelListener { finish() }
            MaterialLoadingDialog.controlDialogShow(mMaterialDialog, this, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 关闭对话框
     */
    fun closeDialog() {
        // Each dialog is hidden only when it exists and its isNull check is false; a missing
        // dialog is skipped silently.
        if (mMaterialDialog != null) {
            if (!mMaterialDialog!!.isNull) {
                MaterialLoadingDialog.controlDialogShow(mMaterialDialog, this, false)
            }
        }
        if (mMaterialDialogFinish != null) {
            if (!mMaterialDialogFinish!!.isNull) {
                MaterialLoadingDialog.controlDialogShow(mMaterialDialogFinish, this, false)
            }
        }
    }
}
