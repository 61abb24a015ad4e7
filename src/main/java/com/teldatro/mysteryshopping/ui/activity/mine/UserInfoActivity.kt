/*
 * Shows the signed-in user's profile and saves edits to it through the presenter. Loading and
 * saving both use the user id read from mmkv, and getUserInfoSuccess fills the views and caches
 * phone, name, gender, age, authentication and avatar URL. updateUserInfo sends those cached
 * fields along with the current text of the editable views, so every edit path first writes its
 * new value into a view (or into picture) and only then saves. A successful save reloads the
 * profile and sets RESULT_OK for the caller. The avatar goes from camera or album (album picks are
 * cropped first), is uploaded to OSS, and the returned URL is saved.
 */
package com.teldatro.mysteryshopping.ui.activity.mine

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.os.Environment
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import com.teldatro.album.base.bean.Media
import com.teldatro.album.base.config.MimeType
import com.teldatro.album.base.interfaces.CompressEngine
import com.teldatro.album.base.interfaces.ImageEngine
import com.teldatro.album.impl.ui.PhotoWallActivity
import com.teldatro.album.impl.utils.GlideEngine
import com.teldatro.album.impl.utils.compress.TinyCompressEngine
import com.teldatro.model.user.UserInfoModel
import com.teldatro.model.user.UserInfoSelectModel
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.databinding.ActivityUserInfoBinding
import com.teldatro.mysteryshopping.iview.IUserInfoView
import com.teldatro.mysteryshopping.presenter.IUserInfoPresenter
import com.teldatro.mysteryshopping.ui.activity.IdentityAuthenticationActivity
import com.teldatro.mysteryshopping.ui.activity.home.SelectCityActivity
import com.teldatro.mysteryshopping.widgets.dialog.UserInfoSelectDialog
import com.teldatro.oss.OssCreateManager
import com.teldatro.oss.OssService
import com.teldatro.ui.base.mvp.BaseMvpActivity
import com.teldatro.utils.CropImageResult
import com.teldatro.utils.JsonUtil
import com.teldatro.utils.PermissionUtil
import com.teldatro.utils.TimeUtil
import com.teldatro.utils.ToastUtil
import com.teldatro.utils.Utils
import com.teldatro.utils.glide.GlideUtils
import com.teldatro.widget.TakeOrSelectPictureDialog
import com.socks.library.KLog
import java.io.File
import unnamed.OpenAlbum

/*
    类描述：设置用户个人信息页面
*/
class UserInfoActivity : BaseMvpActivity<IUserInfoView, IUserInfoPresenter>(), IUserInfoView {

    /**
     * Assigned in provideViewBindingView; every view access below relies on that having run first.
     */
    private lateinit var viewBinding: ActivityUserInfoBinding

    /**
     * Rebuilt on each avatar click; its own callbacks dismiss the instance held here.
     */
    private lateinit var takeOrSelectPictureDialog: TakeOrSelectPictureDialog

    /**
     * Cached from the last profile load and sent unchanged by updateUserInfo; nothing on this
     * screen edits it.
     */
    private var phoneNum: String = ""
    private var showName: String = ""
    private var gender: Int? = null//0-女，1-男
    /**
     * Stays -1 until the first successful load; onBackPressed only saves once it has changed.
     */
    private var age: Int = -1
    private var isAuthentication: Boolean = false
    /**
     * Avatar URL sent with each update: empty when the server has none, replaced by the upload URL
     * before saving.
     */
    private var picture: String = ""

    /**
     * Last album result, handed back to the picker through setMedias the next time it opens.
     */
    private var resultMedia: List<Media>? = null
    private var imageEngine: ImageEngine = GlideEngine()
    private var compressEngine: CompressEngine = TinyCompressEngine()

    /**
     * Set together with uri in takePicture; the capture callback reads uri, so both must be
     * assigned before takePictureCallback runs.
     */
    private lateinit var file: File
    private lateinit var uri: Uri

    /**
     * Raw option data, loaded once in initViews and parsed again on each select-dialog click.
     */
    private var json: String = ""

