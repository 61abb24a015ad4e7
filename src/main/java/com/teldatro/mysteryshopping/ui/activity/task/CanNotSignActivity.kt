/*
 * Lets the user report a missed sign-in at a shop and file a retroactive application for it. When
 * the view model's records emit, the shop's logo, name and address fill the header, and the shop
 * id drives a presenter request for shop time info. That reply sets the default retroactive time
 * and builds the time picker. The user picks a reason, a score of 0 to 2, a description and up to
 * three uploaded pictures, whose URLs build up in imgList. Submitting first fetches the user's
 * remaining retroactive count for a confirm dialog, and only a confirm sends the application;
 * success returns RESULT_OK and finishes.
 */
package com.teldatro.mysteryshopping.ui.activity.task

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import com.draggable.library.extension.ImageViewerHelper
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.teldatro.album.base.config.MimeType
import com.teldatro.album.base.interfaces.CompressEngine
import com.teldatro.album.base.interfaces.ImageEngine
import com.teldatro.album.impl.ui.PhotoWallActivity
import com.teldatro.album.impl.utils.GlideEngine
import com.teldatro.model.oss.PictureUploadModel
import com.teldatro.model.task.ShopTimeInfoModel
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.databinding.ActivityCanNotSignBinding
import com.teldatro.mysteryshopping.iview.ICanNotSignView
import com.teldatro.mysteryshopping.presenter.ICanNotSignPresenter
import com.teldatro.mysteryshopping.viewmodel.HomeViewModel
import com.teldatro.mysteryshopping.widgets.task.SelectPictureShowView
import com.teldatro.oss.OssCreateManager
import com.teldatro.oss.OssService
import com.teldatro.ui.base.mvp.BaseMvpActivity
import com.teldatro.utils.DateFormatUtil
import com.teldatro.utils.DensityUtils
import com.teldatro.utils.KeyboardUtils
import com.teldatro.utils.TimeUtil
import com.teldatro.utils.ToastUtil
import com.teldatro.utils.glide.GlideUtils
import com.teldatro.widget.dialog.TeldaTroDatePickerBottomSheetDialogFragment
import com.socks.library.KLog
import unnamed.OpenAlbum

