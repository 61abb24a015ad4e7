/*
 * Registration screen that checks the phone number, runs a Geetest captcha before asking the
 * server for a verification code, then registers, logs in and saves the session. Sending a code
 * goes through sendCodeCheck and startGeeTest. The captcha listener then triggers requestApi1,
 * whose reply feeds api1Json before getGeetest. The dialog result triggers requestApi2, whose
 * success starts a 60-second resend lockout. Completing registration runs local field checks and
 * then presenter.register; registerSuccess immediately logs in, and loginSuccess writes the
 * session to mmkv and the local User table before moving to HomeActivity. gt3ConfigBean is created
 * only in startGeeTest, so the api1 callbacks depend on that call having run first.
 */
package com.teldatro.mysteryshopping.ui.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow

import androidx.lifecycle.ViewModelProvider

import com.geetest.sdk.GT3ConfigBean
import com.geetest.sdk.GT3ErrorBean
import com.geetest.sdk.GT3GeetestUtils
import com.geetest.sdk.GT3Listener
import com.google.gson.Gson
import com.teldatro.lib_db.entity.User
import com.teldatro.model.login.GT3Result1Model
import com.teldatro.model.login.GtApi1Model
import com.teldatro.model.login.LoginModel
import com.teldatro.mysteryshopping.BaseApplication
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.databinding.ActivityRegisterBinding
import com.teldatro.mysteryshopping.iview.IRegisterView
import com.teldatro.mysteryshopping.livedata.observeOnce
import com.teldatro.mysteryshopping.presenter.IRegisterPresenter
import com.teldatro.mysteryshopping.util.InjectUtil
import com.teldatro.mysteryshopping.util.OkHttpApiUtils
import com.teldatro.mysteryshopping.viewmodel.UserViewModel
import com.teldatro.ui.base.mvp.BaseMvpActivity
import com.teldatro.utils.AccountCheckUtil
import com.teldatro.utils.DataUtils
import com.teldatro.utils.JsonUtil
import com.teldatro.utils.ToastUtil
import com.teldatro.utils.UniqueIDUtils

import org.json.JSONObject

/**
 * Implements IRegisterView so the presenter reports register, login and captcha-step outcomes back
 * through the overrides below.
 */
class RegisterActivity : BaseMvpActivity<IRegisterView?, IRegisterPresenter>(), IRegisterView {
    /**
     * Kept as a field so onDestroy can cancel it; otherwise ticks could keep writing to the button
     * after the screen is gone.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Created lazily with the injected factory; only loginSuccess touches it, so it is never built
     * if login does not succeed.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, InjectUtil.getUserFactory()).get(
            UserViewModel::class.java
        )
    }

    /**
     * Assigned in provideViewBindingView; every other method reading it relies on the base class
     * calling that first.
     */
    private lateinit var viewBinding: ActivityRegisterBinding
    override fun provideViewBindingView(): View {
        viewBinding = ActivityRegisterBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun provideContentViewId(): Int {
        return -1
    }

    override fun createPresenter(): IRegisterPresenter = IRegisterPresenter()

    /**
     * Filled by getIntentData and copied into the phone field by initViews, so the intent must be
     * read before initViews runs.
     */
    private var mPhoneNum = ""

    /**
     * Sent unchanged as the last requestApi2 argument; nothing here reassigns it.
     */
    private var param: String = "0"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here because it needs the activity; startGeeTest and onDestroy both use it.
        gt3GeetestUtils = GT3GeetestUtils(this)
    }

    override fun onDestroy() {
        countDownTimer?.cancel()
        gt3GeetestUtils.destory()
        super.onDestroy()
    }

    override fun initViews() {
        setTitle("")
        viewBinding.etPhoneNum.setText(mPhoneNum)
    }

    override fun addEvents() {
        val onClickViews = arrayOf<View>(
            viewBinding.tvSendVerificationCode,
            viewBinding.tvCompleteRegister,
            viewBinding.tvPrivacyAgreement1,
            viewBinding.tvPrivacyAgreement2,
            viewBinding.tvInviteCodeTips
        )

        // Routes taps on these five views into dealClickAction.
        setSomeOnClickListeners(*onClickViews)
    }

    override fun getIntentData(bundle: Bundle?) {
        // A missing bundle or key leaves the phone field empty.
        mPhoneNum = bundle?.getString("PHONE_NUM") ?: ""
    }

