/*
 * Picks the first screen at launch from flags stored in MMKV. A user who is logged in and has a
 * stored token gets a token refresh through the presenter, raced against a four-second timer. A
 * successful refresh stores the new token data and opens the home screen. A failed refresh, or the
 * timer running out, drops the token instead. Every other path goes straight to the guide page on
 * the first launch and to the home screen after that. The timer is assigned only on the refresh
 * path, so each callback and onDestroy share it.
 */
package com.teldatro.mysteryshopping.ui.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.teldatro.model.login.RefreshTokenModel
import com.teldatro.mysteryshopping.databinding.ActivitySplashBinding
import com.teldatro.mysteryshopping.iview.ISplashView
import com.teldatro.mysteryshopping.presenter.ISplashPresenter
import com.teldatro.mysteryshopping.util.InjectUtil
import com.teldatro.mysteryshopping.util.OkHttpApiUtils
import com.teldatro.mysteryshopping.viewmodel.UserViewModel
import com.teldatro.ui.base.mvp.BaseMvpActivity
import com.socks.library.KLog

class SplashActivity : BaseMvpActivity<ISplashView, ISplashPresenter>(), ISplashView {

    /**
     * Assigned only on the stored-token path of initViews. The refresh callbacks cancel it, and
     * onDestroy checks isInitialized because the other paths never assign it.
     */
    private lateinit var countDownTimer: CountDownTimer

    override fun createPresenter(): ISplashPresenter {
        return ISplashPresenter()
    }

    private val userViewModel by lazy {
        ViewModelProvider(this, InjectUtil.getUserFactory())[UserViewModel::class.java]
    }

    companion object {
        val TAG: String = SplashActivity::class.java.simpleName
    }

    /**
     * 提供contentView的布局ID
     *
     * @return
     */
    override fun provideContentViewId(): Int {
        // The splash view is inflated in provideViewBindingView, so this returns -1 rather than a
        // layout ID.
        return -1
    }

    override fun provideViewBindingView(): View? {
        val binding = ActivitySplashBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * 初始化View和数据
     */
    override fun initViews() {

        //是否登录
        if (mmkv.decodeBool("IS_LOGIN")) {
            val token = mmkv.decodeString("TOKEN")
            // A login flag with no stored token skips the refresh and routes by the first-launch
            // flag, like a logged-out user.
            if (token.isNullOrEmpty()){
                //第一次进来走引导页 不是第一次进来走首页
                if (mmkv.decodeBool("IS_FIRST_IN", true)) {
                    KLog.d(TAG, "登录 第一次打开true")
                    mmkv.encode("IS_FIRST_IN", false)
                    readyGoThenKill(GuidePageActivity::class.java)
                } else {
                    KLog.d(TAG, "未登录 第一次打开false")
                    mmkv.remove("TOKEN")
                    readyGoThenKill(HomeActivity::class.java)
                }
            }else {
                // Gives the refresh 4000 ms and ticks every 1000 ms only to log. If no refresh
                // callback cancels it first, onFinish routes by the first-launch flag and removes
                // the token only on the home path.
                countDownTimer = object : CountDownTimer(4000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        KLog.d(TAG, "onTick===" + millisUntilFinished / 1000)
                    }

                    override fun onFinish() {
                        KLog.d(TAG, "超时了 必须去LoginActivity")
                        //第一次进来走引导页 不是第一次进来走首页
                        if (mmkv.decodeBool("IS_FIRST_IN", true)) {
                            mmkv.encode("IS_FIRST_IN", false)
                            readyGoThenKill(GuidePageActivity::class.java)
                        } else {
                            mmkv.remove("TOKEN")
                            readyGoThenKill(HomeActivity::class.java)
                        }
                    }
                }
                // The timer starts before the request, so a response that never arrives still ends
                // in navigation.
                countDownTimer.start()
                presenter.refreshToken(this, token)
            }

        } else {
            //第一次进来走引导页 不是第一次进来走首页
            if (mmkv.decodeBool("IS_FIRST_IN", true)) {
                KLog.d(TAG, "未登录 第一次打开true")
                mmkv.encode("IS_FIRST_IN", false)
                mmkv.remove("TOKEN")
                readyGoThenKill(GuidePageActivity::class.java)
            } else {
                KLog.d(TAG, "未登录 第一次打开false")
                mmkv.remove("TOKEN")
                readyGoThenKill(HomeActivity::class.java)
            }
        }

    }

    /**
     * 事件绑定
     */
    override fun addEvents() {

    }

    override fun refreshTokenSuccess(model: RefreshTokenModel) {
        // Cancelling first stops onFinish from navigating a second time after this screen has
        // moved on.
        countDownTimer.cancel()
        //保存用户基本信息
        userViewModel.updateByUserId(model.token, model.userId)

        // Saves the refreshed token and its three timestamps for later reads.
        mmkv.encode("TOKEN", model.token)
        mmkv.encode("TOKEN_EXPIRATION_TIMESTAMP", model.tokenExpirationTimestamp)
        mmkv.encode("REFRESH_EXPIRATION_TIMESTAMP", model.refreshExpirationTimestamp)
        mmkv.encode("CREATE_AT_TIME_STAMP", model.createAtTimestamp)

        OkHttpApiUtils.setOkHttpHeader(model.token)

        readyGoThenKill(HomeActivity::class.java)
    }

    /**
     * Any refresh failure clears the token and goes home, whatever the first-launch flag says,
     * unlike the timeout path.
     */
    override fun refreshTokenError(errorCode: String, errorMsg: String) {
        countDownTimer.cancel()
        mmkv.remove("TOKEN")
        readyGoThenKill(HomeActivity::class.java)
    }

    override fun onDestroy() {
        if (::countDownTimer.isInitialized) {
            countDownTimer.cancel()
        }
        super.onDestroy()
    }

    override fun getIntentData(bundle: Bundle?) {}

    /**
     * 处理点击事件
     *
     * @param v
     */
    override fun onClick(v: View?) {

    }

    override fun dealClickAction(v: View?) {}
}