class CanNotSignActivity :
    BaseMvpActivity<ICanNotSignView, ICanNotSignPresenter>(),
    ICanNotSignView {
    /**
     * viewModels() scopes the HomeViewModel to this activity, so it survives configuration changes
     * with it.
     */
    private val viewModel: HomeViewModel by viewModels()
    private lateinit var viewBinding: ActivityCanNotSignBinding
    /**
     * One params object is reused every time a fresh picture view is added to the picture
     * container, filling it in both directions.
     */
    private val viewParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.MATCH_PARENT
    )
    /**
     * Never assigned in this class, so the album builder receives null here.
     */
    private var compressEngine: CompressEngine? = null
    private val imageEngine: ImageEngine = GlideEngine()
    /**
     * Holds the uploaded picture URLs in arrival order. Every successful upload appends to it, and
     * the whole list is sent with the application.
     */
    private val imgList = mutableListOf<String>()
    /**
     * Holds the reason's display text, not the radio button id. initViews presets reason 1, so a
     * value is sent even if the group is never touched.
     */
    private var reasonType = ""
    /**
     * Kept in the range 0 to 2 by the minus and plus handlers.
     */
    private var score = 0
    /**
     * The number of pictures currently shown. It limits further album picks so the total stays at
     * three or fewer.
     */
    var selectSize = 0
    /**
     * Stays -1 until the records observer supplies the shop id.
     */
    private var id = -1
    /**
     * Empty until the shop time info or the picker fills it. It is passed to applyRetroactive
     * unchanged.
     */
    private var selectTime = ""
    /**
     * Created only in getShopTimeInfoSuccess, so the time field's click handler checks
     * isInitialized before showing it.
     */
    lateinit var timePickerDialog: TeldaTroDatePickerBottomSheetDialogFragment

    override fun createPresenter(): ICanNotSignPresenter {
        return ICanNotSignPresenter()
    }

    override fun provideViewBindingView(): View {
        viewBinding = ActivityCanNotSignBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun provideContentViewId(): Int {
        return -1
    }

    override fun getIntentData(savedInstanceState: Bundle?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer runs on each emission. Each time, it redraws the header and asks again for
        // time info for the new id.
        viewModel.records.get().observe(this) {
            id = it.id
            GlideUtils.load(viewBinding.ivShop, it.logo.toString())
            viewBinding.tvShopName.text = it.shopName
            viewBinding.tvAddress.text = it.address
            //获取考勤时间信息
            presenter.getShopTimeInfo(this, id)
        }
    }

    override fun initViews() {
        setTitle(getString(R.string.str_can_not_sign))
        // The counter starts at 0 of the 500-character limit, and onTextChanged updates it.
        viewBinding.tvLimitText.text = getString(R.string.str_limit_0_500, 0)
        reasonType = getString(R.string.str_forget_sign_reason_1)
        viewBinding.tvScore.text = "0"
        viewBinding.tvRetroactiveTime.text = getString(R.string.select_retroactive_time)
    }

    override fun addEvents() {
        setSomeOnClickListeners(
            viewBinding.tvApplyRetroactive,
            viewBinding.ivMinus,
            viewBinding.ivPlus,
            viewBinding.tvAddImg,
            viewBinding.tvSubmitApply,
            viewBinding.tvRetroactiveTime
        )
        viewBinding.radioGroup.setOnCheckedChangeListener { _, i ->
            when (i) {
                R.id.rb_1 -> {
                    reasonType = getString(R.string.str_forget_sign_reason_1)
                }

                R.id.rb_2 -> {
                    reasonType = getString(R.string.str_forget_sign_reason_2)
                }

                R.id.rb_3 -> {
                    reasonType = getString(R.string.str_forget_sign_reason_3)
                }
            }
        }
        viewBinding.etDesc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // Shows the current text length, for example "12" after twelve characters. A null
                // sequence passes null to the format.
                viewBinding.tvLimitText.text = getString(R.string.str_limit_0_500, charSequence?.length)
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })
        // When the keyboard opens, 400 dp of bottom padding lifts the submit area above it. On
        // close the padding is reset and the description loses focus.
        KeyboardUtils.createKeyboardState(
            viewBinding.root,
            object : KeyboardUtils.KeyboardListener {
                override fun onKeyboardOpen() {
                    viewBinding.llSubmitApply.setPadding(0, 0, 0, DensityUtils.dp2px(this@CanNotSignActivity, 400))
                }

                override fun onKeyboardClose() {
                    viewBinding.etDesc.clearFocus()
                    viewBinding.llSubmitApply.setPadding(0, 0, 0, 0)
                }
            })
    }

    /**
     * Clicks are dispatched by comparing the clicked view against the bound views registered in
     * addEvents.
     */
    override fun dealClickAction(view: View) {
        when (view) {
            // Hides the first panel, shows the application form and retitles the screen.
            viewBinding.tvApplyRetroactive -> {
                viewBinding.nsl1.visibility = View.GONE
                viewBinding.llSubmitApply.visibility = View.VISIBLE
                mTitle?.text = getString(R.string.str_apply_retroactive)
            }

            viewBinding.tvAddImg -> {
                // With 2 pictures shown, the picker allows 3 - 2 = 1 more. With 3 shown, a toast
                // appears and the album never opens.
                if (selectSize >= 3) {
                    ToastUtil.showCenterToast(this, getString(R.string.str_limit_3_pic))
                    return
                }
                OpenAlbum.of(this)
                        .config(MimeType.ofImage())
                        .imageEngine(imageEngine)
                        .compressEngine(compressEngine)
                        .selectLimit(3 - selectSize)
                        .fileProvider("${packageName}.fileprovider", "avatar")
                        .isCamera(false)
                        .setMedias(null)
                        .hasFullImage(true)
                        .registerActivityForResult(this, PhotoWallActivity::class.java)
                { resultCode, data ->
                    if (Activity.RESULT_OK == resultCode) {
                        // Reached only for RESULT_OK, where the result intent is expected to be
                        // present.
                        val result = OpenAlbum.obtainResult(data!!)
                        val fileList = arrayListOf<String>()
                        for (media in result) {
                            fileList.add(media.path)
                        }
                        // The chosen file paths go straight to upload; the picture container is
                        // redrawn only after an upload succeeds.
                        uploadImage(viewBinding.llAddPicture, fileList)
                    }
                }
            }

            viewBinding.tvSubmitApply -> {
                // Uses the user id stored under "USER_ID". The presenter's reply arrives in
                // getUserResidueRetroactiveNumSuccess, which asks for confirmation before anything
                // is submitted.
                presenter.getUserResidueRetroactiveNum(this, mmkv.decodeInt("USER_ID"))
            }

            viewBinding.ivMinus -> {
                // Floors the score at 0: pressing minus at 0 leaves it and the label unchanged.
                if (score != 0) {
                    score -= 1
                    viewBinding.tvScore.text = score.toString()
                }
            }

            viewBinding.ivPlus -> {
                // Caps the score at 2: 0 to 1 to 2, then further presses do nothing.
                if (score != 2) {
                    score += 1
                    viewBinding.tvScore.text = score.toString()
                }
            }

            viewBinding.tvRetroactiveTime -> {
                // The time field does nothing until the shop time info has arrived and built the
                // picker.
                if (::timePickerDialog.isInitialized) {
                    timePickerDialog.show(supportFragmentManager,"SELECT_TIME_DIALOG")
                }
            }
        }
    }

    /**
     * Wraps each local path in a PictureUploadModel and uploads the batch under "mystery". On
     * success it appends the returned URLs to imgList and rebuilds the container's single picture
     * view from the full list. On failure it only shows a toast.
     */
    private fun uploadImage(llContainer: LinearLayout, realImage1List: MutableList<String>) {
        val pictureUploadList = arrayListOf<PictureUploadModel>()
        for (path in realImage1List) {
            val pictureUploadModel = PictureUploadModel()
            pictureUploadModel.filePath = path
            pictureUploadList.add(pictureUploadModel)
        }
        OssCreateManager.getInstance().ossService.asyncPutMultipleImageCallback(this, "mystery", pictureUploadList, object : OssService.UploadCallback {
            override fun onProgress(progress: Int) {
                KLog.d("upload progress", progress)
            }

            override fun onSuccess(
                state: String, url: String, index: Int
            ) {
                KLog.d("upload", url)
                // The url argument may carry several comma-separated URLs; each one is appended on
                // its own.
                val list1 = url.split(",")
                for (s in list1) {
                    imgList.add(s)
                }
                // A TYPE_CLICK event opens a full-screen viewer over the view's list, starting at
                // index i. A TYPE_REMOVE event sets selectSize to the size of the list that
                // remains.
                val pictureView = SelectPictureShowView(this@CanNotSignActivity) { views, type, list, i ->
                    if (type == "TYPE_CLICK") {
                        val images = mutableListOf<ImageViewerHelper.ImageInfo>()
                        for (s in list) {
                            images.add(ImageViewerHelper.ImageInfo(s))
                        }
                        ImageViewerHelper.showImages(
                            this@CanNotSignActivity,
                            views,
                            images,
                            i
                        )
                    } else if (type == "TYPE_REMOVE"){
                        selectSize = list.size
                    }
                }
                // The view changes are posted to the UI thread with runOnUiThread.
                this@CanNotSignActivity.runOnUiThread {
                    // The container is cleared before the new view is added, so it holds a single
                    // picture view that shows every URL gathered so far.
                    llContainer.removeAllViews()
                    llContainer.addView(pictureView.getRoot(), viewParams)
                    pictureView.updatePicture(imgList)
                    selectSize = imgList.size
                }
            }

            override fun onFail(state: String, reason: String) {
                // Only a toast is shown; imgList and selectSize keep their earlier values.
                ToastUtil.showCenterToast(
                    this@CanNotSignActivity,
                    getString(R.string.str_upload_failed)
                )
            }
        })
    }

    override fun applyRetroactiveSuccess() {
        // Hands the starting intent back with RESULT_OK before closing.
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun applyRetroactiveError(errorMsg: String) {
        ToastUtil.showCenterToast(this, errorMsg)
    }

    override fun getShopTimeInfoSuccess(timeInfoModel: ShopTimeInfoModel) {
        // With signStatus 0, the default is the shop start time. Adding ":00" supplies the seconds
        // for the date formatter. For a "yyyy-MM-dd HH:mm" value, substring(11) yields the "HH:mm"
        // part. The field stays enabled so the user can change it.
        if (timeInfoModel.signStatus == 0) {
            viewBinding.tvRetroactiveTime.text =
                DateFormatUtil.getYMDChinese(timeInfoModel.shopStartTime + ":00") + " " + timeInfoModel.shopStartTime.substring(11)
            selectTime = timeInfoModel.shopStartTime
            viewBinding.tvRetroactiveTime.isEnabled = true
            viewBinding.tvRetroactiveTitle.text = getString(R.string.str_sign_retroactive_time)
        } else {
            // In other states, the sign-in time is converted to milliseconds and left null when
            // signinTime is null.
            var time = timeInfoModel.signinTime?.let { TimeUtil.getTimeLongs(it) }
            if (timeInfoModel.inShopTime.isNotEmpty()) {
                // inShopTime is taken as minutes: "30" adds 30 * 60 * 1000 = 1,800,000 ms to the
                // sign-in time.
                time = time?.plus(timeInfoModel.inShopTime.toInt() * 60 * 1000)
            }
            // selectTime keeps the same "yyyy-MM-dd HH:mm" shape as the sign-in branch, because it
            // is sent as-is by applyRetroactive. Without a sign-in time the user picks the time.
            if (time != null) {
                selectTime = TimeUtil.getYMDHM2(time)
                viewBinding.tvRetroactiveTime.text = TimeUtil.getYMDHM(time)
                viewBinding.tvRetroactiveTime.isEnabled = false
            }
            viewBinding.tvRetroactiveTitle.text = getString(R.string.str_leave_sign_retroactive_time)
        }
        // A new picker is built on every success, replacing any earlier one.
        timePickerDialog = TeldaTroDatePickerBottomSheetDialogFragment(2)
        timePickerDialog.setOnClick(object : TeldaTroDatePickerBottomSheetDialogFragment.CallBack{
            override fun confirm(
                year: Int,
                month: Int,
                date: Int,
                hour: Int,
                min: Int,
                second: Int,
                millSecond: Int
            ) {
                var realM = month.toString()
                var realD = date.toString()
                var realH = hour.toString()
                var realMi = min.toString()
                // Each part below 10 gets a leading zero, so month 3, date 7, hour 9 and minute 5
                // give "year-03-07 09:05" in selectTime.
                if (month < 10) {
                    realM = "0$month"
                }
                if (date < 10) {
                    realD = "0$date"
                }
                if (hour < 10) {
                    realH = "0$hour"
                }
                if (min < 10) {
                    realMi = "0$min"
                }
                selectTime = "$year-$realM-$realD $realH:$realMi"
                // The label shows the formatted date plus the padded hour and minute; only
                // selectTime is sent.
                viewBinding.tvRetroactiveTime.text = DateFormatUtil.getYMDChinese("$year-$realM-$realD") + " " + realH + ":" + realMi
                timePickerDialog.dismiss()
            }

            override fun cancel() {
                timePickerDialog.dismiss()
            }
        })
        timePickerDialog.setDragDialog(false)
        // Passes the sign status and shop time bounds to the picker, along with the sign-in time
        // and in-shop minutes.
        timePickerDialog.setSignStatus(timeInfoModel.signStatus,timeInfoModel.shopStartTime,timeInfoModel.shopEndTime,timeInfoModel.signinTime,timeInfoModel.inShopTime)
    }

    override fun getShopTimeInfoError(errorMsg: String) {
        ToastUtil.showCenterToast(this, errorMsg)
    }

    override fun getUserResidueRetroactiveNumSuccess(it: String) {
        // Shows the server's message about remaining retroactive uses. Confirm sends the current
        // form state (id, reason text, score, description, imgList, selectTime); cancel only
        // closes the dialog.
        MaterialAlertDialogBuilder(this, R.style.MyMaterialAlertDialogTheme)
                .setMessage(it)
                .setNegativeButton(getString(R.string.cancel)) { dialog: DialogInterface, which: Int ->
                    dialog.dismiss()
                }
                .setPositiveButton(getString(R.string.btn_sure1)) { dialog: DialogInterface, which: Int ->
                    presenter.applyRetroactive(this, id, reasonType, score, viewBinding.etDesc.text.toString(), imgList, selectTime)
                }.show()
    }

    override fun getUserResidueRetroactiveNumError(errorMsg: String) {
        // Shows the error as a toast; the form stays as it is and can be submitted again.
        ToastUtil.showCenterToast(this, errorMsg)
    }
}