    override fun dealClickAction(v: View?) {
        if (v === viewBinding.tvSendVerificationCode) {
            sendCodeCheck()
        } else if (v === viewBinding.tvCompleteRegister) {
            // Checks run in order: phone present, both passwords present, passwords equal,
            // agreement ticked; the first failure toasts and stops. Phone format is only checked
            // before sending a code, and the code and invite fields may be empty.
            if (viewBinding.etPhoneNum.text.toString().isEmpty()) {
                ToastUtil.showCenterToast(mContext, getString(R.string.str_enter_phone_num))
                return
            }
            if (viewBinding.etEnterPassword.text.toString().isEmpty() || viewBinding.etEnterPasswordAgain.text.toString()
                    .isEmpty()
            ) {
                ToastUtil.showCenterToast(mContext, getString(R.string.str_password_can_not_be_empty))
                return
            }
            val binding = viewBinding
            val password = binding.etEnterPassword.text.toString()
            val passwordAgain = binding.etEnterPasswordAgain.text.toString()
            if (password != passwordAgain) {
                ToastUtil.showCenterToast(mContext, getString(R.string.str_enter_the_same_password))
                return
            }

            if (!viewBinding.cbPrivacyAgreement.isChecked) {
                ToastUtil.showCenterToast(this, getString(R.string.str_check_privacy_agreement))
                return
            }

            presenter!!.register(
                this,
                viewBinding.etPhoneNum.text.toString(),
                viewBinding.etVerificationCode.text.toString(),
                viewBinding.etEnterPassword.text.toString(),
                viewBinding.etInviteCode.text.toString()
            )
        } else if (v == viewBinding.tvPrivacyAgreement1) {
            var registrationInstructionsUrl = ""
            // Values 1, 2 and 3 each pick a URL; any other stored value, including MMKV's default
            // 0 when the key is absent, passes an empty URL to WebViewActivity.
            when (mmkv.decodeInt("SERVER_STATUS")) {
                1 -> registrationInstructionsUrl =
                    "http://www.company-one.example/webview/privacy-policy/index.html#/user-agreement"

                2 -> registrationInstructionsUrl =
                    "http://dev.company-one.example/webview/privacy-policy/index.html#/user-agreement"

                3 -> registrationInstructionsUrl =
                    "https://dev.company-two.example/webview/privacy-policy/index.html#/user-agreement"
            }
            WebViewActivity.startActivity(
                this,
                registrationInstructionsUrl,
                getString(R.string.str_privacy1)
            )
        } else if (v == viewBinding.tvPrivacyAgreement2) {
            var registrationAlsoatarUrl = ""
            // Same server-status mapping as the first agreement, but the URLs use a different page
            // fragment.
            when (mmkv.decodeInt("SERVER_STATUS")) {
                1 -> registrationAlsoatarUrl =
                    "http://www.company-one.example/webview/privacy-policy/index.html#/privacy-policy"

                2 -> registrationAlsoatarUrl =
                    "http://dev.company-one.example/webview/privacy-policy/index.html#/privacy-policy"

                3 -> registrationAlsoatarUrl =
                    "https://dev.company-two.example/webview/privacy-policy/index.html#/privacy-policy"

            }
            WebViewActivity.startActivity(
                this,
                registrationAlsoatarUrl,
                getString(R.string.str_privacy2)
            )
        } else if (v == viewBinding.tvInviteCodeTips) {
            val view = LayoutInflater.from(this)
                .inflate(R.layout.pop_invite_code_tips, null)
            val popupWindow = PopupWindow(
                view,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true
            )
            // Measuring with 0 specs (UNSPECIFIED) gives the popup's natural height before it is
            // shown, which the placement below needs.
            view.measure(0, 0)
            val height = view.measuredHeight
            val location = IntArray(2)
            viewBinding.tvInviteCodeTips.getLocationOnScreen(location)
            popupWindow.isOutsideTouchable = true
            // Places the popup above the tip, overlapping it by 20 px; for a tip whose top is at
            // y=800 and a popup 300 px tall, y is 520 and the popup's bottom is at 820.
            popupWindow.showAtLocation(
                viewBinding.tvInviteCodeTips, Gravity.NO_GRAVITY,
                location[0], location[1] - height + 20
            )
        }
    }


    //GT参数
    private lateinit var gt3GeetestUtils: GT3GeetestUtils
    /**
     * Rebuilt on each startGeeTest; requestApi1Success and requestApi1Error write into it, so
     * reaching them before startGeeTest would throw on the uninitialized lateinit.
     */
    private lateinit var gt3ConfigBean: GT3ConfigBean

