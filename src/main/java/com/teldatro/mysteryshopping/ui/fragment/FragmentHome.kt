/*
 * Runs the home screen: once the privacy agreement is accepted, it gets location permission,
 * locates the user through the AMap helper, and loads a recommended list for that city and
 * position through the presenter. onViewCreated wires view-model observers, and initView runs only
 * after privacy consent. A successful location posts isLocationGranted, whose observer starts a
 * refresh that requestDataRefresh sends to the presenter, and the result comes back through
 * getRecommendSuccess or getRecommendError. The fields city, code, mLatitude and mLongitude are
 * shared state: the location callback or the city picker writes them, and the refresh, region
 * navigation and share requests read them. The share button fetches share data first, then opens a
 * ShareDialog that either shares through Umeng or saves the image.
 */
package com.teldatro.mysteryshopping.ui.fragment

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.location.AMapLocation
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.teldatro.lib_common.databinding.ViewHomeSearchToolbarBinding
import com.teldatro.model.recommend.RecommendNewModel
import com.teldatro.model.share.HomePageShareModel
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.adapter.task.RecommendAdapter
import com.teldatro.mysteryshopping.databinding.FragmentHomeBinding
import com.teldatro.mysteryshopping.iview.IFragmentHomeView
import com.teldatro.mysteryshopping.livedata.observeOnce
import com.teldatro.mysteryshopping.presenter.FragmentHomePresenter
import com.teldatro.mysteryshopping.ui.activity.home.RegionTaskActivity
import com.teldatro.mysteryshopping.ui.activity.home.SelectCityActivity
import com.teldatro.mysteryshopping.viewmodel.HomeViewModel
import com.teldatro.mysteryshopping.widgets.ShareDialog
import com.teldatro.ui.base.mvp.BaseRefreshMvpFragment
import com.teldatro.utils.AMapLocationUtil
import com.teldatro.utils.BitmapUtils
import com.teldatro.utils.ClipboardUtils
import com.teldatro.utils.CommonUtils
import com.teldatro.utils.FilePathUtils
import com.teldatro.utils.PermissionUtil
import com.teldatro.utils.SnackBarUtils
import com.teldatro.utils.TimeUtil
import com.teldatro.utils.ToastUtil
import com.socks.library.KLog
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage

