/*
 * Lets the user change their password by checking three text fields on the device and then having
 * the presenter send the old and new values with the user id stored in mmkv under "USER_ID". On
 * success, updatePasswordSuccess saves the new password under "PASSWORD" and moves to the login
 * screen, closing this one. Errors are shown as toasts. A keyboard listener shows an extra view
 * only while the soft keyboard is open.
 */
package com.teldatro.mysteryshopping.ui.activity.mine

import android.os.Bundle
import android.view.View
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.databinding.ActivityUpdatePasswordBinding
import com.teldatro.mysteryshopping.iview.IUpdatePasswordView
import com.teldatro.mysteryshopping.presenter.IUpdatePasswordPresenter
import com.teldatro.mysteryshopping.ui.activity.LoginActivity
import com.teldatro.ui.base.mvp.BaseMvpActivity
import com.teldatro.utils.KeyboardUtils
import com.teldatro.utils.ToastUtil

class UpdatePasswordActivity: BaseMvpActivity<IUpdatePasswordView, IUpdatePasswordPresenter>(), IUpdatePasswordView {
    private lateinit var viewBinding: ActivityUpdatePasswordBinding
    override fun getIntentData(bundle: Bundle) {

    }

    /**
     * Returns -1 because the layout comes from provideViewBindingView.
     */
    override fun provideContentViewId(): Int = -1

    override fun provideViewBindingView(): View {
        viewBinding = ActivityUpdatePasswordBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun initViews() {
        setTitle("")
    }

    override fun addEvents() {
        setSomeOnClickListeners(viewBinding.tvCompleteUpdate)
        KeyboardUtils.createKeyboardState(viewBinding.root,keyboardListener = object: KeyboardUtils.KeyboardListener{
            override fun onKeyboardOpen() {
                viewBinding.view.visibility = View.VISIBLE
            }

            override fun onKeyboardClose() {
                viewBinding.view.visibility = View.GONE
            }

        })
    }

    override fun dealClickAction(v: View) {
        when(v){
            viewBinding.tvCompleteUpdate -> {
                // The checks run in order and stop at the first failure: empty old password, empty
                // new password, empty repeat, then a mismatch. Only exact string equality is
                // compared, so "abc" and "abc " count as different, and nothing checks length.
                if(viewBinding.etOldPassword.text.toString().isEmpty()){
                    ToastUtil.showCenterToast(this, getString(R.string.str_enter_old_password))
                    return
                }

                if (viewBinding.etEnterNewPassword.text.toString().isEmpty()) {
                    ToastUtil.showCenterToast(this, getString(R.string.str_please_enter_new_password))
                    return
                }

                if (viewBinding.etEnterNewPasswordAgain.text.toString().isEmpty()) {
                    ToastUtil.showCenterToast(this, getString(R.string.str_please_enter_new_password_again))
                    return
                }

                val newPassword = viewBinding.etEnterNewPassword.text.toString()
                val newPasswordAgain = viewBinding.etEnterNewPasswordAgain.text.toString()

                if (newPassword != newPasswordAgain) {
                    ToastUtil.showCenterToast(this, getString(R.string.str_enter_the_same_password))
                    return
                }

                // All three values go to the presenter, including the repeat, even though the two
                // new values were already compared above.
                presenter.updatePassword(this,mmkv.decodeInt("USER_ID"),
                    oldPassword = viewBinding.etOldPassword.text.toString(),
                    newPassword = viewBinding.etEnterNewPassword.text.toString(),
                    newPasswordAgain = viewBinding.etEnterNewPasswordAgain.text.toString()
                    )
            }
            else -> {}
        }
    }

    override fun createPresenter(): IUpdatePasswordPresenter = IUpdatePasswordPresenter()

    override fun updatePasswordSuccess() {
        // The saved password is read back from the field when the response arrives, so it is
        // whatever the field holds at that moment.
        ToastUtil.showCenterToast(this, getString(R.string.str_update_password_success))
        // the login screen fills in the stored password
        mmkv.encode("PASSWORD", viewBinding.etEnterNewPassword.text.toString())
        readyGoThenKill(LoginActivity::class.java)
    }

    override fun updatePasswordError(errorMsg: String) {
        ToastUtil.showCenterToast(this, errorMsg)
    }
}
