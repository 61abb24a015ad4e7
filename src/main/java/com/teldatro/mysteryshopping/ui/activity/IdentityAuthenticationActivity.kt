/*
 * Shows the identity verification screen and sends what the user enters to the presenter. On start
 * it asks the presenter whether the stored USER_ID is already verified. Both the success and the
 * error callback then build the main IdentityAuthenticationView inside llContent. On success, the
 * verified name and ID number are cached in mmkv first, or cleared if the user is not verified.
 * The view's callbacks route bank, Alipay or manual submissions back through the presenter, whose
 * result callbacks close the screen with RESULT_OK or show an error.
 */
package com.teldatro.mysteryshopping.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.teldatro.model.user.AlreadyVerifyIdentityModel
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.iview.IIdentityAuthenticationView
import com.teldatro.mysteryshopping.presenter.IIdentityAuthenticationPresenter
import com.teldatro.mysteryshopping.widgets.IdentityAuthenticationView
import com.teldatro.mysteryshopping.widgets.ManualAuthenticationView
import com.teldatro.ui.base.mvp.BaseMvpActivity
import com.teldatro.utils.ToastUtil

class IdentityAuthenticationActivity :
    BaseMvpActivity<IIdentityAuthenticationView, IIdentityAuthenticationPresenter>(),
    IIdentityAuthenticationView {

    /**
     * Holds the current authentication view; showManualAuthenticationView empties it before adding
     * its view, while setView only appends.
     */
    private lateinit var llContent: LinearLayout

    private lateinit var identityAuthenticationView: IdentityAuthenticationView

    /**
     * One MATCH_PARENT/MATCH_PARENT params object is shared by every child added to llContent, so
     * each child fills the container.
     */
    private val viewParams =
        LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )

    private lateinit var manualAuthenticationView: ManualAuthenticationView
    /**
     * Content is not built here: setView runs only after the presenter answers
     * getAlreadyVerifyIdentity, through either the success or the error callback.
     */
    protected override fun initViews() {
        setTitle("")
        llContent = findViewById<LinearLayout>(R.id.ll_content)!!
        presenter.getAlreadyVerifyIdentity(
            this,
            mmkv.decodeInt("USER_ID")
        )
    }

    override fun getIntentData(bundle: Bundle?) {}
    override fun addEvents() {}
    override fun dealClickAction(v: View?) {}
    override fun provideContentViewId(): Int {
        return R.layout.activity_identity_authentication
    }

    /**
     * 手动认证
     */
    private fun showManualAuthenticationView() {
        llContent.removeAllViews()
        // Only the name, ID card, bank card and gender arguments are used; a USER_ID of -1 is
        // treated as no logged-in user, and a toast is shown instead of calling the presenter.
        manualAuthenticationView =
            ManualAuthenticationView(this) { _, _, userName, userIdCard, backCard, _, gender ->
                // 验证信息是否有效
                if (mmkv.decodeInt("USER_ID") == -1) {
                    ToastUtil.showCenterToast(
                        mContext,
                        getString(R.string.str_user_info_get_error)
                    )
                } else {
                    presenter.verifyIdentity(
                        this,
                        mmkv.decodeInt("USER_ID").toString(),
                        userName,
                        userIdCard,
                        backCard,
                        gender
                    )
                }
            }
        llContent.addView(manualAuthenticationView.root, viewParams)
    }

    override fun createPresenter(): IIdentityAuthenticationPresenter {
        return IIdentityAuthenticationPresenter()
    }

    /**
     * 实名认证成功
     */
    override fun verifyIdentitySuccess() {
        // RESULT_OK tells the launching screen that verification finished before this screen
        // closes.
        setResult(RESULT_OK)
        finish()
    }

    /**
     * 实名认证失败
     */
    override fun verifyIdentityError(errorMsg: String) {
        ToastUtil.showCenterToast(mContext, errorMsg)
    }

    /**
     * 支付宝授权认证成功
     */
    override fun aliPayAuthSuccess() {
        setResult(RESULT_OK)
        finish()
    }

    /**
     * 支付宝授权认证失败
     */
    override fun aliPayAuthError(errorCode: String, errorMsg: String) {
        // Only this exact error code opens a dialog whose confirm button reopens the Alipay scheme
        // through identityAuthenticationView; setView has already initialised it, because the
        // Alipay submit comes from that view. Any other code just shows the message.
        if ("20009023" == errorCode) {
            MaterialAlertDialogBuilder(this, R.style.MyMaterialAlertDialogTheme)
                .setMessage(getString(R.string.str_ali_pay_auth_error_tips))
                .setNegativeButton(getString(R.string.cancel)) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }
                .setPositiveButton(getString(R.string.btn_sure)) { dialogInterface, _ ->
                    identityAuthenticationView.openAuthScheme()
                    dialogInterface.dismiss()
                }
                .show()
        } else {
            ToastUtil.showCenterToast(mContext, errorMsg)
        }
    }

    /**
     * 获取用户已认证过的实名数据 成功
     */
    override fun getAlreadyVerifyIdentitySuccess(model: AlreadyVerifyIdentityModel) {
        // The bank record is written first and the Alipay record second, so if both report 1, the
        // Alipay name and ID overwrite the bank ones. When isAuth is false, both keys are removed
        // so no earlier user's values remain.
        if (model.isAuth) {
            if (null != model.bankAlreadyIdentityVo && model.bankAlreadyIdentityVo?.backIsVerifyIdentity == 1) {
                mmkv.encode(
                    "ALREADY_VERIFY_NAME",
                    model.bankAlreadyIdentityVo!!.identity.identityCardName
                )
                mmkv.encode(
                    "ALREADY_VERIFY_ID",
                    model.bankAlreadyIdentityVo!!.identity.identityCardNumber
                )
            }
            if (null != model.alipayAlredayIdentityVo
                && model.alipayAlredayIdentityVo!!.alipayIsVerifyIdentity == 1
            ) {
                mmkv.encode(
                    "ALREADY_VERIFY_NAME",
                    model.alipayAlredayIdentityVo!!.alipayIdentity.identityCardName
                )
                mmkv.encode(
                    "ALREADY_VERIFY_ID",
                    model.alipayAlredayIdentityVo!!.alipayIdentity.identityCardNumber
                )
            }
        } else {
            mmkv.remove("ALREADY_VERIFY_ID")
            mmkv.remove("ALREADY_VERIFY_NAME")
        }
        setView()
    }


    /**
     * 设置View内容
     */
    private fun setView() {
        // Each of the three listener callbacks maps to one path: bank verification, Alipay
        // verification, or switching to the manual form.
        identityAuthenticationView =
            IdentityAuthenticationView(this, object : IdentityAuthenticationView.ClickItemListener {

                override fun submitToIdentity(
                    userName: String,
                    userIdCard: String,
                    backCard: String,
                    gender: Int
                ) {
                    // 验证信息是否有效
                    if (mmkv.decodeInt("USER_ID") == -1) {
                        ToastUtil.showCenterToast(
                            mContext,
                            getString(R.string.str_user_info_get_error)
                        )
                    } else {
                        presenter.verifyIdentity(
                            this@IdentityAuthenticationActivity,
                            this@IdentityAuthenticationActivity.mmkv.decodeInt("USER_ID")
                                .toString(),
                            userName,
                            userIdCard,
                            backCard,
                            gender
                        )
                    }
                }

                // Uses the same USER_ID -1 guard as submitToIdentity; the authCode from the view
                // is passed on to presenter.aliPayAuth with the identity fields.
                override fun submitToAliPayIdentity(
                    authCode: String,
                    userName: String,
                    userIdCard: String,
                    aliPayAccount: String,
                    gender: Int
                ) {
                    if (mmkv.decodeInt("USER_ID") == -1) {
                        ToastUtil.showCenterToast(
                            mContext,
                            getString(R.string.str_user_info_get_error)
                        )
                    } else {
                        presenter.aliPayAuth(
                            this@IdentityAuthenticationActivity,
                            mmkv.decodeInt("USER_ID").toString(),
                            authCode,
                            userName,
                            userIdCard,
                            aliPayAccount
                        )
                    }
                }

                override fun manualAuthentication() {
                    showManualAuthenticationView()
                }
            })
        llContent.addView(identityAuthenticationView.root, viewParams)
    }


    /**
     * 获取用户已认证过的实名数据 失败
     */
    override fun getAlreadyVerifyIdentityError(errorMsg: String) {
        // The verification view is still built after an error, so the user can verify even without
        // cached data.
        ToastUtil.showCenterToast(this, errorMsg)
        setView()
    }


}
