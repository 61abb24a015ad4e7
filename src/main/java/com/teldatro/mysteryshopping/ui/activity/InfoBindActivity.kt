/*
 * Binds a phone number to the account reached through the access token passed in the intent, then
 * finishes registration or links an existing user. The send-code button checks the number and runs
 * a custom captcha flow. Pressing the captcha button asks the presenter for API1, and that reply
 * is fed back into the captcha config. The captcha result is sent with the phone number to API2,
 * and success starts a 60 second resend countdown. The Next button checks the binding, and success
 * reveals the password and invite fields. Registering and linking both end in saveInfo, which
 * stores the login locally and moves to HomeActivity.
 */
package com.teldatro.mysteryshopping.ui.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.lifecycle.Observer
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
import com.teldatro.mysteryshopping.databinding.ActivityInfoBindBinding
import com.teldatro.mysteryshopping.iview.IThirdBindView
import com.teldatro.mysteryshopping.livedata.observeOnce
import com.teldatro.mysteryshopping.presenter.IThirdBindPresenter
import com.teldatro.mysteryshopping.util.InjectUtil
import com.teldatro.mysteryshopping.util.OkHttpApiUtils
import com.teldatro.mysteryshopping.viewmodel.UserViewModel
import com.teldatro.ui.base.mvp.BaseMvpActivity
import com.teldatro.utils.AccountCheckUtil
import com.teldatro.utils.DataUtils
import com.teldatro.utils.JsonUtil
import com.teldatro.utils.ToastUtil
import com.teldatro.utils.UniqueIDUtils
import com.teldatro.widget.BindMobileDialog
import com.socks.library.KLog
import org.json.JSONObject

class InfoBindActivity : BaseMvpActivity<IThirdBindView,IThirdBindPresenter>(),IThirdBindView {
    /**
     * Created lazily, so the factory is only used once saveInfo first reads the view model.
     */
    private val viewModel by lazy { ViewModelProvider(this, InjectUtil.getUserFactory()).get(UserViewModel::class.java) }
    /**
     * Created in onCreate and released in onDestroy, and every captcha attempt reuses it;
     * onDestroy calls destory without a check, so this must already be set.
     */
    private lateinit var gt3GeetestUtils: GT3GeetestUtils
    /**
     * Replaced on each startGeeTest; requestApi1Success and requestApi1Error write api1Json into
     * it, so those callbacks need startGeeTest to have run first.
     */
    private lateinit var gt3ConfigBean: GT3ConfigBean
    /**
     * Only assigned in checkMobileBindError; its button lambdas run after that assignment and
     * dismiss it.
     */
    private lateinit var bindMobileDialog:BindMobileDialog
    /**
     * Nullable, so onDestroy cancels it only if a countdown was started.
     */
    private var countDownTimer:CountDownTimer?=null
    private lateinit var viewBinding:ActivityInfoBindBinding
    /**
     * Assigns viewBinding, which every other method here reads.
     */
    override fun provideViewBindingView(): View {
        viewBinding = ActivityInfoBindBinding.inflate(layoutInflater)
        return viewBinding.root
    }
    private var mPhoneNum=""
    /**
     * Filled from the AUTHORIZATION_TOKEN extra and sent with both the register and link requests.
     */
    private var accessToken=""
    /**
     * Passed unchanged as the last argument of every API2 request.
     */
    private var param = "0"

    override fun createPresenter(): IThirdBindPresenter {
        return IThirdBindPresenter()
    }

    override fun provideContentViewId(): Int {
        return -1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        gt3GeetestUtils = GT3GeetestUtils(this)
    }

    override fun onDestroy() {
        // Cancelling stops onTick and onFinish from writing to this screen's views after it is
        // destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
        gt3GeetestUtils.destory()
        super.onDestroy()
    }

    override fun initViews() {
        setTitle("")
        viewBinding.etPhoneNum.setText(mPhoneNum)
    }
    override fun addEvents() {
        setSomeOnClickListeners(viewBinding.tvSendVerificationCode,viewBinding.tvNext,viewBinding.tvCompleteRegister
        ,viewBinding.tvInviteCodeTips)
    }

