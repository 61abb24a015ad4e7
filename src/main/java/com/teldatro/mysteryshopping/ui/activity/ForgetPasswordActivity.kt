/*
 * Drives a password-reset screen. The user enters a phone number and passes a Geetest captcha to
 * have a verification code sent, then types the new password twice; once the reset succeeds, the
 * user is logged in at once. Clicks go through dealClickAction, which checks the input before
 * calling the presenter, and the presenter answers through the IForgetPasswordView callbacks
 * below. In the captcha path, startGeeTest configures and starts the SDK flow. Its button click
 * requests API1, whose callbacks hand the data to gt3ConfigBean and call getGeetest. The dialog
 * result then requests API2, and success starts a 60-second resend countdown. After login, the
 * user data is written to mmkv and to the local user database, and HomeActivity is opened.
 */
package com.teldatro.mysteryshopping.ui.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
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
import com.teldatro.mysteryshopping.databinding.ActivityForgetPasswordBinding
import com.teldatro.mysteryshopping.iview.IForgetPasswordView
import com.teldatro.mysteryshopping.livedata.observeOnce
import com.teldatro.mysteryshopping.presenter.IForgetPasswordPresenter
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
 * Implements IForgetPasswordView, so the presenter built in createPresenter reports every network
 * result back through the override methods of this activity.
 */
