/*
 * Runs three login routes: account and password, phone and SMS code, and Alipay. Each button
 * checks its inputs and passes them to the presenter, which answers through the ILoginView
 * callbacks below. Every success ends in saveLogin, which writes MMKV and the local User table and
 * then leaves the screen. Sending an SMS code first goes through a GeeTest captcha. startGeeTest
 * builds gt3ConfigBean, the captcha button triggers requestApi1, its reply is put into that bean,
 * the dialog result goes on to requestApi2, and a success there starts a 60-second resend
 * countdown.
 */
package com.teldatro.mysteryshopping.ui.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ArrayAdapter
import androidx.lifecycle.ViewModelProvider
import com.alipay.sdk.app.AuthTask
import com.geetest.sdk.GT3ConfigBean
import com.geetest.sdk.GT3ErrorBean
import com.geetest.sdk.GT3GeetestUtils
import com.geetest.sdk.GT3Listener
import com.google.gson.Gson
import com.teldatro.api.data.DataManager
import com.teldatro.common.Constants
import com.teldatro.common.ServerCallBackCode
import com.teldatro.lib_db.entity.User
import com.teldatro.model.login.GT3Result1Model
import com.teldatro.model.login.GtApi1Model
import com.teldatro.model.login.LoginModel
import com.teldatro.mysteryshopping.BaseApplication
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.databinding.ActivityLoginBinding
import com.teldatro.mysteryshopping.iview.ILoginView
import com.teldatro.mysteryshopping.presenter.ILoginViewPresenter
import com.teldatro.mysteryshopping.service.RefreshTokenManager
import com.teldatro.mysteryshopping.util.InjectUtil
import com.teldatro.mysteryshopping.util.OkHttpApiUtils
import com.teldatro.mysteryshopping.viewmodel.UserViewModel
import com.teldatro.ui.base.mvp.BaseMvpActivity
import com.teldatro.utils.AccountCheckUtil
import com.teldatro.utils.DataUtils
import com.teldatro.utils.JsonUtil
import com.teldatro.utils.ToastUtil
import com.teldatro.utils.UniqueIDUtils
import com.teldatro.widget.ChangeServerDialog
import org.json.JSONObject

/**
 * Log in with account + password, phone + SMS code or Alipay. Opened from GoLoginDialog (extra
 * GO_LOGIN_DIALOG) it returns to the screen that asked; otherwise it restarts at home.
 */
class LoginActivity : BaseMvpActivity<ILoginView, ILoginViewPresenter>(), ILoginView {

    /**
     * Created on first access, which is the queryAll in initViews or the calls in saveLogin, using
     * the factory from InjectUtil. It reads and writes the User rows kept on this device.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, InjectUtil.getUserFactory()).get(UserViewModel::class.java)
    }

    /**
     * Assigned in provideViewBindingView; every view access below depends on that having run.
     */
    private lateinit var viewBinding: ActivityLoginBinding

    // read by LoginActivityGt3GeetestUtilsReference
    lateinit var gt3GeetestUtils: GT3GeetestUtils
    /**
     * Rebuilt by each startGeeTest call. requestApi1Success and requestApi1Error write api1Json
     * into it, so they rely on startGeeTest having run first; reading an unassigned lateinit
     * throws.
     */
    private lateinit var gt3ConfigBean: GT3ConfigBean
    /**
     * Stays null until the first successful SMS send. onDestroy cancels it.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Never reassigned in this class; it is passed unchanged as the last argument of requestApi2.
     */
    private var param = "0"

    /**
     * Set from the intent bundle. saveLogin uses it to choose between finishing with RESULT_OK and
     * restarting at HomeActivity.
     */
    private var fromLoginDialog = false
    private var isAccountLogin = true