    //    初始化极验配置
    private fun startGeeTest() {

        //配置bean文件，也可在oncreate初始化
        gt3ConfigBean = GT3ConfigBean()
        // 设置验证模式，1：bind，2：unbind
        gt3ConfigBean.pattern = 1
        // 设置点击灰色区域是否消失，默认不消失
        gt3ConfigBean.isCanceledOnTouchOutside = false
        // 设置语言，如果为null则使用系统默认语言
        gt3ConfigBean.setLang(null)
        // 设置加载webview超时时间，单位毫秒
        gt3ConfigBean.timeout = 10000
        // 设置webview请求超时（用户点选或滑动完成后的http请求），单位毫秒
        gt3ConfigBean.webviewTimeout = 10000
        // 设置回调监听
        gt3ConfigBean.listener = object : GT3Listener() {
            /**
             * 验证码加载完成
             */
            override fun onDialogReady(duration: String) {
                super.onDialogReady(duration)
            }

            // Lives in the listener object: onStatistics sets it and onDialogResult reads it, so
            // an empty string is sent if no statistics arrived first.
            var challenge = ""

            /**
             * 验证结果统计信息，从中取出challenge
             */
            override fun onStatistics(statisticsResult: String) {
                challenge = JsonUtil.getJsonValue(statisticsResult, "challenge").toString()
            }

            /**
             * 验证结果，用于二次验证
             */
            override fun onDialogResult(result: String) {
                // The raw result JSON is parsed in getRequestApi2 and sent together with the saved
                // challenge for server-side validation.
                getRequestApi2(result, challenge)

            }

            /**
             * 用户通过滑动或点击进行验证的回调
             */
            override fun onButtonClick() {
                // Fetches the api1 data; its success or error callback then calls getGeetest to
                // carry on the captcha.
                getRequestApi1()
            }

            override fun onFailed(error: GT3ErrorBean) {

            }

            override fun onClosed(closeEvent: Int) {

            }

            override fun onReceiveCaptchaCode(code: Int) {}

            override fun onSuccess(result: String) {

            }
        }

        // 初始化极验配置文件
        gt3GeetestUtils.init(gt3ConfigBean)

        // 开启验证
        gt3GeetestUtils.startCustomFlow()
    }

    /**
     * 获取api1数据
     */
    private fun getRequestApi1() {
        presenter!!.requestApi1(this)
    }

    /**
     * 获取api2数据
     */
    private fun getRequestApi2(result: String, challenge: String) {
        // Gson maps the dialog result by field name, so the JSON keys must match
        // geetest_challenge, geetest_validate and geetest_seccode; malformed JSON throws here.
        val resultBean = Gson().fromJson(result, GT3Result1Model::class.java)
        // One random value is used for two of the request's parameters.
        val randomChar = DataUtils.getRandomChar("")
        presenter!!.requestApi2(
            this,
            challenge,
            resultBean.geetest_challenge,
            resultBean.geetest_validate,
            resultBean.geetest_seccode,
            viewBinding.etPhoneNum.text.toString(),
            randomChar,
            randomChar,
            param
        )
    }

    /**
     * 校验手机号后开启极验验证
     */
    private fun sendCodeCheck() {
        // The format check is the only gate before the captcha; an invalid number shows a toast
        // and no captcha starts.
        if (!AccountCheckUtil.isMobileNum(viewBinding.etPhoneNum.text.toString())) {
            ToastUtil.showCenterToast(this, getString(R.string.str_correct_phone_num))
            return
        }
        startGeeTest()
    }

    override fun registerSuccess() {
        // Registration is followed by an automatic login with the phone and password still in the
        // fields, plus the device unique ID.
        presenter!!.login(
            this,
            viewBinding.etPhoneNum.text.toString(),
            viewBinding.etEnterPassword.text.toString(), UniqueIDUtils.getUniqueID(mContext)
        )

    }

    override fun registerError(errorMsg: String) {
        // The server message is shown as-is and the form stays filled for another attempt.
        ToastUtil.showCenterToast(mContext, errorMsg)
    }

