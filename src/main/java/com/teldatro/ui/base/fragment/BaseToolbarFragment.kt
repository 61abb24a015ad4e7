/*
 * A base Fragment that builds its root view once, in onCreate, from either a subclass-supplied
 * view or a layout resource. It then runs subclass initialization right away, or 300 ms later
 * through its handler when the isSelect argument is false. onCreateView returns that same root
 * view each time. Clicks pass a repeat-click filter before reaching dealClickAction. Each kind of
 * result request pairs a launcher, registered while the fragment is constructed, with a mutable
 * callback field; the request method overwrites that field before launching, so only the latest
 * callback for a launcher gets the result.
 */
package com.teldatro.ui.base.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.teldatro.lib_common.R
import com.teldatro.utils.CommonUtils
import com.teldatro.utils.CropImageResult
import com.teldatro.utils.KeyboardUtils
import com.teldatro.utils.cropImageForResult
import com.teldatro.utils.getDocument
import com.teldatro.utils.getMultiplePictureManager
import com.teldatro.utils.getPictureManager
import com.teldatro.utils.openDocumentTreeLauncher
import com.teldatro.utils.requestPermission
import com.teldatro.utils.requestPermissions
import com.teldatro.utils.startActivityForResult
import com.teldatro.utils.takePictureRegister
import com.teldatro.widget.MaterialLoadingDialog
import com.tencent.mmkv.MMKV
import java.lang.ref.WeakReference

abstract class BaseToolbarFragment : BaseStatisticsFragment(), View.OnClickListener {

    companion object {
        /**
         * Bundle key for the saved isHidden flag; onCreate reads it back into isSupportHidden.
         */
        const val STATE_SAVE_IS_HIDDEN = "stateSaveStatus"
        /**
         * Argument key for isSelect; a missing key counts as true.
         */
        const val isSelectStr = "isSelect"
    }

    /**
     * Set in onAttach and used for inflation, intents and dialogs, so reading it before attachment
     * throws.
     */
    lateinit var mActivity: Activity   //全局Fragment所依附的activity
        protected set
    /**
     * Created at the start of onCreate; the delayed init and onDestroy both dereference it with
     * !!.
     */
    private var mHandler: UnLeakHandler? = null //全局Handler
    /**
     * Built in onCreate rather than onCreateView, so it outlives view destruction and is handed
     * out again when the view is recreated.
     */
    lateinit var rootView: View          //全局根View
    private var mMaterialDialog: MaterialLoadingDialog? = null
    private var mMaterialDialogFinish: MaterialLoadingDialog? = null
    private lateinit var inflater: LayoutInflater
    /**
     * Default MMKV instance, obtained as soon as the fragment is constructed.
     */
    val mmkv: MMKV = MMKV.defaultMMKV()