    /**
     * Inflates the binding and keeps it in viewBinding before returning its root view.
     */
    override fun provideViewBindingView(): View {
        viewBinding = ActivityLoginBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun provideContentViewId(): Int = -1

    override fun createPresenter(): ILoginViewPresenter = ILoginViewPresenter()

    /**
     * The GeeTest helper is built with this activity only after super.onCreate has returned.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        gt3GeetestUtils = GT3GeetestUtils(this)
    }

    override fun getIntentData(bundle: Bundle?) {
        // A null bundle or a missing key both give false, which means the restart-at-home path.
        fromLoginDialog = bundle?.getBoolean(Constants.FROM_LOGIN_DIALOG, false) ?: false
    }

    override fun initViews() {
        setTitle("")
        // the accounts that logged in on this device before
        val accounts = viewModel.queryAll().map { it.userName.ifEmpty { it.mobilePhone } }.distinct()
        // The list keeps the first occurrence of each name. For example, rows with userName "" and
        // phone "p1", then "a", then "" and "p1" again give the list ["p1", "a"].
        viewBinding.etAccountInfo.setAdapter(
            ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, accounts)
        )
        // Suggestions appear as soon as one character is typed.
        viewBinding.etAccountInfo.threshold = 1
        // Both values are written by saveLogin, and a missing key shows as empty text. PASSWORD is
        // removed after SMS and Alipay logins, so the password field starts empty after those.
        viewBinding.etAccountInfo.setText(mmkv.decodeString("USER_NAME").orEmpty())
        viewBinding.etAccountPassword.setText(mmkv.decodeString("PASSWORD").orEmpty())
        // The screen always opens in account mode, whatever mode was used last.
        showLoginMode(true)
    }

    override fun addEvents() {
        // Registers these thirteen views for clicks; dealClickAction has a branch for each of
        // them.
        setSomeOnClickListeners(
            viewBinding.tvTitleAccountLogin, viewBinding.tvTitleMobileLogin,
            viewBinding.tvAccountLoginRightNow, viewBinding.tvMobileLogin,
            viewBinding.tvSendVerificationCode, viewBinding.tvAliPayLogin,
            viewBinding.tvRegister, viewBinding.tvForgotPassword,
            viewBinding.tvMobileLoginHaveProblem, viewBinding.tvPrivacyAgreement1,
            viewBinding.tvPrivacyAgreement2, viewBinding.tvTestOrFormal, viewBinding.tvBack
        )
    }

    /**
     * Account mode shows account + password, mobile mode phone + SMS code.
     */
    private fun showLoginMode(account: Boolean) {
        isAccountLogin = account
        val accountVisibility = if (account) View.VISIBLE else View.GONE
        val mobileVisibility = if (account) View.GONE else View.VISIBLE
        with(viewBinding) {
            etAccountInfo.visibility = accountVisibility
            etAccountPassword.visibility = accountVisibility
            llAccountLogin.visibility = accountVisibility
            tvForgotPassword.visibility = accountVisibility
            etPhoneNum.visibility = mobileVisibility
            etVerificationCode.visibility = mobileVisibility
            llSendVerificationCode.visibility = mobileVisibility
            llMobileLogin.visibility = mobileVisibility
            // The selected state marks the active title tab, and exactly one tab is selected at a
            // time.
            tvTitleAccountLogin.isSelected = account
            tvTitleMobileLogin.isSelected = !account
        }
    }

    override fun dealClickAction(v: View?) {
        // Views are matched by identity. A null or unlisted view falls through and does nothing.
        when (v) {
            viewBinding.tvTitleAccountLogin -> showLoginMode(true)
            viewBinding.tvTitleMobileLogin -> showLoginMode(false)
            viewBinding.tvAccountLoginRightNow -> accountLogin()
            viewBinding.tvMobileLogin -> mobileLogin()
            viewBinding.tvSendVerificationCode -> sendCodeCheck()
            viewBinding.tvAliPayLogin -> aliPayLogin()
            // The phone field is passed as it stands, even when it is empty, so registration can
            // start from it.
            viewBinding.tvRegister -> {
                val bundle = Bundle()
                bundle.putString(Constants.PHONE_NUM, viewBinding.etPhoneNum.text.toString())
                readyGo(RegisterActivity::class.java, bundle)
            }
            viewBinding.tvForgotPassword -> readyGo(ForgetPasswordActivity::class.java)
            viewBinding.tvMobileLoginHaveProblem -> readyGo(HaveProblemActivity::class.java)
            viewBinding.tvPrivacyAgreement1 -> WebViewActivity.startActivity(
                this,
                when (mmkv.decodeInt(Constants.SERVER_STATUS)) {
                    Constants.ServerType.TYPE_DEBUG -> DataManager.Urls.USER_AGREEMENT_DEBUG
                    Constants.ServerType.TYPE_PRE_RELEASE -> DataManager.Urls.USER_AGREEMENT_PRE_RELEASE
                    else -> DataManager.Urls.USER_AGREEMENT_FORMAL
                },
                getString(R.string.str_privacy1)
            )
            // Uses the same status mapping as the agreement link above, here for the privacy
            // policy.
            viewBinding.tvPrivacyAgreement2 -> WebViewActivity.startActivity(
                this,
                when (mmkv.decodeInt(Constants.SERVER_STATUS)) {
                    Constants.ServerType.TYPE_DEBUG -> DataManager.Urls.PRIVACY_POLICY_DEBUG
                    Constants.ServerType.TYPE_PRE_RELEASE -> DataManager.Urls.PRIVACY_POLICY_PRE_RELEASE
                    else -> DataManager.Urls.PRIVACY_POLICY_FORMAL
                },
                getString(R.string.str_privacy2)
            )
            viewBinding.tvTestOrFormal -> {
                lateinit var dialog: ChangeServerDialog
                // The local lateinit lets the callback refer to the dialog it belongs to. The
                // chosen status is stored before the dialog is closed, and the agreement branches
                // read it on their next click.
                dialog = ChangeServerDialog(this) { status ->
                    mmkv.encode(Constants.SERVER_STATUS, status)
                    dialog.dismiss()
                }
                dialog.show(supportFragmentManager, "CHANGE_SERVER_DIALOG")
            }
            viewBinding.tvBack -> finish()
        }
    }

    private fun accountLogin() {
        // The checks run in order: privacy agreement, then account, then password. The first one
        // that fails shows its toast and stops the login.
        if (!viewBinding.cbPrivacyAgreement.isChecked) {
            ToastUtil.showCenterToast(this, getString(R.string.str_check_privacy_agreement))
            return
        }
        // Only emptiness is checked here, because this field may hold a user name as well as a
        // phone.
        if (viewBinding.etAccountInfo.text.toString().isEmpty()) {
            ToastUtil.showCenterToast(this, getString(R.string.str_enter_phone_num))
            return
        }
        if (viewBinding.etAccountPassword.text.toString().isEmpty()) {
            ToastUtil.showCenterToast(this, getString(R.string.str_password_can_not_be_empty))
            return
        }
        // The device ID goes with the credentials. The answer comes back as loginSuccess or
        // loginError.
        presenter.login(
            this,
            viewBinding.etAccountInfo.text.toString(),
            viewBinding.etAccountPassword.text.toString(),
            UniqueIDUtils.getUniqueID(this)
        )
    }

    private fun mobileLogin() {
        if (!viewBinding.cbPrivacyAgreement.isChecked) {
            ToastUtil.showCenterToast(this, getString(R.string.str_check_privacy_agreement))
            return
        }
        // Unlike the account field, the phone must pass the mobile-number format check.
        if (!AccountCheckUtil.isMobileNum(viewBinding.etPhoneNum.text.toString())) {
            ToastUtil.showCenterToast(this, getString(R.string.str_correct_phone_num))
            return
        }
        if (viewBinding.etVerificationCode.text.toString().isEmpty()) {
            ToastUtil.showCenterToast(this, getString(R.string.str_verification_code_can_not_be_empty))
            return
        }
        // The answer comes back as loginByMobilePhoneSuccess or loginByMobilePhoneError.
        presenter.loginByMobilePhone(
            this,
            viewBinding.etPhoneNum.text.toString(),
            viewBinding.etVerificationCode.text.toString(),
            UniqueIDUtils.getUniqueID(this)
        )
    }

    /**
     * Asks Alipay for an auth code off the main thread, then logs in with it.
     */
    private fun aliPayLogin() {
        if (!viewBinding.cbPrivacyAgreement.isChecked) {
            ToastUtil.showCenterToast(this, getString(R.string.str_check_privacy_agreement))
            return
        }
        // target_id takes the current time in milliseconds, so each request carries a new value.
        val authInfo = "apiname=com.alipay.account.auth&auth_type=AUTHACCOUNT&scope=kuaijie" +
                "&scheme=${Constants.AliPayInfo.SCHEME}&target_id=${System.currentTimeMillis()}"
        // Alipay's authV2 blocks until the user finishes, so it runs on a new thread and the
        // result is handed back to the UI thread.
        Thread {
            val authCode = Constants.AliPayInfo.authCode(AuthTask(this).authV2(authInfo, true))
            runOnUiThread {
                // A null or empty code is dropped without a message. The isFinishing check avoids
                // calling the presenter after the user has left the screen.
                if (!authCode.isNullOrEmpty() && !isFinishing) {
                    presenter.aliPayLogin(
                        this, authCode, Constants.AuthType.TYPE_ALI_PAY, UniqueIDUtils.getUniqueID(this)
                    )
                }
            }
        }.start()
    }

    private fun sendCodeCheck() {
        // The phone is checked before the captcha because getRequestApi2 sends this same field
        // when the code is requested.
        if (!AccountCheckUtil.isMobileNum(viewBinding.etPhoneNum.text.toString())) {
            ToastUtil.showCenterToast(this, getString(R.string.str_correct_phone_num))
            return
        }
        startGeeTest()
    }

    private fun startGeeTest() {
        // A fresh bean on each send means no api1Json from an earlier attempt carries over.
        gt3ConfigBean = GT3ConfigBean()
        gt3ConfigBean.pattern = 1
        gt3ConfigBean.isCanceledOnTouchOutside = false
        gt3ConfigBean.lang = null
        gt3ConfigBean.timeout = 10000
        gt3ConfigBean.webviewTimeout = 10000
        gt3ConfigBean.listener = object : GT3Listener() {
            // Empty until onStatistics supplies a value. getRequestApi2 receives whatever is
            // stored at the moment the dialog reports its result.
            var challenge = ""

            override fun onStatistics(result: String) {
                challenge = JsonUtil.getJsonValue(result, "challenge").toString()
            }

            override fun onDialogResult(result: String) {
                getRequestApi2(result, challenge)
            }

            // The reply arrives in requestApi1Success or requestApi1Error, and both of them call
            // getGeetest.
            override fun onButtonClick() {
                presenter.requestApi1(this@LoginActivity)
            }

            override fun onFailed(error: GT3ErrorBean) {
            }

            override fun onClosed(closeEvent: Int) {
            }

            override fun onReceiveCaptchaCode(code: Int) {
            }

            override fun onSuccess(result: String) {
            }
        }
        // The config must be given to init before startCustomFlow begins the flow.
        gt3GeetestUtils.init(gt3ConfigBean)
        gt3GeetestUtils.startCustomFlow()
    }

    private fun getRequestApi2(result: String, challenge: String) {
        // The dialog result JSON supplies the geetest challenge, validate and seccode values for
        // API 2.
        val resultBean = Gson().fromJson(result, GT3Result1Model::class.java)
        val randomChar = DataUtils.getRandomChar("")
        // The answer comes back as requestApi2Success or requestApi2Error.
        presenter.requestApi2(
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

    override fun loginSuccess(loginModel: LoginModel) {
        // The typed password is stored, so initViews can fill it in the next time this screen
        // opens.
        saveLogin(loginModel, viewBinding.etAccountPassword.text.toString())
    }

    override fun loginError(resultCode: String, errorMsg: String) {
        ToastUtil.showCenterToast(this, errorMsg)
    }

    override fun loginByMobilePhoneSuccess(loginModel: LoginModel) {
        // Passing null removes any stored password.
        saveLogin(loginModel, null)
    }

    /**
     * A phone that is not registered yet is taken to registration with the number filled in.
     */
    override fun loginByMobilePhoneError(errorMsg: String, resultCode: String) {
        ToastUtil.showCenterToast(this, errorMsg)
        // Any other error code only shows the toast.
        if (ServerCallBackCode.MOBILEPHONE_UNREGISTER_CODE_ERROR == resultCode) {
            val bundle = Bundle()
            bundle.putString(Constants.PHONE_NUM, viewBinding.etPhoneNum.text.toString())
            readyGo(RegisterActivity::class.java, bundle)
        }
    }

    override fun aliPayLoginSuccess(loginModel: LoginModel) {
        saveLogin(loginModel, null)
    }

    /**
     * 20009020: the Alipay user has no account yet; the message carries the access token that
     * InfoBindActivity binds a phone to.
     */
    override fun aliPayLoginError(resultCode: String, errorMsg: String) {
        if (ServerCallBackCode.THIRD_AUTH_CODE == resultCode) {
            val bundle = Bundle()
            bundle.putString(Constants.AUTHORIZATION_TOKEN, errorMsg)
            readyGo(InfoBindActivity::class.java, bundle)
        } else {
            ToastUtil.showCenterToast(this, errorMsg)
        }
    }

    /**
     * The same bookkeeping as RegisterActivity and InfoBindActivity. password is null for the
     * logins that have none.
     */
    private fun saveLogin(loginModel: LoginModel, password: String?) {
        ToastUtil.showCenterToast(this, getString(R.string.str_login_success))
        // The fallback applies only when userName is null. For example, a null userName with phone
        // "p1" stores "p1", while an empty userName is stored as it is.
        val userName = loginModel.userName ?: loginModel.mobilePhone
        mmkv.encode("USER_NAME", userName)

        // written at once (main-thread queries are allowed), as this screen closes right after;
        // insert replaces a stored row by its id
        val stored = viewModel.queryAll().firstOrNull { it.userId == loginModel.userId }
        // An existing row keeps all its fields except the three token values. A new row uses
        // userName for both userName and showName.
        viewModel.insert(
            stored?.copy(
                token = loginModel.token,
                tokenExpirationTimestamp = loginModel.tokenExpirationTimestamp,
                refreshExpirationTimestamp = loginModel.refreshExpirationTimestamp
            ) ?: User(
                0,
                userName = userName,
                userId = loginModel.userId,
                mobilePhone = loginModel.mobilePhone,
                token = loginModel.token,
                tokenExpirationTimestamp = loginModel.tokenExpirationTimestamp,
                refreshExpirationTimestamp = loginModel.refreshExpirationTimestamp,
                showName = userName
            )
        )

        // These keys mirror the login model field by field.
        mmkv.encode("USER_ID", loginModel.userId)
        mmkv.encode("MOBILE_PHONE", loginModel.mobilePhone)
        mmkv.encode("TOKEN_EXPIRATION_TIMESTAMP", loginModel.tokenExpirationTimestamp)
        mmkv.encode("REFRESH_EXPIRATION_TIMESTAMP", loginModel.refreshExpirationTimestamp)
        mmkv.encode("CREATE_AT_TIME_STAMP", loginModel.createAtTimestamp)
        mmkv.encode("TOKEN", loginModel.token)
        // Removing PASSWORD after SMS and Alipay logins keeps the wrong account's password from
        // being filled in later.
        if (password != null) mmkv.encode("PASSWORD", password) else mmkv.remove("PASSWORD")
        // The token goes into the OkHttp header before IS_LOGIN is set, at the end.
        OkHttpApiUtils.setOkHttpHeader(loginModel.token)
        mmkv.encode("IS_LOGIN", true)

        if (fromLoginDialog) {
            // a fresh HomeActivity starts the refresher itself; here the old one stays
            RefreshTokenManager.instance.init(application)
            RefreshTokenManager.instance.start()
            setResult(RESULT_OK)
            finish()
        } else {
            // exitApp runs before HomeActivity is opened and this screen is closed.
            BaseApplication.instance.exitApp()
            readyGoThenKill(HomeActivity::class.java)
        }
    }

    override fun requestApi1Success(gtApi1Model: GtApi1Model) {
        // Rebuilds the API 1 reply as the JSON object the GeeTest SDK takes. The captcha is then
        // opened with getGeetest.
        val gt3Api1Json = JSONObject()
        gt3Api1Json.put("new_captcha", gtApi1Model.new_captcha)
        gt3Api1Json.put("challenge", gtApi1Model.challenge)
        gt3Api1Json.put("gt", gtApi1Model.gt)
        gt3Api1Json.put("success", gtApi1Model.success)
        gt3ConfigBean.api1Json = gt3Api1Json
        gt3GeetestUtils.getGeetest()
    }

    override fun requestApi1Error(errorMsg: String) {
        // On failure the bean gets a null api1Json, but getGeetest is still called, and then the
        // error is shown.
        gt3ConfigBean.api1Json = null
        gt3GeetestUtils.getGeetest()
        ToastUtil.showCenterToast(this, errorMsg)
    }

    override fun requestApi2Success() {
        gt3GeetestUtils.showSuccessDialog()
        // The button stays disabled for 60000 ms, and onTick runs about every 1000 ms.
        viewBinding.tvSendVerificationCode.isEnabled = false
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // The integer division drops the fraction. For example, 59400 ms left shows "59s".
                viewBinding.tvSendVerificationCode.text = "${millisUntilFinished / 1000}s"
            }

            // Restores the original label and enables the button again for a new send.
            override fun onFinish() {
                viewBinding.tvSendVerificationCode.text = getString(R.string.str_send_verification_code)
                viewBinding.tvSendVerificationCode.isEnabled = true
            }
        }.start()
        ToastUtil.showToast(this, getString(R.string.str_verification_send_success))
    }

    override fun requestApi2Error(errorMsg: String) {
        // The send button stays enabled, so the user can try the captcha again.
        gt3GeetestUtils.showFailedDialog()
        ToastUtil.showCenterToast(this, errorMsg)
    }

    override fun onDestroy() {
        // Cancelling first stops onTick from touching views after the screen is gone. The GeeTest
        // helper is released before super.onDestroy.
        countDownTimer?.cancel()
        gt3GeetestUtils.destory()
        super.onDestroy()
    }
}
