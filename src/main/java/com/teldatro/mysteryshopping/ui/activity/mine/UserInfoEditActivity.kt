/*
 * Lets the user change their nickname and save it through the presenter. getIntentData copies the
 * nickname, phone number, gender and avatar from the launching bundle into fields. initViews shows
 * the nickname in the text box. The commit button sends all of these to updateUserInfo, with the
 * edited nickname in place of the old one. The presenter answers through updateUserInfoSuccess,
 * which returns RESULT_OK and closes the screen, or through updateUserInfoError, which only shows
 * the message.
 */
package com.teldatro.mysteryshopping.ui.activity.mine

import android.os.Bundle
import android.view.View
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.databinding.ActivityUserInfoEditBinding
import com.teldatro.mysteryshopping.iview.IUserInfoEditView
import com.teldatro.mysteryshopping.presenter.IUserInfoEditPresenter
import com.teldatro.ui.base.mvp.BaseMvpActivity
import com.teldatro.utils.KeyboardUtils
import com.teldatro.utils.ToastUtil

class UserInfoEditActivity : BaseMvpActivity<IUserInfoEditView, IUserInfoEditPresenter>(), IUserInfoEditView {

    private var nickName: String? = null
    private var phoneNum: String? = null
    private var gender: Int? = null
    private var avatar: String? = null

    private lateinit var viewBinding: ActivityUserInfoEditBinding

    override fun provideViewBindingView(): View {
        viewBinding = ActivityUserInfoEditBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun provideContentViewId(): Int {
        return -1
    }

    override fun createPresenter(): IUserInfoEditPresenter {
        return IUserInfoEditPresenter()
    }

    override fun initViews() {
        setTitle(getString(R.string.str_nick_name))
        // Shows the passed nickname, or an empty box when it is null or empty, so the box relies
        // on getIntentData having run first.
        if (nickName.isNullOrEmpty().not()) {
            viewBinding.etContent.setText(nickName)
        } else {
            viewBinding.etContent.setText("")
        }
    }

    override fun addEvents() {
        setSomeOnClickListeners(viewBinding.tvCommit)
    }

    override fun dealClickAction(v: View) {
        when (v) {
            viewBinding.tvCommit -> {
                // The length counts every character, spaces included: "abc" is rejected with a
                // toast, while "abcd" is sent.
                if (viewBinding.etContent.text.toString().length < 4) {
                    ToastUtil.showCenterToast(this, getString(R.string.str_character_is_not_correct))
                    return
                } else {
                    // The user id is read from MMKV as an int and sent as text. phoneNum and
                    // avatar must have come in the bundle, since !! throws if either is null.
                    presenter.updateUserInfo(
                        this,
                        mmkv.decodeInt("USER_ID").toString(),
                        phoneNum!!,
                        viewBinding.etContent.text.toString(),
                        gender,
                        avatar!!,
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        ""
                    )
                }
            }
        }
    }

    override fun getIntentData(bundle: Bundle?) {
        nickName = bundle?.getString("UPDATE_NICK_NAME")
        phoneNum = bundle?.getString("MOBILE_PHONE")
        // A bundle without GENDER gives 0, so gender stays null only when there is no bundle at
        // all.
        gender = bundle?.getInt("GENDER", 0)
        avatar = bundle?.getString("AVATAR")
    }

    override fun updateUserInfoSuccess() {
        // Toggles only when the keyboard is showing, because toggling would otherwise open it.
        if (KeyboardUtils.isSoftShowing(this)) {
            KeyboardUtils.toggleInputMethods(this)
        }
        ToastUtil.showCenterToast(this, getString(R.string.str_update_user_info_success))
        // Returns the launching intent as it is; the new nickname is not added to it.
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun updateUserInfoError(errorMsg: String) {
        ToastUtil.showCenterToast(this, errorMsg)
    }
}