    var isCreated = false
    var isSelect = true
    /**
     * Restored from saved state; it decides whether processRestoreInstanceState hides or shows
     * this fragment.
     */
    var isSupportHidden: Boolean = true

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mActivity = activity
    }

    @LayoutRes
    protected abstract fun provideLayoutResourceID(): Int

    /**
     * A non-null result takes precedence over provideLayoutResourceID.
     */
    open fun provideViewBindingLayoutResView(): View? = null

    protected fun handleMessage() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        mHandler = UnLeakHandler(this)
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            isSupportHidden = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN)
        }
        isCreated = true

        // With no arguments Bundle at all, isSelect keeps its default of true.
        arguments?.let {
            isSelect = requireArguments().getBoolean(isSelectStr, true)
        }
        inflater = mActivity.layoutInflater
        // When the hook returns non-null it is called a second time and that second result is
        // used, so it should return the same view on each call.
        rootView = if (provideViewBindingLayoutResView() == null) {
            // Inflated with a null parent, so the root's own layout_ attributes are not resolved
            // against any container.
            inflater.inflate(provideLayoutResourceID(), null)
        } else {
            provideViewBindingLayoutResView()!!
        }
        // When isSelect is false, initialization waits 300 ms on the handler; onDestroy removes
        // the runnable so it cannot run after destruction.
        if (isSelect) {
            beforeInitialize()
            initialize()
        } else {
            mHandler!!.postDelayed(runnableInit, 300L)
        }
        // Runs after initialize when initialization was immediate, but before it when it was
        // delayed.
        processRestoreInstanceState(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A recreated view hierarchy gets the same rootView, which may still sit in the old
        // container; adding a view that already has a parent throws IllegalStateException.
        if (rootView.parent != null) {
            val parent = rootView.parent as ViewGroup
            parent.removeView(rootView)
        }
        return rootView
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The current hidden state is saved so the next onCreate can reapply it.
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden)
    }

    override fun onDestroy() {
        mHandler!!.removeCallbacks(runnableInit)
        super.onDestroy()
    }

    private fun beforeInitialize() {}

    protected abstract fun initialize()

    protected abstract fun dealClickAction(view: View)

    /**
     * When the fragment stops being visible, the soft keyboard is hidden before the change is
     * passed up.
     */
    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        if (!isVisibleToUser) {
            view?.let { KeyboardUtils.hideSoftKeyBoard(activity, it) }
        }
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
    }

    /**
     * Acts only on recreation: a separate transaction hides or shows this fragment according to
     * the restored flag.
     */
    private fun processRestoreInstanceState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            val transaction = requireFragmentManager().beginTransaction()
            if (isSupportHidden) {
                transaction.hide(this)
            } else {
                transaction.show(this)
            }
            transaction.commit()
        }
    }

    /**
     * Views reported by CommonUtils.getSupportFastClick are always dispatched; any other view is
     * dispatched only when isFastRepeatClick, with a 600 ms window, returns false.
     */
    override fun onClick(v: View) {
        if (CommonUtils.getSupportFastClick(v)) {//有的按钮需要支持快速点击（特别是loadMore的footerView，点太快会重复回调）
            dealClickAction(v)
        } else if (!CommonUtils.isFastRepeatClick(600L)) {//不是快速点击
            dealClickAction(v)
        }
    }

    fun setSomeOnClickListeners(vararg views: View) {
        CommonUtils.setSomeOnClickListeners(this, *views)
    }

    /**
     * Stores true under the is_support_fast_click tag id on each given view; calling it with no
     * views does nothing.
     */
    fun setSomeEnableFastClicks(vararg vs: View) {
        for (view in vs) {
            view.setTag(R.id.is_support_fast_click, true)
        }
    }

    /**
     * Holds the fragment weakly so queued messages do not keep it alive; the no-argument Handler
     * binds to the Looper of the creating thread, here the one running onCreate.
     */
    class UnLeakHandler(fragment: BaseToolbarFragment) : Handler() {
        var mWeakReferenceFragment: WeakReference<BaseToolbarFragment> = WeakReference(fragment)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // The fragment may already have been collected, in which case the message is ignored.
            if (mWeakReferenceFragment.get() != null) {
                val fragment = mWeakReferenceFragment.get()!!
                fragment.handleMessage()
            }
        }
    }

    /**
     * The same two steps as the immediate path in onCreate, used for the delayed start.
     */
    private val runnableInit = Runnable {
        beforeInitialize()
        initialize()
    }

    protected fun readyGo(clazz: Class<*>?) {
        val intent = Intent(mActivity, clazz)
        startActivity(intent)
    }

    protected fun readyGo(clazz: Class<*>?, extras: Bundle?) {
        val intent = Intent(mActivity, clazz)
        // A null extras throws NullPointerException here.
        intent.putExtras(extras!!)
        startActivity(intent)
    }

    /**
     * Shared by all three readyGoForResult overloads. Each call replaces it, so when launches
     * overlap, every result goes to the most recently supplied callback.
     */
    var activityForResultCallback: (Int, Intent?) -> Unit = { resultCode, data -> }

    /**
     * Registered in a property initializer, during construction. It forwards to whatever callback
     * is current when the result arrives.
     */
    private var activityForResultLauncher = startActivityForResult { resultCode, data ->
        activityForResultCallback(resultCode, data)
    }

    /**
     * @param clazz 跳转到的Activity
     * @param callBack list[resultCode, intent]
     */
    fun readyGoForResult(clazz: Class<*>?, callBack: (Int, Intent?) -> Unit = { _, _ -> }) {
        // The callback is assigned before launching so the result reaches this caller's callback.
        this.activityForResultCallback = callBack

        val intent = Intent(mActivity, clazz)
        activityForResultLauncher.launch(intent)
    }

    /**
     * @param clazz 跳转到的Activity
     * @param extras 需要传递的Argument
     * @param callBack list[resultCode, intent]
     */
    protected fun readyGoForResult(clazz: Class<*>?, extras: Bundle?, callBack: (Int, Intent?) -> Unit = { _, _ -> }) {
        this.activityForResultCallback = callBack
        val intent = Intent(mActivity, clazz)
        intent.putExtras(extras!!)
        activityForResultLauncher.launch(intent)
    }

    /**
     * intent 需要自己准备好，包括extra等信息
     */
    protected fun readyGoForResult(intent: Intent, callBack: (Int, Intent?) -> Unit = { _, _ -> }) {
        this.activityForResultCallback = callBack
        activityForResultLauncher.launch(intent)
    }

    var cropImageForResultCallback: (Uri) -> Unit = { }

    /**
     * Same forwarding pattern, delivering the cropped image's Uri.
     */
    private var cropLauncher = cropImageForResult() { resultUri ->
        cropImageForResultCallback(resultUri)
    }

    /**
     * @param cropImageResult 裁剪图片需要的参数
     * @param callBack list[ResultUri]
     */
    protected fun cropImageForResult(cropImageResult: CropImageResult, callBack: (Uri) -> Unit = { }) {
        cropImageForResultCallback = callBack
        cropLauncher.launch(cropImageResult)
    }

    var getContentCallback: (Uri) -> Unit = {}

    /**
     * A null Uri, as when nothing is picked, is dropped without calling the callback.
     */
    private val fileLauncher = getPictureManager { uri ->
        uri?.let {// 至此，则表示图片选择成功
            getContentCallback(uri)
        }
    }

    /**
     * @param filter 选取文件的类型
     * @param callback list[resultUri]
     */
    protected fun getFileContent(filter: String, callback: (Uri) -> Unit = { }) {
        this.getContentCallback = callback
        fileLauncher.launch(filter)
    }

    var getMultiplePictureCallback: (List<Uri>) -> Unit = {}

    /**
     * The list is passed through as received, including an empty one.
     */
    private val multiplePictureLauncher = getMultiplePictureManager { listUri ->
        getMultiplePictureCallback(listUri)
    }

    /**
     * @param filter 选取文件的类型，多选
     * @param callback list[resultUri]
     */
    protected fun getMultiplePictureContent(filter: String, callback: (List<Uri>) -> Unit = { }) {
        this.getMultiplePictureCallback = callback
        multiplePictureLauncher.launch(filter)
    }

    var getDocumentCallback = { uri: Uri -> }

    /**
     * As with the picture picker, a null Uri never reaches the callback.
     */
    private val documentLauncher = getDocument { uri ->
        uri?.let {
            getDocumentCallback(it)
        }
    }

    /**
     * @param mimeTypes 支持的文件类型, 比如：application/msword(.doc); application/vnd.openxmlformats-officedocument.wordprocessingml.document(.docx)
     * @param callback list[resultUri]
     */
    protected fun getDocument(mimeTypes:Array<String>, callback: (Uri) -> Unit = { }) {
        this.getDocumentCallback = callback
        documentLauncher.launch(mimeTypes)
    }

    var takePictureCallback: (Boolean) -> Unit = {}

    /**
     * Forwards only the success flag; the caller already owns the target Uri passed to
     * takePictureCallback.
     */
    private val takePictureLauncher =
        takePictureRegister { success ->
            takePictureCallback(success)
        }

    /**
     * 拍照回调，需要自己创建uri
     * @param uri 需要保存的uri
     * @param callback list[saveSuccess]
     */
    protected fun takePictureCallback(uri: Uri, callback: (Boolean) -> Unit) {
        this.takePictureCallback = callback
        takePictureLauncher.launch(uri)
    }

    var requestPermissionCallback: (Boolean) -> Unit = {}

    /**
     * Forwards a single granted flag for the one requested permission.
     */
    private val requestPermissionLauncher =
        requestPermission { granted ->
            requestPermissionCallback(granted)
        }

    /**
     * 申请权限（单个）
     * @param permission 权限
     * @param callback list[granted]
     */
    protected fun requestPermission(permission:String, callback: (Boolean) -> Unit) {
        this.requestPermissionCallback = callback
        requestPermissionLauncher.launch(permission)
    }

    var requestPermissionsCallback: (Map<String, Boolean>) -> Unit = {}

    /**
     * The result maps each requested permission to whether it was granted.
     */
    private val requestPermissionsLauncher = requestPermissions { result ->
        requestPermissionsCallback(result)
    }

    /**
     * 申请多个权限
     * @param permissions 权限数组
     * @param callback list[granted]
     */
    protected fun requestPermissions(permissions: Array<String>, callback: (Map<String, Boolean>) -> Unit) {
        this.requestPermissionsCallback = callback
        requestPermissionsLauncher.launch(permissions)
    }

    var openDocumentTreeCallback: (Uri?) -> Unit = {}

    /**
     * Unlike the file pickers, a null Uri is passed on to the callback.
     */
    private val documentTreeLauncher = openDocumentTreeLauncher { uri ->
        openDocumentTreeCallback(uri)
    }

    /**
     * 打开文件夹
     * @param callback 返回list[uri]
     */
    protected fun openDocumentTree(callback: (Uri?) -> Unit = { }) {
        this.openDocumentTreeCallback = callback
        // Launched with null as its input.
        documentTreeLauncher.launch(null)
    }

    /**
     * The dialog is created once, made cancelable and reused; only the message changes on later
     * calls. Any exception is printed and swallowed, so a failed show leaves the caller running.
     */
    fun startDialog(message: String) {
        try {
            if (mMaterialDialog == null) {
                mMaterialDialog = MaterialLoadingDialog(mActivity)
                mMaterialDialog!!.setCancelable(true)
            }
            mMaterialDialog!!.setMessage(message)
                .setOnCancelListener { }
            MaterialLoadingDialog.controlDialogShow(mMaterialDialog, mActivity, true)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Hides each dialog instance that exists and passes isNull; the instances are kept for reuse
     * by startDialog.
     */
    fun closeDialog() {
        if (mMaterialDialog != null) {
            if (!mMaterialDialog!!.isNull()) {
                MaterialLoadingDialog.controlDialogShow(mMaterialDialog, mActivity, false)
            }
        }
        if (mMaterialDialogFinish != null) {
            if (!mMaterialDialogFinish!!.isNull()) {
                MaterialLoadingDialog.controlDialogShow(mMaterialDialogFinish, mActivity, false)
            }
        }
    }

}