class ForgetPasswordActivity : BaseMvpActivity<IForgetPasswordView, IForgetPasswordPresenter>(),
    IForgetPasswordView {
    private lateinit var viewBinding: ActivityForgetPasswordBinding
    /**
     * Must exist for the whole activity life, because startGeeTest, the API callbacks and
     * onDestroy all call it without a check.
     */
    private lateinit var gt3GeetestUtils: GT3GeetestUtils
    /**
     * Assigned only in startGeeTest, so the API1 callbacks depend on a send-code click having run
     * startGeeTest first.
     */
    private lateinit var gt3ConfigBean: GT3ConfigBean
    /**
     * Lazy, so the UserViewModel is only created when loginSuccess first needs the user database.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, InjectUtil.getUserFactory()).get(UserViewModel::class.java)
    }

    /**
     * Passed unchanged as the last argument of every requestApi2 call; nothing in this class
     * reassigns it.
     */
    private var param = "0"
    /**
     * Kept so onDestroy can cancel a running countdown whose ticks would otherwise keep writing to
     * this activity's views.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun provideViewBindingView(): View? {
        // Every other use of viewBinding relies on this assignment having run before initViews or
        // any click.
        viewBinding = ActivityForgetPasswordBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun provideContentViewId(): Int = -1

    override fun createPresenter(): IForgetPasswordPresenter = IForgetPasswordPresenter()

    override fun addEvents() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        gt3GeetestUtils = GT3GeetestUtils(this)
    }

    override fun onDestroy() {
        // Stops the countdown and releases the captcha utility before the base class finishes
        // destruction.
        countDownTimer?.cancel()
        countDownTimer = null
        gt3GeetestUtils.destory()
        super.onDestroy()
    }

    override fun getIntentData(savedInstanceState: Bundle?) {

    }

    override fun initViews() {
        setTitle("")
        setSomeOnClickListeners(
            viewBinding.tvSendVerificationCode,
            viewBinding.tvCompleteRegister,
            viewBinding.tvPrivacyAgreement1,
            viewBinding.tvPrivacyAgreement2,
        )
    }

    override fun dealClickAction(view: View?) {
        when (view) {
            viewBinding.tvSendVerificationCode -> {
                // The captcha only starts for a number AccountCheckUtil accepts, and
                // getRequestApi2 later reads the same field to send the code.
                if (AccountCheckUtil.isMobileNum(viewBinding.etPhoneNum.text.toString())) {
                    startGeeTest()
                } else {
                    ToastUtil.showCenterToast(this, getString(R.string.str_correct_phone_num))
                }
            }
            viewBinding.tvCompleteRegister -> {
                // Checks run in order, and only the first failure shows its toast: both fields
                // filled, then equal, then privacy box checked. For example, "abc" and "abd" give
                // the same-password toast.
                if (viewBinding.etEnterPassword.text.toString()
                        .isNotEmpty() && viewBinding.etEnterPasswordAgain.text.toString()
                        .isNotEmpty()
                ) {
                    if (viewBinding.etEnterPassword.text.toString() == viewBinding.etEnterPasswordAgain.text.toString()) {
                        if (viewBinding.cbPrivacyAgreement.isChecked) {
                            // Phone, verification code and password are sent exactly as typed, and
                            // this branch does not check the verification code for empty input.
                            presenter.forgetPassword(this,
                                viewBinding.etPhoneNum.text.toString(),
                                viewBinding.etVerificationCode.text.toString(),
                                viewBinding.etEnterPassword.text.toString())
                        } else {
                            ToastUtil.showCenterToast(this,
                                getString(R.string.str_check_privacy_agreement))
                        }
                    } else {
                        ToastUtil.showCenterToast(mContext,
                            getString(R.string.str_enter_the_same_password))
                    }
                } else {
                    ToastUtil.showCenterToast(mContext,
                        getString(R.string.str_password_can_not_be_empty))
                }
            }
            viewBinding.tvPrivacyAgreement1 -> {
                var privacyURL1 = ""
                // The page is chosen by the integer stored under SERVER_STATUS, and only the
                // values 1, 2 and 3 are mapped.
                when (mmkv.decodeInt("SERVER_STATUS")) {
                    1 -> privacyURL1 =
                        "http://www.company.example/webview/privacy-policy/index.html#/user-agreement"
                    2 -> privacyURL1 =
                        "http://dev.company.example/webview/privacy-policy/index.html#/user-agreement"
                    3 -> privacyURL1 =
                        "https://dev.portal.example/webview/privacy-policy/index.html#/user-agreement"
                }
                WebViewActivity.startActivity(this,
                    privacyURL1,
                    this.getString(R.string.str_privacy1))
            }
            viewBinding.tvPrivacyAgreement2 -> {
                var privacyURL2 = ""
                // Same selection as the first agreement link, but for the privacy-policy page.
                when (mmkv.decodeInt("SERVER_STATUS")) {
                    1 -> privacyURL2 =
                        "http://www.company.example/webview/privacy-policy/index.html#/privacy-policy"
                    2 -> privacyURL2 =
                        "http://dev.company.example/webview/privacy-policy/index.html#/privacy-policy"
                    3 -> privacyURL2 =
                        "https://dev.portal.example/webview/privacy-policy/index.html#/privacy-policy"
                }
                WebViewActivity.startActivity(this,
                    privacyURL2,
                    this.getString(R.string.str_privacy2))
            }
        }
    }

    /**
     * 启动极验
     */
    private fun startGeeTest() {
        // A new config is built on every send-code click, so API1 data from an earlier attempt is
        // not carried over.
        gt3ConfigBean = GT3ConfigBean()
        gt3ConfigBean.pattern = 1
        gt3ConfigBean.isCanceledOnTouchOutside = false
        gt3ConfigBean.lang = null
        gt3ConfigBean.timeout = 10000
        gt3ConfigBean.webviewTimeout = 10000
        gt3ConfigBean.listener = object : GT3Listener() {
            // Filled by onStatistics from the "challenge" field of its JSON, then passed as the
            // first challenge argument to getRequestApi2, next to the one from the dialog result.
            var challenge = ""


            override fun onDialogReady(duration: String) {
                super.onDialogReady(duration)

            }

            override fun onReceiveCaptchaCode(code: Int) {

            }

            override fun onDialogResult(result: String) {
                // The result string is JSON that getRequestApi2 parses into GT3Result1Model.
                getRequestApi2(result, challenge)
            }

            override fun onStatistics(result: String) {
                challenge = JsonUtil.getJsonValue(result, "challenge").toString()
            }

            override fun onClosed(status: Int) {

            }

            override fun onSuccess(result: String) {

            }

            override fun onFailed(error: GT3ErrorBean) {

            }

            override fun onButtonClick() {
                // The API1 reply arrives asynchronously in requestApi1Success or requestApi1Error,
                // and both of them call getGeetest to go on.
                getRequestApi1()
            }
        }
        // init must come before startCustomFlow so the flow runs with this config and listener.
        gt3GeetestUtils.init(gt3ConfigBean)
        gt3GeetestUtils.startCustomFlow()
    }

    /**
     * 请求极验API1服务器
     */
    private fun getRequestApi1() {
        presenter.requestApi1(this)
    }

    /**
     * 请求极验API2服务器
     */
    private fun getRequestApi2(result: String, challenge: String) {
        // The geetest_challenge, geetest_validate and geetest_seccode fields of the dialog result
        // become the API2 arguments.
        val bean = Gson().fromJson(result, GT3Result1Model::class.java)
        // The single generated value is passed for two separate parameters.
        val captchaId = DataUtils.getRandomChar("")
        presenter.requestApi2(this,
            challenge,
            bean.geetest_challenge,
            bean.geetest_validate,
            bean.geetest_seccode,
            viewBinding.etPhoneNum.text.toString(),
            captchaId,
            captchaId,
            param)
    }

    override fun resetPasswordSuccess() {
        // The automatic login reuses the phone and the new password that are still in the input
        // fields.
        ToastUtil.showCenterToast(mContext, getString(R.string.str_reset_password_success))
        //重置成功后，直接登录
        presenter.login(this,
            viewBinding.etPhoneNum.text.toString(),
            viewBinding.etEnterPassword.text.toString(),
            UniqueIDUtils.getUniqueID(mContext))
    }

    override fun resetPasswordError(resultCode: String, errorMsg: String) {
        ToastUtil.showCenterToast(mContext, errorMsg)
    }

    override fun loginSuccess(loginModel: LoginModel) {
        var userName = ""
        //判断用户名是否返回
        if (null != loginModel.userName) {
            userName = loginModel.userName.toString()
            mmkv.encode("USER_NAME", loginModel.userName)
        } else {
            mmkv.encode("USER_NAME", loginModel.mobilePhone)
        }

        // 监听user是否存在数据库
        observeOnce(viewModel.queryLiveDataUserById(loginModel.userId), this) { user ->
            if (null == user) {
                // 数据库中不存在，直接存储
                viewModel.insert(User(0,
                    userName = userName,
                    userId = loginModel.userId,
                    mobilePhone = viewBinding.etPhoneNum.text.toString(),
                    token = loginModel.token,
                    tokenExpirationTimestamp = loginModel.tokenExpirationTimestamp,
                    refreshExpirationTimestamp = loginModel.refreshExpirationTimestamp,
                    showName = userName))
            } else {
                // 数据库中存在，直接修改
                viewModel.query(loginModel.userId).apply {
                    // Only the token and its two expiry timestamps change, and the rest of the
                    // stored row is kept.
                    this.token = loginModel.token
                    this.tokenExpirationTimestamp = loginModel.tokenExpirationTimestamp
                    this.refreshExpirationTimestamp = loginModel.refreshExpirationTimestamp
                }.let {
                    // 更新数据库
                    viewModel.update(it)
                }
            }
        }

        // These writes run right after the observer is registered, without waiting for the
        // database insert or update.
        mmkv.encode("USER_ID", loginModel.userId)
        mmkv.encode("MOBILE_PHONE", viewBinding.etPhoneNum.text.toString())
        mmkv.encode("TOKEN_EXPIRATION_TIMESTAMP", loginModel.tokenExpirationTimestamp)
        mmkv.encode("REFRESH_EXPIRATION_TIMESTAMP", loginModel.refreshExpirationTimestamp)
        mmkv.encode("CREATE_AT_TIME_STAMP", loginModel.createAtTimestamp)
        mmkv.encode("TOKEN", loginModel.token)
        mmkv.encode("PASSWORD", viewBinding.etEnterPassword.text.toString())
        // Puts the new token into the OkHttp header used by later requests.
        OkHttpApiUtils.setOkHttpHeader(loginModel.token)
        mmkv.encode("IS_LOGIN", true)

        // exitApp runs first, then HomeActivity is opened and this screen is finished.
        BaseApplication.instance.exitApp()
        readyGoThenKill(HomeActivity::class.java)
        finish()
    }

    override fun loginError(resultCode: String, errorMsg: String) {
        ToastUtil.showCenterToast(mContext, errorMsg)
    }

    override fun requestApi1Success(gtApi1Model: GtApi1Model) {
        // Copies the four API1 fields into a JSONObject, the form that gt3ConfigBean.api1Json
        // holds.
        val jsonObj = JSONObject()
        jsonObj.put("new_captcha", gtApi1Model.new_captcha)
        jsonObj.put("challenge", gtApi1Model.challenge)
        jsonObj.put("gt", gtApi1Model.gt)
        jsonObj.put("success", gtApi1Model.success)
        gt3ConfigBean.api1Json = jsonObj
        gt3GeetestUtils.getGeetest()
    }

    override fun requestApi1Error(errorMsg: String) {
        // On failure api1Json is cleared, but getGeetest is still called before the error toast.
        gt3ConfigBean.api1Json = null
        gt3GeetestUtils.getGeetest()
        ToastUtil.showCenterToast(mContext, errorMsg)
    }

    override fun requestApi2Success() {
        gt3GeetestUtils.showSuccessDialog()
        // Disabled while the countdown runs, so no second code can be requested.
        viewBinding.tvSendVerificationCode.apply {
            this.isEnabled = false
        }
        // 60000 ms in all, ticking every 1000 ms, and the label shows whole seconds left; for
        // example, 59999 ms displays "59s".
        countDownTimer = object : CountDownTimer(60 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                viewBinding.tvSendVerificationCode.apply {
                    this.text = "${millisUntilFinished / 1000}s"
                }
            }

            override fun onFinish() {
                // Restores the original label and makes the button clickable again.
                viewBinding.tvSendVerificationCode.apply {
                    this.text = getString(R.string.str_send_verification_code)
                    this.isEnabled = true
                }
            }
        }.start()
        ToastUtil.showToast(this, getString(R.string.str_verification_send_success))
    }

    override fun requestApi2Error(errorMsg: String) {
        // The send button stays enabled here, so the user can start a new captcha attempt.
        gt3GeetestUtils.showFailedDialog()
        ToastUtil.showCenterToast(mContext, errorMsg)
    }
}
