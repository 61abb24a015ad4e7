/*
 * Closes the user's account after a Geetest captcha gates the sending of a verification code.
 * Tapping the send button builds a captcha config and starts the custom flow. The SDK's button
 * click fires the presenter's first request, whose answer is fed back into the config. The dialog
 * result then fires the second request, and its success starts a 60 second cooldown. Tapping
 * confirm sends the stored user id, the shown phone number and the typed code. On success the
 * login state is cleared and HomeActivity replaces this screen.
 */
package com.teldatro.mysteryshopping.ui.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import com.oblaria.okhttplib.okhttp.HttpCycleContext
import com.geetest.sdk.GT3ConfigBean
import com.geetest.sdk.GT3ErrorBean
import com.geetest.sdk.GT3GeetestUtils
import com.geetest.sdk.GT3Listener
import com.google.gson.Gson
import com.teldatro.model.login.GT3Result1Model
import com.teldatro.model.login.GtApi1Model
import com.teldatro.mysteryshopping.BaseApplication
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.databinding.ActivityCloseAccountBinding
import com.teldatro.mysteryshopping.iview.ICloseAccountView
import com.teldatro.mysteryshopping.jpush.TagAliasOperatorHelper
import com.teldatro.mysteryshopping.presenter.ICloseAccountPresenter
import com.teldatro.mysteryshopping.service.RefreshTokenManager
import com.teldatro.ui.base.mvp.BaseMvpActivity
import com.teldatro.utils.DataUtils
import com.teldatro.utils.JsonUtil
import com.teldatro.utils.ToastUtil
import org.json.JSONObject

