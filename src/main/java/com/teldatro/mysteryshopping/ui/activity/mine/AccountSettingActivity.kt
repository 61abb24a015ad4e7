/*
 * Settings screen for the logged-in account, offering password change, account closing, and
 * log-out behind a confirmation dialog. Log-out goes through the presenter with the stored token.
 * Because this activity implements IAccountSettingView, the presenter reports back through
 * logOutSuccess or logOutError. On success the push alias is removed, the stored login keys are
 * cleared and the token refresher is stopped, and then readyGoThenKill is called with
 * HomeActivity.
 */
package com.teldatro.mysteryshopping.ui.activity.mine

import android.os.Bundle
import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.teldatro.mysteryshopping.BaseApplication
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.databinding.ActivityAccountSettingBinding
import com.teldatro.mysteryshopping.iview.IAccountSettingView
import com.teldatro.mysteryshopping.jpush.TagAliasOperatorHelper
import com.teldatro.mysteryshopping.presenter.IAccountSettingPresenter
import com.teldatro.mysteryshopping.service.RefreshTokenManager
import com.teldatro.mysteryshopping.ui.activity.CloseAccountActivity
import com.teldatro.mysteryshopping.ui.activity.HomeActivity
import com.teldatro.ui.base.mvp.BaseMvpActivity
import com.teldatro.utils.ClickUtil
import com.teldatro.utils.ToastUtil

class AccountSettingActivity : BaseMvpActivity<IAccountSettingView, IAccountSettingPresenter>(),
    IAccountSettingView {

    private lateinit var viewBinding: ActivityAccountSettingBinding

    /**
     * Held so that logOutSuccess can stop it once the session ends.
     */
    private val refreshTokenManager = RefreshTokenManager.instance

    override fun provideContentViewId(): Int {
        return -1
    }

    override fun provideViewBindingView(): View? {
        viewBinding = ActivityAccountSettingBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun createPresenter(): IAccountSettingPresenter {
        return IAccountSettingPresenter();
    }

    override fun getIntentData(intent: Bundle?) {

    }

    override fun initViews() {
        setTitle(getString(R.string.setting))
    }

    override fun addEvents() {
        ClickUtil.setOnClickListener(
            viewBinding.llExitLogin,
            viewBinding.llUpdatePassword, viewBinding.tvCloseAccount
        ) { views: View? ->
            when {
                // The three rows share one handler, and identity comparison sends each row to its
                // action; for log-out, this step only shows the confirmation dialog.
                views === viewBinding.llUpdatePassword -> readyGo(UpdatePasswordActivity::class.java)
                views === viewBinding.llExitLogin -> {
                    showAlertDialog()
                }
                views === viewBinding.tvCloseAccount -> readyGo(CloseAccountActivity::class.java)
            }
        }
    }

    override fun dealClickAction(view: View) {

    }

    /**
     * Cancel only dismisses the dialog; only the positive button starts the log-out request.
     */
    private fun showAlertDialog() {
        MaterialAlertDialogBuilder(this, R.style.MyMaterialAlertDialogTheme)
            .setMessage(getString(R.string.str_can_not_receive_msg_when_exit))
            .setNegativeButton(
                getString(R.string.cancel)
            ) { di, _ -> di.dismiss() }.setPositiveButton(
                getString(R.string.btn_sure)
            ) { di, _ ->
                di.cancel()
                // The dialog is cancelled before the request is sent, and the stored TOKEN value
                // is passed to the presenter as text.
                presenter.logOut(this, mmkv.decodeString("TOKEN").toString())
            }
            .show()
    }

    /**
     * Runs after the presenter reports a successful log-out. The alias removal is sent before
     * USER_ID is removed below, because that removal reads the id from storage.
     */
    override fun logOutSuccess() {
        // action 3 removes the push alias of the user
        val bean: TagAliasOperatorHelper.TagAliasBean =
            TagAliasOperatorHelper.TagAliasBean(3, mmkv.decodeString("ALIAS"), true)
        TagAliasOperatorHelper.getInstance()
            .handleAction(
                this,
                mmkv.decodeInt("USER_ID"),
                bean
            )
        // Clears the stored token, asks the application to exit, stops token refresh, and drops
        // the login flag and user id, so later reads of these keys find nothing.
        mmkv.removeValueForKey("TOKEN")
        BaseApplication.instance.exitApp()
        refreshTokenManager.stop()
        mmkv.remove("IS_LOGIN")
        mmkv.remove("USER_ID")

        // Called last, after all local session state has been cleared.
        readyGoThenKill(HomeActivity::class.java)
    }

    /**
     * The presenter's error text is shown as a centered toast, and stored login state is left
     * unchanged.
     */
    override fun logOutError(errorMsg: String) {
        ToastUtil.showCenterToast(this, errorMsg)
    }

    override fun onClick(v: View?) {

    }
}