    /**
     * 登录成功
     * @param loginModel
     */
    override fun loginSuccess(loginModel: LoginModel) {

        ToastUtil.showCenterToast(mContext, getString(R.string.str_register_success_login))


        //存储用户数据
        var userName: String = ""
        // When userName is null, mmkv gets the mobile phone as USER_NAME, but the local User
        // record keeps an empty userName and showName.
        if (loginModel.userName != null) {
            userName = loginModel.userName!!
            mmkv.encode("USER_NAME", loginModel.userName)
        } else {
            mmkv.encode("USER_NAME", loginModel.mobilePhone)
        }

        // Runs on the first emission only: inserts a new row when the user is absent, otherwise
        // refreshes the token fields. The callback is asynchronous, so the mmkv writes below do
        // not wait for it.
        observeOnce(
            viewModel.queryLiveDataUserById(loginModel.userId),
            this
        ) {
            if (it == null) {// 若不存在
                viewModel.insert(
                    User(
                        0,
                        userName = userName,
                        userId = loginModel.userId,
                        mobilePhone = viewBinding.etPhoneNum.text.toString(),
                        token = loginModel.token,
                        tokenExpirationTimestamp = loginModel.tokenExpirationTimestamp,
                        refreshExpirationTimestamp = loginModel.refreshExpirationTimestamp,
                        showName = userName
                    )
                )
            } else {// 若已存在
                // Re-reads the stored row and changes only its token and expiry fields, so its
                // name and phone stay as saved.
                var user = viewModel.query(loginModel.userId)
                user.token = loginModel.token
                user.tokenExpirationTimestamp = loginModel.tokenExpirationTimestamp
                user.refreshExpirationTimestamp = loginModel.refreshExpirationTimestamp
                viewModel.update(user)
            }
        }

        // These keys hold the session that later launches read; IS_LOGIN is written last, after
        // the token header is set.
        mmkv.encode("USER_ID", loginModel.userId)
        mmkv.encode("MOBILE_PHONE", viewBinding.etPhoneNum.text.toString())
        mmkv.encode("TOKEN_EXPIRATION_TIMESTAMP", loginModel.tokenExpirationTimestamp)//token的有效期
        mmkv.encode("REFRESH_EXPIRATION_TIMESTAMP", loginModel.refreshExpirationTimestamp)//更新token的有效期
        mmkv.encode("CREATE_AT_TIME_STAMP", loginModel.createAtTimestamp)
        mmkv.encode("TOKEN", loginModel.token)
        mmkv.encode("PASSWORD", viewBinding.etEnterPassword.text.toString())
        // Later requests carry the new token from here on.
        OkHttpApiUtils.setOkHttpHeader(loginModel.token)
        mmkv.encode("IS_LOGIN", true)
        // Runs before HomeActivity is opened, so HomeActivity is started after the exitApp call.
        BaseApplication.instance.exitApp()

        //跳转到首页
        readyGoThenKill(HomeActivity::class.java)
        finish()
    }


    /**
     * Registration has already succeeded at this point; only the message is shown and the user
     * stays on this screen.
     */
    override fun loginError(resultCode: String, errorMsg: String) {
        ToastUtil.showCenterToast(mContext, errorMsg)
    }

    /**
     * 请求api1成功回调
     * @param gtApi1Model GT3第一步返回数据
     */
    override fun requestApi1Success(gtApi1Model: GtApi1Model) {
        //必填参数，此为网络请求获取的api_1 json数据
        val gt3Api1Json = JSONObject()
        // Copies the four api1 fields into the JSON the SDK expects; getGeetest then continues
        // with it.
        gt3Api1Json.put("new_captcha", gtApi1Model.new_captcha)
        gt3Api1Json.put("challenge", gtApi1Model.challenge)
        gt3Api1Json.put("gt", gtApi1Model.gt)
        gt3Api1Json.put("success", gtApi1Model.success)
        gt3ConfigBean.api1Json = gt3Api1Json
        gt3GeetestUtils.getGeetest()

    }

    /**
     * 请求api1失败回调
     * @param errorMsg 错误消息
     */
    override fun requestApi1Error(errorMsg: String) {
        //此时启动的是无api1的模式
        gt3ConfigBean.api1Json = null
        // A null api1Json still lets getGeetest continue, so the captcha proceeds without api1
        // data and the error toast is shown afterwards.
        gt3GeetestUtils.getGeetest()
        ToastUtil.showCenterToast(mContext, errorMsg)
    }

    override fun requestApi2Success() {
        // On success the button is locked and a 60,000 ms timer ticks each second; integer
        // division makes 59,999 ms show as "59s". onFinish restores the label and re-enables the
        // button.
        gt3GeetestUtils.showSuccessDialog()
        // Disabling blocks a second captcha and code request until the countdown ends.
        viewBinding.tvSendVerificationCode.isEnabled = false
        countDownTimer = object : CountDownTimer(1000 * 60.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                viewBinding.tvSendVerificationCode.text = "${millisUntilFinished / 1000}s"
            }

            override fun onFinish() {
                viewBinding.tvSendVerificationCode.text =
                    getString(R.string.str_send_verification_code)
                viewBinding.tvSendVerificationCode.isEnabled = true
            }

        }
        countDownTimer?.start()
        ToastUtil.showToast(this, getString(R.string.str_verification_send_success))
    }

    override fun requestApi2Error(errorMsg: String) {
        // The button stays enabled, so the user can retry at once.
        gt3GeetestUtils.showFailedDialog()
        ToastUtil.showCenterToast(mContext, errorMsg)
    }
}