    override fun provideViewBindingView(): View {
        viewBinding = ActivityUserInfoBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun getIntentData(bundle: Bundle?) {

    }

    override fun provideContentViewId(): Int = -1

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        setTitle("")

        // Only starts the request; the views are filled later when getUserInfoSuccess arrives.
        getUserInfo()

        json = JsonUtil.getJson("UserInfoSelectData.json", this)

        // Toolbar back goes through onBackPressed so it gets the same save-on-exit as the back
        // key.
        mToolbar?.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun addEvents() {
        setSomeOnClickListeners(
            viewBinding.tvSetNickName,
            viewBinding.tvSetPhoneNum,
            viewBinding.civAvatar,
            viewBinding.tvSetIdentifyAuthenticate,
            viewBinding.tvSetLivingCity,
            viewBinding.tvSetIndustry,
            viewBinding.tvSetEducation,
            viewBinding.tvSetRecordDevice,
            viewBinding.tvSetVideoDevice,
            viewBinding.tvSetUsualRestaurantPrice,
        )
    }

    /**
     * Dispatches by comparing the clicked view with each bound view; the phone-number branch does
     * nothing.
     */
    override fun dealClickAction(v: View?) {
        if (v == viewBinding.tvSetNickName) {
            // Hands the edit screen the current nickname, phone, avatar URL and, only when known,
            // gender.
            val bundle = bundleOf().apply {
                putString("UPDATE_NICK_NAME", viewBinding.tvSetNickName.text.toString())//昵称
                putString("MOBILE_PHONE", phoneNum)//手机号
                gender?.let {
                    putInt("GENDER", it)//性别
                }
                putString("AVATAR", picture)//头像
            }
            // On RESULT_OK the returned data is ignored; the profile is reloaded from the server
            // and success is passed on to this screen's caller.
            readyGoForResult(UserInfoEditActivity::class.java, bundle) { resultCode, data ->
                if (resultCode == Activity.RESULT_OK) {
                    getUserInfo()
                    setResult(Activity.RESULT_OK) //把成功告诉 我的页面。
                }
            }
        } else if (v == viewBinding.tvSetPhoneNum) {//更换手机号
        } else if (v == viewBinding.civAvatar) {//头像选择框
            // Each button dismisses the dialog; on camera it is dismissed right after the
            // permission request starts, without waiting for the answer.
            takeOrSelectPictureDialog = TakeOrSelectPictureDialog(onCancel = {
                takeOrSelectPictureDialog.dismiss()
            }, onCamera = {
                if (!PermissionUtil.havePermission(
                        mContext,
                        Manifest.permission.CAMERA
                    )
                ) {
                    requestPermission(Manifest.permission.CAMERA) { result ->
                        if (result) {
                            takePicture()
                        } else {
                            ToastUtil.showCenterToast(this, getString(R.string.str_allow_camera_permission))
                        }
                    }
                } else {
                    takePicture()
                }
                takeOrSelectPictureDialog.dismiss()
            }, onAlbum = {
                selectPicture()
                takeOrSelectPictureDialog.dismiss()
            })
            // Not cancelable, so only the cancel button closes it.
            takeOrSelectPictureDialog.isCancelable = false
            takeOrSelectPictureDialog.show(supportFragmentManager, "TakeOrSelectDialog")
        } else if (v == viewBinding.tvSetIdentifyAuthenticate) {
            // Already-authenticated users get no response to this click.
            if (!isAuthentication) {
                readyGoForResult(IdentityAuthenticationActivity::class.java) { resultCode, data ->
                    if (resultCode == Activity.RESULT_OK) {
                        getUserInfo()
                        setResult(Activity.RESULT_OK)//目的是告诉 我的页面
                    }
                }
            }
        } else if (v == viewBinding.tvSetLivingCity) {
            readyGoForResult(SelectCityActivity::class.java) { resultCode, data ->
                if (resultCode == Activity.RESULT_OK) {
                    val cityFullName = data?.getStringExtra("CITY_FULL_NAME").toString()
                    // The view is updated before saving because updateUserInfo reads the city from
                    // the view.
                    viewBinding.tvSetLivingCity.setText(cityFullName)
                    updateUserInfo()
                }
            }
        } else if (v == viewBinding.tvSetIndustry) {
            // The callback puts the picked text in the view before saving, because updateUserInfo
            // takes this value from the view; the same order holds for the dialogs below.
            val userInfoDialog = UserInfoSelectDialog(this) {
                viewBinding.tvSetIndustry.text = it
                updateUserInfo()
            }
            userInfoDialog.show(supportFragmentManager, "INDUSTRY_DIALOG")
            // Options come from the industry list of the parsed JSON and are set after the dialog
            // is shown.
            val selectModel = JsonUtil.fromJson(json, UserInfoSelectModel::class.java)
            userInfoDialog.setContent(selectModel.industry, getString(R.string.str_select_industry))
        } else if (v == viewBinding.tvSetEducation) {
            val userInfoDialog = UserInfoSelectDialog(this) {
                viewBinding.tvSetEducation.text = it
                updateUserInfo()
            }
            userInfoDialog.show(supportFragmentManager, "EDUCATION_DIALOG")
            val selectModel = JsonUtil.fromJson(json, UserInfoSelectModel::class.java)
            userInfoDialog.setContent(
                selectModel.education,
                getString(R.string.str_select_education)
            )
        } else if (v == viewBinding.tvSetRecordDevice) {
            val userInfoDialog = UserInfoSelectDialog(this) {
                viewBinding.tvSetRecordDevice.text = it
                updateUserInfo()
            }
            userInfoDialog.show(supportFragmentManager, "RECORD_DEVICE_DIALOG")
            val selectModel = JsonUtil.fromJson(json, UserInfoSelectModel::class.java)
            userInfoDialog.setContent(
                selectModel.recordDevice,
                getString(R.string.str_whether_have_record_device)
            )
        } else if (v == viewBinding.tvSetVideoDevice) {
            val userInfoDialog = UserInfoSelectDialog(this) {
                viewBinding.tvSetVideoDevice.text = it
                updateUserInfo()
            }
            userInfoDialog.show(supportFragmentManager, "VIDEO_DEVICE_DIALOG")
            val selectModel = JsonUtil.fromJson(json, UserInfoSelectModel::class.java)
            userInfoDialog.setContent(
                selectModel.videoDevice,
                getString(R.string.str_whether_have_video_device)
            )
        } else if (v == viewBinding.tvSetUsualRestaurantPrice) {
            val userInfoDialog = UserInfoSelectDialog(this) {
                viewBinding.tvSetUsualRestaurantPrice.text = it
                updateUserInfo()
            }
            userInfoDialog.show(supportFragmentManager, "USUAL_RESTAURANT_PRICE_DIALOG")
            val selectModel = JsonUtil.fromJson(json, UserInfoSelectModel::class.java)
            userInfoDialog.setContent(
                selectModel.restaurantPrice,
                getString(R.string.str_usual_restaurant_price)
            )
        }
    }

    /**
     * Single-image picker without an in-picker camera; the pick is previewed at once, then cropped
     * and uploaded.
     */
    private fun selectPicture() {
        OpenAlbum.of(this).config(MimeType.ofImage())
            .imageEngine(imageEngine)
            .compressEngine(compressEngine)
            .selectLimit(1)
            .fileProvider("${packageName}.fileprovider", "avatar")
            .isCamera(false)
            .setMedias(resultMedia)
            .hasFullImage(true)
            .registerActivityForResult(this, PhotoWallActivity::class.java) { resultCode, data ->
                if (Activity.RESULT_OK == resultCode) {
                    // Kept so the next picker launch receives the previous selection.
                    resultMedia = OpenAlbum.obtainResult(data!!)
                    val originPath = resultMedia?.get(0)?.path
                    // Previews the uncropped image until the crop result replaces it.
                    GlideUtils.load(viewBinding.civAvatar, originPath!!)
                    cropImage(resultMedia?.get(0)?.uri!!)
                }
            }
    }

    /**
     * Only the cropped file is uploaded; the original pick is never sent.
     */
    private fun cropImage(uri: Uri) {
        cropImageForResult(CropImageResult(uri)) { data ->
            // An empty Uri means the crop was cancelled and nothing was written.
            if (data == Uri.EMPTY) return@cropImageForResult
            // Converts the crop's content Uri into a file path for the uploader and the preview.
            val path = Utils.getPath(mContext, data)
            val picturePath = path.absolutePath
            GlideUtils.load(viewBinding.civAvatar, picturePath)
            uploadAvatar(picturePath)
        }
    }

    private fun uploadAvatar(filePath: String) {
        // The progress dialog stays up until either onSuccess or onFail closes it.
        startDialog(getString(R.string.upload_image_start))
        OssCreateManager.getInstance().getOssService().asyncPutImageCallback(
            this,
            "mystery",
            filePath,
            object : OssService.UploadCallback {
                override fun onProgress(progress: Int) {
                    KLog.d("onProgress", progress)
                }

                override fun onSuccess(state: String, url: String, index: Int) {
                    closeDialog()
                    KLog.d("onSuccess", url)
                    // picture must hold the new URL before updateUserInfo, which sends it.
                    picture = url
                    updateUserInfo()
                }

                override fun onFail(state: String?, reason: String?) {
                    closeDialog()
                    ToastUtil.showCenterToast(this@UserInfoActivity, getString(R.string.str_upload_failed))
                    KLog.d("onSuccess", reason)
                }
            }
        )
    }

    //拍照
    fun takePicture() {
        // Saved under the app's external pictures directory with a timestamp name, so each capture
        // gets a new file.
        file = File(
            getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.canonicalPath + "/"
                    + TimeUtil.getYMDHMS() + ".jpg"
        )
        // The authority is packageName plus .fileprovider, the same one given to the album picker.
        uri = FileProvider.getUriForFile(
            this,
            this.applicationContext.packageName + ".fileprovider",
            file
        )
        // The callback's boolean tells whether a photo was taken; camera shots skip cropping and
        // are uploaded as captured.
        takePictureCallback(uri) { data ->
            if (data) {
                val path = Utils.getPath(mContext, uri)
                val picturePath = path.absolutePath
                uploadAvatar(picturePath)
                KLog.d("take photo", Utils.getPath(mContext, uri).absolutePath)
            } else {
                KLog.d("take photo", "====== cancel take photo ======")
            }
        }
    }

    override fun createPresenter(): IUserInfoPresenter {
        return IUserInfoPresenter()
    }

    @SuppressLint("SetTextI18n")
    override fun updateUserInfoSuccess() {
        getUserInfo()
        setResult(Activity.RESULT_OK) //目的是告诉我的页面
    }

    override fun updateUserInfoError(errorMsg: String) {
        ToastUtil.showCenterToast(this, errorMsg)
    }

    @SuppressLint("SetTextI18n")
    override fun getUserInfoSuccess(t: UserInfoModel) {
        // Inside run, bare names resolve to the model, so the qualified receiver is needed for
        // fields that share a name with it.
        t.run {
            this@UserInfoActivity.phoneNum = mobilePhone
            this@UserInfoActivity.showName = this.showName ?: ""
            this@UserInfoActivity.gender = this.gender
            this@UserInfoActivity.age = this.age
            this@UserInfoActivity.isAuthentication = authentication

            // With no avatar the default drawable is shown and picture is cleared, so a later save
            // sends an empty URL.
            if (this.picture == null) {
                GlideUtils.load(viewBinding.civAvatar, R.drawable.ic_login_top_bg_big)
                this@UserInfoActivity.picture = ""
            } else {
                this.picture?.let {
                    this@UserInfoActivity.picture = it
                    GlideUtils.load(viewBinding.civAvatar, it)
                }
            }
            this.showName?.let {
                viewBinding.tvSetNickName.text = it
            }
            // mask the middle four digits of the phone number
            viewBinding.tvSetPhoneNum.text = mobilePhone.replaceRange(3, 7, "****")

            if (authentication) {
                viewBinding.tvSetIdentifyAuthenticate.text =
                    getString(R.string.str_identify_authentication_already)
            } else {
                // The unauthenticated state turns the text red and adds a warning icon on the
                // right.
                viewBinding.tvSetIdentifyAuthenticate.setTextColor(
                    ContextCompat.getColor(
                        this@UserInfoActivity,
                        R.color.color_FFFF1111
                    )
                )
                viewBinding.tvSetIdentifyAuthenticate.text =
                    getString(R.string.str_identify_authentication)
                val drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_warning)
                // setCompoundDrawables draws with the bounds already set, so they are given here
                // from the drawable's minimum size.
                drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                viewBinding.tvSetIdentifyAuthenticate.setCompoundDrawables(null, null, drawable, null)
            }

            this@UserInfoActivity.gender?.let {
                // Any non-zero value is shown as male; a null gender clears the text.
                if (it != 0) {
                    viewBinding.tvSetGender.text = getString(R.string.str_male)
                } else {
                    viewBinding.tvSetGender.text = getString(R.string.str_female)
                }
            } ?: kotlin.run {
                viewBinding.tvSetGender.text = ""
            }
            viewBinding.tvSetAge.text = this@UserInfoActivity.age.toString()

            viewBinding.tvSetLivingCity.text = this.livingCity ?: ""

            viewBinding.tvSetIndustry.text = this.industries ?: ""

            viewBinding.tvSetPosition.setText(this.job ?: "")

            viewBinding.tvSetEducation.text = this.educationalBackground ?: ""

            // The raw value is shown first, then code 0 becomes the have label and 1 the not-have
            // label; any other value stays as received.
            viewBinding.tvSetRecordDevice.text = this.recordingEquipment ?: ""
            this.recordingEquipment?.let {
                if (it == "0") {
                    viewBinding.tvSetRecordDevice.text = getString(R.string.str_have)
                } else if (it == "1") {
                    viewBinding.tvSetRecordDevice.text = getString(R.string.str_not_have)
                }
            }

            viewBinding.tvSetVideoDevice.text = this.videoEquipment ?: ""
            this.videoEquipment?.let {
                if (it == "0") {
                    viewBinding.tvSetVideoDevice.text = getString(R.string.str_have)
                } else if (it == "1") {
                    viewBinding.tvSetVideoDevice.text = getString(R.string.str_not_have)
                }
            }

            viewBinding.tvSetUsualRestaurantPrice.text = this.spreadTable ?: ""
        }
    }