    /**
     * Dispatches on view identity; the four views match those registered in addEvents.
     */
    override fun dealClickAction(v: View?) {
        if(v === viewBinding.tvSendVerificationCode){
            sendCodeCheck()
        }else if(v===viewBinding.tvNext){
            // The phone number and SMS code go to the presenter unchecked; the reply arrives in
            // checkMobileBindSuccess or checkMobileBindError.
            getPresenter().checkMobileBind(this,viewBinding.etPhoneNum.text.toString(),viewBinding.etVerificationCode.text.toString())
        }else if(v===viewBinding.tvCompleteRegister){
            // Checks run in this order, and the first one that fails shows a toast and stops:
            // privacy box, phone, both passwords non-empty, length of at least 8, then matching.
            // For example "abc12345" and "abc1234" pass the length check but fail the match.
            if(!viewBinding.cbPrivacyAgreement.isChecked){
                ToastUtil.showCenterToast(this,getString(R.string.str_check_privacy_agreement))
                return
            }
            if(viewBinding.etPhoneNum.text.toString().isEmpty()){
                ToastUtil.showCenterToast(mContext,getString(R.string.str_enter_phone_num))
                return
            }
            if(viewBinding.etEnterPassword.text.toString().isEmpty() ||viewBinding.etEnterPasswordAgain.text.toString().isEmpty()){
                ToastUtil.showCenterToast(mContext,getString(R.string.str_password_can_not_be_empty))
                return
            }
            if(viewBinding.etEnterPassword.text.toString().length<8){
                ToastUtil.showCenterToast(this,getString(R.string.str_password_can_not_be_less_then_8))
                return
            }
            if(viewBinding.etEnterPassword.text.toString()!=viewBinding.etEnterPasswordAgain.text.toString()){
                ToastUtil.showCenterToast(mContext,getString(R.string.str_enter_the_same_password))
                return
            }
            // The device id comes from UniqueIDUtils, and the token is the one read in
            // getIntentData; the reply arrives in bindMobilePhoneSuccess or bindMobilePhoneError.
            getPresenter().bindMobilePhone(this,
                viewBinding.etPhoneNum.text.toString(),viewBinding.etVerificationCode.text.toString(),
                viewBinding.etEnterPassword.text.toString(),
                viewBinding.etInviteCode.text.toString(),UniqueIDUtils.getUniqueID(mContext),accessToken,"1")
        }else if(v===viewBinding.tvInviteCodeTips){
            val view: View = LayoutInflater.from(this).inflate(R.layout.pop_invite_code_tips, null)
            val window = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,true)
            // Measuring with unspecified specs gives the popup's own content height before it is
            // shown, which the offset below needs.
            view.measure(0,0)

            val height = view.measuredHeight
            val location = IntArray(2)
            viewBinding.tvInviteCodeTips.getLocationOnScreen(location)
            window.isOutsideTouchable = true
            // Places the popup above the tip view. If the tip is at y=800 and the popup is 300
            // tall, the popup's top goes to 520, so it overlaps the tip by 20 pixels.
            window.showAtLocation(viewBinding.tvInviteCodeTips, Gravity.NO_GRAVITY,
                location[0], location[1] - height +20)

        }
    }

    private fun sendCodeCheck(){
        // The number is validated first, so the captcha never opens for a number that fails the
        // check.
        if(!AccountCheckUtil.isMobileNum(viewBinding.etPhoneNum.text.toString())){
            ToastUtil.showCenterToast(this,getString(R.string.str_correct_phone_num))
            return
        }
       startGeeTest()


    }

    private fun startGeeTest(){
        // A new config is built on every attempt, so api1Json left from an earlier run is not
        // reused.
        gt3ConfigBean = GT3ConfigBean()
        gt3ConfigBean.pattern = 1//1为弹出框，2为底部上滑，3为一闪而过
        gt3ConfigBean.isCanceledOnTouchOutside = false //是否支持灰色区域点击
        gt3ConfigBean.lang = null//使用的语言
        gt3ConfigBean.timeout = 10000//设置 api1 超时时长
        gt3ConfigBean.webviewTimeout = 10000//设置 api2 超时时长
        gt3ConfigBean.listener = object : GT3Listener() {
            // Captured from the statistics JSON, then sent to API2 alongside the challenge held in
            // the captcha result.
            var challenge:String =""
            override fun onStatistics(result: String) {
                challenge =  JsonUtil.getJsonValue(result, "challenge").toString()
            }

            /**
             * 验证码过程错误
             */
            override fun onFailed(gT3ErrorBean: GT3ErrorBean) {
            }

            /**
             * 验证码加载完成
             * @param duration 加载时间和版本等信息，为json格式
             */
            override fun onDialogReady(duration: String?) {
                super.onDialogReady(duration)

            }

            /**
             * 验证结果
             * @param result 验证结果为json格式，需要提交到二次验证
             */
            override fun onDialogResult(result: String) {
                // The result JSON is parsed in getRequestApi2.
                getRequestApi2(result,challenge)
            }

            /**
             * 点击开始验证，请求 api1
             */
            override fun onButtonClick() {
                // In the custom flow the app makes the API1 request itself. The reply reaches
                // requestApi1Success or requestApi1Error, and both call getGeetest to continue.
                getRequestApi1()
            }

            override fun onSuccess(p0: String?) {
            }

            override fun onClosed(p0: Int) {
            }

            override fun onReceiveCaptchaCode(code: Int) {
            }
        }
        gt3GeetestUtils.init(gt3ConfigBean)
        //自定义流程
        gt3GeetestUtils.startCustomFlow()


    }
    private fun getRequestApi1(){
        getPresenter().requestApi1(this)
    }

    private fun getRequestApi2(result:String,challenge:String){
        var gson = Gson()
        // Maps the captcha result JSON onto GT3Result1Model to get the three geetest fields for
        // API2.
        var gt3Result1Model = gson.fromJson(result, GT3Result1Model::class.java)
        // A random value is used as both orderId and payType.
        var orderId = DataUtils.getRandomChar("")
        var payType = orderId
        getPresenter().requestApi2(this,challenge,gt3Result1Model.geetest_challenge,gt3Result1Model.geetest_validate,gt3Result1Model.geetest_seccode,viewBinding.etPhoneNum.text.toString(),orderId,payType,param)

    }

    override fun getIntentData(bundle: Bundle?) {
        // Read from the AUTHORIZATION_TOKEN extra.
        accessToken = bundle?.getString("AUTHORIZATION_TOKEN").toString()
    }

    override fun checkMobileBindSuccess() {
        // Locks the phone field, so the number checked here is the one later registered.
        viewBinding.etPhoneNum.isEnabled = false
        viewBinding.etEnterPassword.visibility = View.VISIBLE
        viewBinding.etInviteCode.visibility = View.VISIBLE
        viewBinding.etEnterPasswordAgain.visibility = View.VISIBLE
        viewBinding.tvPasswordTips.visibility = View.VISIBLE
        viewBinding.tvInviteCodeTips.visibility = View.VISIBLE
        viewBinding.llPrivacyAgreement.visibility = View.VISIBLE
        viewBinding.tvNext.visibility = View.GONE
        viewBinding.tvCompleteRegister.visibility = View.VISIBLE
    }

    override fun checkMobileBindError(errorCode: String, errorMsg: String) {
        // For this error code alone a dialog asks whether to link the existing user with this
        // phone and token. Any other code just shows the message.
        if("20009003" == errorCode){
            bindMobileDialog = BindMobileDialog(this,{
                //按照当前的手机号码和 authory 进行绑定相关的用户，比如已经绑定了
                getPresenter().alipayRelevancyUser(this,viewBinding.etPhoneNum.text.toString(),accessToken,UniqueIDUtils.getUniqueID(mContext),"1")
                bindMobileDialog.dismiss()
            },{
                bindMobileDialog.dismiss()
            })
            // Not cancelable, so the dialog closes only through one of its two buttons, and both
            // of them dismiss it.
            bindMobileDialog.isCancelable = false
            bindMobileDialog.show(supportFragmentManager,"BIND_MOBILE_DIALOG")
        }else{
            ToastUtil.showCenterToast(mContext,errorMsg)
        }
    }

    override fun bindMobilePhoneSuccess(loginModel: LoginModel) {
        saveInfo(loginModel)
    }

    private fun saveInfo(loginModel:LoginModel){
        ToastUtil.showCenterToast(mContext,getString(R.string.str_login_success),0)
        KLog.d("saveUserInfo===")
        // When the server sends no userName, mmkv stores the mobile phone as USER_NAME, while the
        // database record gets an empty name.
        var userName=""
        if(loginModel.userName!=null){
            userName = loginModel.userName.toString()
            mmkv.encode("USER_NAME",loginModel.userName)
        }else{
            mmkv.encode("USER_NAME",loginModel.mobilePhone)
        }

        // observeOnce acts on the first emitted value. When no stored user has this userId, a new
        // User is inserted with 0 as its first field. Otherwise the stored user's token and expiry
        // timestamps are updated.
        viewModel.queryLiveDataUserById(loginModel.userId).observeOnce(this, Observer {
            if (it==null){
                viewModel.insert(
                    User(
                        0,
                        userName,
                        loginModel.userId,
                        viewBinding.etPhoneNum.text.toString(),
                        loginModel.token,
                        loginModel.tokenExpirationTimestamp,
                        loginModel.refreshExpirationTimestamp,
                        userName
                    )
                )
            }else{
                // Reloads the user by id so only the token fields change and the rest of the
                // record is kept.
                val user = viewModel.query(loginModel.userId)
                user.token = loginModel.token
                user.tokenExpirationTimestamp = loginModel.tokenExpirationTimestamp
                user.refreshExpirationTimestamp = loginModel.refreshExpirationTimestamp
                viewModel.update(user!!)
            }
        })

        // These writes run at once and do not wait for the database observer above.
        mmkv.encode("USER_ID", loginModel.userId)
        mmkv.encode("MOBILE_PHONE", viewBinding.etPhoneNum.text.toString())
        mmkv.encode("TOKEN_EXPIRATION_TIMESTAMP",loginModel.tokenExpirationTimestamp)
        mmkv.encode("REFRESH_EXPIRATION_TIMESTAMP", loginModel.refreshExpirationTimestamp)
        mmkv.encode("CREATE_AT_TIME_STAMP",loginModel.createAtTimestamp)
        mmkv.encode("TOKEN", loginModel.token)
        mmkv.encode("PASSWORD", viewBinding.etEnterPassword.text.toString())
        // Sets the new token on the shared OkHttp header.
        OkHttpApiUtils.setOkHttpHeader(loginModel.token)
        // Calls exitApp, opens HomeActivity and finishes this screen.
        mmkv.encode("IS_LOGIN",true)
        BaseApplication.instance.exitApp()
        readyGoThenKill(HomeActivity::class.java)
        finish()
    }

    override fun bindMobilePhoneError(errorCode: String, errorMsg: String) {
        ToastUtil.showCenterToast(mContext,errorMsg)

    }

    override fun alipayRelevancyUserSuccess(loginModel: LoginModel) {
        saveInfo(loginModel)
    }

    override fun alipayRelevancyUserError(errorMsg: String) {
        ToastUtil.showCenterToast(this,errorMsg)
    }

    override fun requestApi1Success(gtApi1Model: GtApi1Model) {
        // Rebuilds the API1 reply as the JSON the captcha SDK expects, then resumes the flow with
        // getGeetest.
        var jsonObject = JSONObject()
        jsonObject.put("new_captcha", gtApi1Model.new_captcha)
        jsonObject.put("challenge", gtApi1Model.challenge)
        jsonObject.put("gt", gtApi1Model.gt)
        jsonObject.put("success", gtApi1Model.success)
        gt3ConfigBean.api1Json = jsonObject
        gt3GeetestUtils.getGeetest()
    }

    override fun requestApi1Error(errorMsg: String) {
        // Clears api1Json before getGeetest, then shows the server message.
        gt3ConfigBean.api1Json = null
        gt3GeetestUtils.getGeetest()
        ToastUtil.showCenterToast(mContext,errorMsg)
    }

    override fun requestApi2Success() {
        gt3GeetestUtils.showSuccessDialog()
        // Disables resending for 60 seconds. The label shows whole seconds left, so 59999 ms reads
        // "59s". onFinish restores the text and re-enables the button.
        viewBinding.tvSendVerificationCode.isEnabled=false
        countDownTimer =
            object : CountDownTimer(60000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    viewBinding.tvSendVerificationCode.text = "${millisUntilFinished/ 1000}s"
                }

                override fun onFinish() {
                    viewBinding.tvSendVerificationCode.text = getString(R.string.str_send_verification_code)
                    viewBinding.tvSendVerificationCode.isEnabled=true
                }
            }.start()
        ToastUtil.showToast(this,getString(R.string.str_verification_send_success))
    }

    override fun requestApi2Error(errorMsg: String) {
        // Shows the captcha failure dialog and the server message, and no countdown is started, so
        // the user can request a code again.
        gt3GeetestUtils.showFailedDialog()
        ToastUtil.showCenterToast(mContext,errorMsg)
    }


}