class CloseAccountActivity : BaseMvpActivity<ICloseAccountView, ICloseAccountPresenter>(),
    ICloseAccountView {
    private lateinit var viewBinding: ActivityCloseAccountBinding
    /**
     * Assigned only in startGeeTest, yet requestApi1Success and requestApi1Error write to it, so
     * those callbacks depend on a captcha flow having been started first.
     */
    private lateinit var gt3ConfigBean: GT3ConfigBean
    /**
     * Created once in onCreate and released in onDestroy, so every captcha attempt on this screen
     * reuses the same instance.
     */
    private lateinit var gt3GeetestUtils: GT3GeetestUtils
    private val refreshTokenManager: RefreshTokenManager = RefreshTokenManager.instance
    /**
     * Kept so onDestroy can cancel a running cooldown; otherwise ticks would keep writing to this
     * screen's views after it is gone.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Passed unchanged as the last argument of requestApi2 and never reassigned here.
     */
    private var param = "0"

    override fun createPresenter(): ICloseAccountPresenter {
        return ICloseAccountPresenter()
    }

    override fun provideContentViewId(): Int {
        // Returns -1 because the layout comes from provideViewBindingView instead of a resource
        // id.
        return -1
    }

    override fun provideViewBindingView(): View {
        viewBinding = ActivityCloseAccountBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun getIntentData(extras: Bundle?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        gt3GeetestUtils = GT3GeetestUtils(this)
    }

    override fun onDestroy() {
        // The timer is stopped before the captcha helper is destroyed and before the base teardown
        // runs.
        countDownTimer?.cancel()
        countDownTimer = null
        gt3GeetestUtils.destory()
        super.onDestroy()
    }

    override fun initViews() {
        setTitle("")

        // The phone text doubles as data: requestApi2 and closeAccount both read the number back
        // from this view.
        viewBinding.tvPhoneNum.text = mmkv.decodeString("MOBILE_PHONE")
    }

    override fun addEvents() {
        setSomeOnClickListeners(viewBinding.tvSendVerificationCode, viewBinding.tvSure)
    }

    override fun dealClickAction(v: View) {
        if (v == viewBinding.tvSendVerificationCode) {
            startGeeTest()
        } else if (v == viewBinding.tvSure) {
            // Only emptiness is checked; the length and format of the code are left to the server.
            if (viewBinding.etVerificationCode.text.isEmpty()) {
                ToastUtil.showCenterToast(
                    this,
                    getString(R.string.str_verification_code_can_not_be_empty)
                )
                return
            }

            // The outcome comes back through closeAccountSuccess or closeAccountError.
            getPresenter().closeAccount(
                this,
                mmkv.decodeInt("USER_ID"),
                viewBinding.tvPhoneNum.text.toString(),
                viewBinding.etVerificationCode.text.toString()
            )
        }
    }

    private fun startGeeTest() {
        // A fresh config and listener on each tap means each attempt starts with an empty
        // challenge.
        gt3ConfigBean = GT3ConfigBean()
        gt3ConfigBean.pattern = 1
        gt3ConfigBean.isCanceledOnTouchOutside = false
        gt3ConfigBean.lang = null
        gt3ConfigBean.timeout = 10000
        gt3ConfigBean.webviewTimeout = 10000

        gt3ConfigBean.listener = object : GT3Listener() {
            // Filled by onStatistics and handed to getRequestApi2 together with the dialog result;
            // it stays empty if no statistics arrive first.
            var challenge = ""

            override fun onStatistics(result: String?) {
                challenge = JsonUtil.getJsonValue(result, "challenge").toString();
            }

            override fun onDialogReady(duration: String?) {
                super.onDialogReady(duration)
            }

            override fun onDialogResult(result: String?) {
                getRequestApi2(result, challenge)
            }

            override fun onButtonClick() {
                // The first server request; its reply lands in requestApi1Success or
                // requestApi1Error, which hand the config back to the SDK.
                getRequestApi1()
            }

            override fun onFailed(error: GT3ErrorBean?) {
            }

            override fun onSuccess(result: String?) {
            }

            override fun onClosed(num: Int) {
            }

            override fun onReceiveCaptchaCode(code: Int) {
            }
        }

        gt3GeetestUtils.init(gt3ConfigBean)
        // init must come before startCustomFlow so the flow uses this config and listener.
        gt3GeetestUtils.startCustomFlow()
    }

    private fun getRequestApi1() {
        getPresenter().requestApi1(this)
    }

    private fun getRequestApi2(result: String?, challenge: String) {
        val gt3Result1Model: GT3Result1Model = Gson().fromJson(result, GT3Result1Model::class.java)
        // One random value is passed as two arguments of requestApi2.
        val clientType: String = DataUtils.getRandomChar("")

        getPresenter().requestApi2(
            this,
            challenge,
            gt3Result1Model.geetest_challenge,
            gt3Result1Model.geetest_validate,
            gt3Result1Model.geetest_seccode,
            viewBinding.tvPhoneNum.text.toString(),
            clientType,
            clientType,
            param
        )
    }

    override fun closeAccountSuccess() {
        val tagAliasBean =
            TagAliasOperatorHelper.TagAliasBean(3, mmkv.decodeString("ALIAS"), true)
        // Runs while USER_ID is still stored, because the removals below would make decodeInt
        // return no user.
        TagAliasOperatorHelper.getInstance().handleAction(
            this,
            mmkv.decodeInt("USER_ID"),
            tagAliasBean
        )

        // The token is dropped before the app exits and token refreshing stops.
        mmkv.removeValueForKey("TOKEN")
        BaseApplication.instance.exitApp()
        refreshTokenManager.stop()

        // MOBILE_PHONE and ALIAS are not removed here, only these login keys.
        mmkv.remove("IS_LOGIN")
        mmkv.remove("USER_ID")
        mmkv.remove("ALREADY_VERIFY_ID")           // 已经验证的用户id
        mmkv.remove("ALREADY_VERIFY_NAME")

        readyGoThenKill(HomeActivity::class.java)
    }

    override fun closeAccountError(errorMsg: String) {
        ToastUtil.showCenterToast(
            this,
            errorMsg
        )
    }

    override fun requestApi1Success(gtApi1Model: GtApi1Model) {
        val jsonObject = JSONObject()
        jsonObject.put("new_captcha", gtApi1Model.new_captcha)
        jsonObject.put("challenge", gtApi1Model.challenge)
        jsonObject.put("gt", gtApi1Model.gt)
        jsonObject.put("success", gtApi1Model.success)

        // The server fields go into api1Json, and getGeetest then continues the captcha with them.
        gt3ConfigBean.api1Json = jsonObject
        gt3GeetestUtils.getGeetest()
    }

    override fun requestApi1Error(errorMsg: String) {
        // Even after a failure the SDK flow is resumed with no api1Json before the error is shown.
        gt3ConfigBean.api1Json = null
        gt3GeetestUtils.getGeetest()
        ToastUtil.showCenterToast(
            mContext,
            errorMsg
        )
    }

    override fun requestApi2Success() {
        gt3GeetestUtils.showSuccessDialog()
        // Stays disabled until onFinish, which blocks repeated sends for 60 seconds.
        viewBinding.tvSendVerificationCode.isEnabled = false
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division gives whole seconds: 45300 ms left shows "45s".
                viewBinding.tvSendVerificationCode.text = "${millisUntilFinished / 1000}s"
            }

            override fun onFinish() {
                viewBinding.tvSendVerificationCode.text = getString(R.string.str_send_verification_code)
                viewBinding.tvSendVerificationCode.isEnabled = true
            }
        }
        // Cannot be null here, since it was assigned just above.
        countDownTimer!!.start()

        ToastUtil.showToast(this, getString(R.string.str_verification_send_success))
    }

    override fun requestApi2Error(errorMsg: String) {
        // The send button stays enabled on failure, so the user can retry at once.
        gt3GeetestUtils.showFailedDialog()
        ToastUtil.showCenterToast(
            mContext,
            errorMsg
        )
    }
}