    override fun getUserInfoError(errorMsg: String) {
        ToastUtil.showCenterToast(this, errorMsg)
    }

    //--------------------------------------Methods:Logic Methods Start-------------------------------------------//

    private fun updateUserInfo() {
        // Argument order must match the presenter's signature: id, phone, name, gender, avatar
        // URL, then seven view texts read at call time.
        presenter.updateUserInfo(
            this,
            mmkv.decodeInt("USER_ID").toString(),
            phoneNum,
            showName, gender, picture
            , viewBinding.tvSetLivingCity.text.toString()
            , viewBinding.tvSetIndustry.text.toString()
            , viewBinding.tvSetPosition.text.toString()
            , viewBinding.tvSetEducation.text.toString()
            , viewBinding.tvSetRecordDevice.text.toString()
            , viewBinding.tvSetVideoDevice.text.toString()
            , viewBinding.tvSetUsualRestaurantPrice.text.toString()
        )
    }

    private fun getUserInfo() {
        // The id is stored as an int in mmkv and sent as a string.
        presenter.getUserInfo(this, mmkv.decodeInt("USER_ID").toString())
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is consumed and routed to onBackPressed; other keys return false without calling
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed()
            return true
        }
        return false
    }

    override fun onBackPressed() {
        // Leaving the page saves the current field values first once the user info has loaded,
        // so any text already on screen is sent even if nothing was edited.
        if (age != -1) {
            updateUserInfo()
        }
        // Finishes at once without waiting for the save above to respond.
        finishAfterTransition()
    }

    //--------------------------------------Methods:Logic Methods End---------------------------------------------//

}