class FragmentHome : BaseRefreshMvpFragment<IFragmentHomeView, FragmentHomePresenter>(),
    IFragmentHomeView {

    /**
     * The view model is scoped to the host activity, so isGrantedPrivacy, inviteCode,
     * isLocationGranted and readArticleAddCoin are shared with the activity and with any other
     * fragment using the same scope.
     */
    private val viewModel: HomeViewModel by activityViewModels()

    companion object {
        val TAG = FragmentHome::class.java.simpleName
    }

    private lateinit var viewBinding: FragmentHomeBinding
    private lateinit var searchViewBinding: ViewHomeSearchToolbarBinding
    private lateinit var recommendAdapter: RecommendAdapter//推荐
    private lateinit var shareDialog: ShareDialog

    /**
     * Each startLocation call creates a fresh helper and destroys the previous one first, so at
     * most one helper is active; onDestroy releases the last one.
     */
    private var aMapLocationUtil: AMapLocationUtil? = null
    /**
     * These four stay empty strings until a location succeeds or a city is picked, and they are
     * sent unchanged, so a refresh before either happens carries empty values.
     */
    private var city = ""
    private var mLatitude = ""
    private var mLongitude = ""
    private var code = ""

    override fun provideViewBindingLayoutResView(): View {
        viewBinding = FragmentHomeBinding.inflate(layoutInflater)
        // The toolbar binding is bound to the same root view, so the toolbar views live inside
        // this fragment's inflated layout.
        searchViewBinding = ViewHomeSearchToolbarBinding.bind(viewBinding.root)
        return viewBinding.root
    }

    override fun provideLayoutResourceID(): Int {
        return -1
    }

    override fun createPresenter(): FragmentHomePresenter {
        return FragmentHomePresenter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every value posted here, including the true posted after a successful location, starts a
        // refresh after REFRESH_DELAY.
        viewModel.isLocationGranted.observe(viewLifecycleOwner) {
            setRefresh(true, REFRESH_DELAY)
        }
        // Only the first emitted value is seen, so initView runs at most once from here, and only
        // if consent was already true at that moment.
        observeOnce(viewModel.isGrantedPrivacy, viewLifecycleOwner) {
            if (it) {
                initView()
            }
        }

        observeOnce(viewModel.inviteCode, viewLifecycleOwner) {
            viewBinding.tvInviteCode.text = it
        }

    }


    /**
     * Only the privacy flag gates setup. The permission dialog is asynchronous, so the list, click
     * listeners and refresh below are set up even while the dialog is still open or after
     * permission is refused.
     */
    override fun initView() {
        /*仅在已同意隐私协议后初始化*/
        if (!mmkv.decodeBool("IS_CONFIRM_PRIVACY_AGREEMENT")) {
            return
        }
        //首先获取定位权限
        if (PermissionUtil.havePermissions(
                mActivity, arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
        ) {
            startLocation()
        } else {
            MaterialAlertDialogBuilder(mActivity, R.style.MyMaterialAlertDialogTheme)
                .setMessage(getString(R.string.str_need_location_permission))
                .setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                    dialog.dismiss()
                }
                .setPositiveButton(getString(R.string.btn_sure)) { dialog, _ ->
                    dialog.cancel()
                    // The loop stops at the first refused permission, shows a toast and skips
                    // location. If fine location is granted but coarse is refused, allowCount
                    // never reaches 2. Location starts only when both entries are true.
                    requestPermissions(
                        permissions = arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                    ) { permission ->
                        var allowCount = 0
                        permission.forEach {
                            if (!it.value) {
                                ToastUtil.showCenterToast(
                                    mActivity, getString(R.string.str_need_location_permission)
                                )
                                return@requestPermissions
                            } else {
                                allowCount++
                            }
                        }
                        if (allowCount == 2) {
                            startLocation()
                        }
                    }
                }.show()
        }
        mSmartRefreshLayout.setEnableHeaderTranslationContent(false)
        val layoutManager = LinearLayoutManager(mActivity)
        viewBinding.recyclerview.layoutManager = layoutManager
        // The item click sends the item's region code together with the current city and
        // coordinates. A RESULT_OK from the region screen reloads the list.
        recommendAdapter = RecommendAdapter(mActivity) {
            val bundle = Bundle()
            bundle.putString("REGION_CODE", it.regionCode)
            bundle.putString("CITY_CODE", code)
            bundle.putString("CITY_NAME", city)
            bundle.putString("LATITUDE", mLatitude)
            bundle.putString("LONGITUDE", mLongitude)
            readyGoForResult(
                RegionTaskActivity::class.java,
                bundle
            ) { resultCode: Int, _: Intent? ->
                if (RESULT_OK == resultCode) {
                    setRefresh(true)
                }
            }
        }
        viewBinding.recyclerview.adapter = recommendAdapter
        setSomeOnClickListeners(
            searchViewBinding.llSelectArea, viewBinding.llCopyInviteCode,
            viewBinding.tvShare
        )
        // The share button keeps its own double-tap guard (with a toast) instead of the silent one.
        setSomeEnableFastClicks(viewBinding.tvShare)
        enableRefresh(true, false)
    }

    //开始定位
    fun startLocation() {
        if (mmkv.decodeBool("IS_LOGIN")) {
            //定位加金币
            presenter.addCoin(
                this@FragmentHome, mmkv.decodeInt("USER_ID"), "4"
            )

        }
        // With GPS off, the snackbar action opens system location settings. On return,
        // startLocation runs again whatever the result code is, so the GPS check repeats until GPS
        // is on.
        if (!CommonUtils.gpsIsOPen(mActivity)) {
            SnackBarUtils.show(
                rootView, getString(R.string.str_open_gps_service),
                getString(R.string.str_open)
            ) {
                val intent = Intent()
                intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
                readyGoForResult(intent) { _: Int, _: Intent? ->
                    startLocation()//重头再次定位
                }
            }
        } else {
            //开始定位
            SnackBarUtils.show(rootView, R.string.str_location)
            aMapLocationUtil?.destroyLocation()
            aMapLocationUtil = AMapLocationUtil(mActivity)
            // 初始化定位
            aMapLocationUtil?.initLocation()
            // 开始定位
            aMapLocationUtil?.startLocation()
            // The listener is attached after startLocation is called. The callback writes the
            // shared location fields, and only a non-empty city lets the list refresh.
            aMapLocationUtil?.setOnCallBackListener(object : AMapLocationUtil.CallBackListener {
                override fun onCallBack(
                    longitude: Double,
                    latitude: Double,
                    aMapLocation: AMapLocation?,
                    isSuccess: Boolean,
                    address: String?
                ) {
                    KLog.d("LOCATION=====", aMapLocation)
                    if (isSuccess) {
                        city = aMapLocation?.city.toString()//获取当前城市
                        mLatitude = aMapLocation?.latitude.toString()//获取当前纬度
                        mLongitude = aMapLocation?.longitude.toString()//获取当前经度
                        code = aMapLocation?.cityCode.toString()//获取当前城市编号
                        //设置城市
                        searchViewBinding.tvCity.text = city
                        // An empty city shows a failure toast and posts nothing, so no automatic
                        // refresh happens. The toolbar has already been set to the empty city by
                        // this point.
                        if (city.isEmpty()) {
                            ToastUtil.showCenterToast(mActivity, getString(R.string.str_location_failure))
                            return
                        }
                        viewModel.isLocationGranted.postValue(true)
                    } else {
                        ToastUtil.showCenterToast(mActivity, getString(R.string.str_location_failure_retry))
                    }
                }
            })
        }
    }

    /**
     * The refresh sends the stored user id and whatever city, code and coordinates are current,
     * either from the last location fix or from the city picker.
     */
    override fun requestDataRefresh() {
        presenter.getRecommend(
            this@FragmentHome, mmkv.decodeInt("USER_ID"), city, code, mLatitude, mLongitude
        )
    }

    override fun onResume() {
        super.onResume()
        //已同意隐私协议且已登录时，允许刷新并显示邀请码分享
        if (mmkv.decodeBool("IS_CONFIRM_PRIVACY_AGREEMENT") && mmkv.decodeBool("IS_LOGIN")) {
            enableRefresh(true, false)//允许刷新
            viewBinding.llInviteCodeShare.visibility = View.VISIBLE
        }
    }

    override fun dealClickAction(v: View) {
        when (v) {
            searchViewBinding.llSelectArea -> {//选择城市
                //跳转选择城市页
                val bundle = Bundle()
                bundle.putString("CITY_NAME", city)
                // The picker receives the current city name. On RESULT_OK, the returned code and
                // name replace the shared fields and the list reloads, while the coordinates keep
                // their last values.
                readyGoForResult(
                    SelectCityActivity::class.java,
                    bundle
                ) { resultCode: Int, data: Intent? ->
                    if (resultCode == RESULT_OK) {
                        code = data?.getStringExtra("CITY_CODE").toString()
                        city = data?.getStringExtra("CITY_NAME").toString()
                        searchViewBinding.tvCity.text = city
                        //刷新数据
                        setRefresh(true)
                    }
                }
            }

            viewBinding.llCopyInviteCode -> {//复制邀请码
                // The copied text is whatever the invite-code view currently shows, which comes
                // from the inviteCode observer.
                ClipboardUtils.copyText(mActivity, viewBinding.tvInviteCode.text)
                ToastUtil.showCenterToast(mActivity, mActivity.getString(R.string.already_copy))
            }

            viewBinding.tvShare -> {
                // A second tap within 600 ms shows a toast instead of sending another share
                // request.
                if (CommonUtils.isFastRepeatClick(600)) {
                    ToastUtil.showCenterToast(mActivity, getString(R.string.str_fast_click))
                } else {
                    presenter.getHomePageShare(this, city, code)
                }
            }
        }
    }

    /**
     * 分享至
     */
    private fun share(shareMedia: SHARE_MEDIA, bitmap: Bitmap) {
        /*检查是否安装微信*/
        if (!CommonUtils.isWechatInstalled()) {
            ToastUtil.showToast(mActivity, getString(R.string.your_phone_does_not_install_wechat))
            return
        }
        val image = UMImage(mActivity, bitmap)
        // The same bitmap serves as both the image and its thumbnail.
        image.setThumb(UMImage(mActivity, bitmap))
        image.compressStyle = UMImage.CompressStyle.QUALITY
        ShareAction(mActivity).setPlatform(shareMedia)
            .withText(getString(R.string.app_name)).withMedia(image)
            .setCallback(object : UMShareListener {
                override fun onStart(p0: SHARE_MEDIA?) {
                    KLog.d(TAG, "onStart")
                }

                override fun onResult(p0: SHARE_MEDIA?) {
                    ToastUtil.showToast(mActivity, getString(R.string.str_share_success))
                }

                override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
                    KLog.d(TAG, "onError$p1")
                    ToastUtil.showToast(mActivity, getString(R.string.str_share_error))
                }

                override fun onCancel(p0: SHARE_MEDIA?) {
                    KLog.d(TAG, "onCancel")
                }
            }).share()
        // The dialog is dismissed as soon as sharing is launched, not when the listener reports a
        // result.
        shareDialog.dismiss()
    }

    /**
     * 下载图片
     */
    private fun downloadImg(bitmap: Bitmap): String {
        // Dashes, spaces and colons in the timestamp become underscores, so a time part such as
        // 12:30:45 turns into 12_30_45 in the file name.
        val fileName = "share_" + TimeUtil.getYMDHMS().replace("-", "_")
            .replace(" ", "_")
            .replace(":", "_")
        val uri = BitmapUtils.saveBitmap(fileName, bitmap, mActivity) ?: return ""
        // A null result from saveBitmap returns an empty path.
        val filePathByUri = FilePathUtils.getFilePathByUri(mActivity, uri)
        KLog.d(TAG, "GET SHARE FILE PATH===$filePathByUri")
        // toString is applied to the path returned by getFilePathByUri.
        return filePathByUri.toString()
    }

    override fun onDestroy() {
        super.onDestroy()
        KLog.d("AMapLocation", "取消定位")
        // Stopping the helper here keeps location callbacks from arriving after the fragment is
        // gone.
        aMapLocationUtil?.destroyLocation()
    }


    /************************** IFragmentHomeView ********************************************/
    override fun loadMoreData() {

    }

    override fun onRetry() {
    }

    override fun onEmptyWithClick() {

    }

    /**
     * 获取推荐列表成功
     * @param list List<RecommendNewModel>
     */
    override fun getRecommendSuccess(list: List<RecommendNewModel>) {
        // The refresh indicator stops before the result is shown. An empty list clears the adapter
        // and shows the empty state; otherwise the content is shown and the adapter receives the
        // list.
        setRefresh(false)//刷新状态
        if (list.isEmpty()) {
            mStateView.showEmpty()
            recommendAdapter.refreshList(ArrayList())
            mStateView.setGravity()
        } else {
            mStateView.showContent()
            recommendAdapter.refreshList(list)
        }
    }

    /**
     * On error, any earlier list is cleared and the empty state is shown, so stale items do not
     * stay visible.
     */
    override fun getRecommendError(errorMsg: String) {
        setRefresh(false)//刷新状态
        mStateView.showEmpty()
        recommendAdapter.refreshList(ArrayList())
        ToastUtil.showCenterToast(mActivity, errorMsg)
    }

    override fun getHomePagerShareSuccess(shareModel: HomePageShareModel) {
        // Only zero counts as having no places; any other value, negative included, opens the
        // dialog.
        if (shareModel.remainingPlaces != 0) {
            // A new dialog is built on each successful request. Types 1 and 2 share to WeChat
            // targets, type 5 saves the image, and any other type does nothing.
            shareDialog = ShareDialog(mActivity) { type, bitmap ->
                when (type) {
                    1 -> {//微信 SHARE_MEDIA.WEIXIN
                        share(SHARE_MEDIA.WEIXIN, bitmap)
                    }

                    2 -> {//微信朋友圈 SHARE_MEDIA.WEIXIN_CIRCLE
                        share(SHARE_MEDIA.WEIXIN_CIRCLE, bitmap)
                    }

                    5 -> {//下载
                        val filePath = downloadImg(bitmap)
                        // An empty path means the image was not saved, so no toast appears, but
                        // the dialog is still dismissed.
                        if (filePath.isNotEmpty()) {
                            ToastUtil.showToast(mActivity, getString(R.string.str_share_pic_save_to_album, filePath))
                        }
                        shareDialog.dismiss()
                    }
                }
            }
            shareDialog.show(parentFragmentManager, "SHARE_DIALOG")
            // Content is set after show, using the stored invite code, the current city and the
            // server's share data.
            shareDialog.setContent(mmkv.decodeString("INVITE_CODE"), city, shareModel)
        } else {
            ToastUtil.showCenterToast(mActivity, getString(R.string.str_current_location_no_have_task))
        }
    }

    override fun getHomePagerShareError(errorMsg: String) {
        ToastUtil.showCenterToast(mActivity, errorMsg)
    }

    override fun addCoinSuccess() {
        //通知，需要活动更新
        KLog.d(javaClass.simpleName, "定位权限加金币成功")
        // Posting to the shared view model tells other observers of readArticleAddCoin that a coin
        // was awarded.
        viewModel.readArticleAddCoin.postValue(true)
    }

    override fun addCoinError(errorMsg: String) {
        ToastUtil.showCenterToast(mActivity, errorMsg)
    }
}
