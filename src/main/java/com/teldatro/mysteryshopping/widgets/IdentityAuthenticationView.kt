/*
 * Shows an identity form and passes its checked values to a ClickItemListener. initialize binds
 * the layout, fills in and locks a stored identity, picks the form from MMKV and registers the
 * clicks. submit validates the form. The bank form goes straight to the listener; the Alipay form
 * stores its values in the aliPay fields and calls openAuthScheme. openAuthScheme gets a code from
 * Alipay on a worker thread and passes it on with those stored values on the UI thread.
 */
package com.teldatro.mysteryshopping.widgets

import android.app.Activity
import android.text.TextUtils
import android.view.View
import com.alipay.sdk.app.AuthTask
import com.teldatro.api.data.DataManager
import com.teldatro.common.Constants
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.databinding.ViewIdentityAuthenticationBinding
import com.teldatro.mysteryshopping.ui.activity.WebViewActivity
import com.teldatro.ui.base.BaseCustomView
import com.teldatro.utils.AccountCheckUtil
import com.teldatro.utils.ToastUtil
import com.tencent.mmkv.MMKV

/**
 * Identity check by bank card or by Alipay. The Alipay route first fetches an auth code from
 * Alipay (openAuthScheme), then hands it on with the form. An identity verified before
 * (ALREADY_VERIFY_NAME/ID) is filled in and locked; BANK_OR_ALIPAY 1 opens the Alipay form.
 */
class IdentityAuthenticationView(activity: Activity, private val mListener: ClickItemListener) :
    BaseCustomView(activity) {

    /**
     * Every submit call carries a gender computed from the ID card by
     * AccountCheckUtil.getIdCardGender.
     */
    interface ClickItemListener {
        fun submitToIdentity(userName: String, userIdCard: String, backCard: String, gender: Int)
        fun submitToAliPayIdentity(
            authCode: String,
            userName: String,
            userIdCard: String,
            aliPayAccount: String,
            gender: Int
        )

        /**
         * Called with no form data when the manual-authentication link is tapped.
         */
        fun manualAuthentication()
    }

    /**
     * Bound in initialize to the root view that BaseCustomView provides.
     */
    private lateinit var viewBinding: ViewIdentityAuthenticationBinding
    /**
     * Set only by showForm. It decides which account field submit reads and which listener call it
     * makes.
     */
    private var isAliPay = false

    // the last Alipay form that passed the checks, reused when openAuthScheme() is called again
    private var aliPayName = ""
    private var aliPayIdCard = ""
    private var aliPayAccount = ""

    /**
     * Kotlin runs initializers in the order they are written, so the fields above already hold
     * their defaults here. If this block were moved above them, those defaults would overwrite
     * what initialize sets.
     */
    init {
        initialize()
    }

    override fun provideLayoutResourceID(): Int {
        return R.layout.view_identity_authentication
    }

    override fun initialize() {
        viewBinding = ViewIdentityAuthenticationBinding.bind(getRoot())
        val mmkv = MMKV.defaultMMKV()
        val name = mmkv.decodeString(Constants.ALREADY_VERIFY_NAME)
        val idCard = mmkv.decodeString(Constants.ALREADY_VERIFY_ID)
        // Both values must be present to lock the fields. A name alone leaves both fields editable
        // and empty.
        if (!name.isNullOrEmpty() && !idCard.isNullOrEmpty()) {
            viewBinding.etName.setText(name)
            viewBinding.etIdCard.setText(idCard)
            viewBinding.etName.isEnabled = false
            viewBinding.etIdCard.isEnabled = false
        }
        // Any value other than 1, including an unset key, opens the bank-card form.
        showForm(mmkv.decodeInt(Constants.BANK_OR_ALIPAY) == 1)
        setSomeOnClickListeners(
            viewBinding.tvBankAuth, viewBinding.tvAlipayAuth, viewBinding.tvManualAuthentication,
            viewBinding.tvPrivacyAgreement1, viewBinding.tvPrivacyAgreement2, viewBinding.tvSubmit
        )
    }

    private fun showForm(aliPay: Boolean) {
        isAliPay = aliPay
        // The Alipay form shows the account and mobile fields together, and the bank form shows
        // only the card field.
        viewBinding.etBankCard.visibility = if (aliPay) View.GONE else View.VISIBLE
        viewBinding.etAliPayAccount.visibility = if (aliPay) View.VISIBLE else View.GONE
        viewBinding.etAliPayMobileNum.visibility = if (aliPay) View.VISIBLE else View.GONE
        viewBinding.tvBankAuth.isSelected = !aliPay
        viewBinding.tvAlipayAuth.isSelected = aliPay
    }

    override fun onDestroy() {

    }

    override fun getThisChildObject(): Any {
        return this
    }

    override fun dealClickAction(viewToClick: View) {
        // Views are matched by identity; a view that is not listed does nothing.
        when (viewToClick) {
            viewBinding.tvBankAuth -> showForm(false)
            viewBinding.tvAlipayAuth -> showForm(true)
            viewBinding.tvManualAuthentication -> mListener.manualAuthentication()
            viewBinding.tvPrivacyAgreement1 -> WebViewActivity.startActivity(
                mActivity,
                when (MMKV.defaultMMKV().decodeInt(Constants.SERVER_STATUS)) {
                    Constants.ServerType.TYPE_DEBUG -> DataManager.Urls.USER_AGREEMENT_DEBUG
                    Constants.ServerType.TYPE_PRE_RELEASE -> DataManager.Urls.USER_AGREEMENT_PRE_RELEASE
                    else -> DataManager.Urls.USER_AGREEMENT_FORMAL
                },
                mActivity.getString(R.string.str_privacy1)
            )
            viewBinding.tvPrivacyAgreement2 -> WebViewActivity.startActivity(
                mActivity,
                when (MMKV.defaultMMKV().decodeInt(Constants.SERVER_STATUS)) {
                    Constants.ServerType.TYPE_DEBUG -> DataManager.Urls.PRIVACY_POLICY_DEBUG
                    Constants.ServerType.TYPE_PRE_RELEASE -> DataManager.Urls.PRIVACY_POLICY_PRE_RELEASE
                    else -> DataManager.Urls.PRIVACY_POLICY_FORMAL
                },
                mActivity.getString(R.string.str_privacy2)
            )
            viewBinding.tvSubmit -> submit()
        }
    }

    /**
     * Checks as in ManualAuthenticationView: required fields, ID card format, privacy agreement.
     * The Alipay form takes the Alipay account, or else the phone bound to it.
     */
    private fun submit() {
        val name = viewBinding.etName.text.toString()
        val idCard = viewBinding.etIdCard.text.toString()
        val account = if (isAliPay) {
            // The mobile field is used only when the account field is empty. For example, account
            // "" and mobile "m" give "m", and when both are filled the account wins.
            viewBinding.etAliPayAccount.text.toString().ifEmpty { viewBinding.etAliPayMobileNum.text.toString() }
        } else {
            viewBinding.etBankCard.text.toString()
        }
        // On the bank form the card number is the required third field.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCard) || TextUtils.isEmpty(account)) {
            ToastUtil.showCenterToast(mActivity, mActivity.getString(R.string.str_enter_all_info))
            return
        }
        // Missing fields are reported before a bad ID format, and both before the agreement check.
        if (!AccountCheckUtil.isIdCardCorrect(idCard)) {
            ToastUtil.showCenterToast(mActivity, mActivity.getString(R.string.str_enter_correct_id_card))
            return
        }
        if (!viewBinding.ivCheckPrivacyAgreement.isChecked) {
            ToastUtil.showCenterToast(mActivity, mActivity.getString(R.string.str_check_privacy_agreement))
            return
        }
        if (isAliPay) {
            // The values are stored before the Alipay request, so a later call to openAuthScheme
            // sends them again unchanged.
            aliPayName = name
            aliPayIdCard = idCard
            aliPayAccount = account
            openAuthScheme()
        } else {
            // The bank route calls the listener directly, without any Alipay step.
            mListener.submitToIdentity(name, idCard, account, AccountCheckUtil.getIdCardGender(idCard))
        }
    }

    /**
     * Asks Alipay for an auth code off the main thread and submits the last checked Alipay form
     * with it. Also called again by the screen after a failed Alipay check.
     */
    fun openAuthScheme() {
        // Nothing happens until an Alipay form has passed submit, because aliPayIdCard stays empty
        // until then.
        if (aliPayIdCard.isEmpty()) return
        val authInfo = "apiname=com.alipay.account.auth&auth_type=AUTHACCOUNT&scope=kuaijie" +
                "&scheme=${Constants.AliPayInfo.SCHEME}&target_id=${System.currentTimeMillis()}"
        Thread {
            // authV2 blocks until the user finishes in Alipay, which is why it runs off the main
            // thread.
            val authCode = Constants.AliPayInfo.authCode(AuthTask(mActivity).authV2(authInfo, true))
            mActivity.runOnUiThread {
                // A null or empty code is dropped without a message. The isFinishing check skips
                // the listener once the activity is closing.
                if (!authCode.isNullOrEmpty() && !mActivity.isFinishing) {
                    mListener.submitToAliPayIdentity(
                        authCode, aliPayName, aliPayIdCard, aliPayAccount,
                        AccountCheckUtil.getIdCardGender(aliPayIdCard)
                    )
                }
            }
        }.start()
    }
}
