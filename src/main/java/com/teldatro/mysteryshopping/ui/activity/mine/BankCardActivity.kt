/*
 * Shows the user's payout account screen, where either an Alipay account or a bank card is chosen
 * as the receiving account. On start the presenter loads the user's payment authentication info by
 * the mmkv "USER_ID", and getPayAuthenticationSuccess stores it in payAuthModel and paints the
 * selection icons, the Alipay login text and the grouped card number. Tapping an account row sends
 * its code to the presenter only when that account is already bound, and a successful update sets
 * RESULT_OK and closes. Tapping a bind view writes a "BANK_OR_ALIPAY" flag into mmkv, opens
 * IdentityAuthenticationActivity, and reloads the info when that screen returns RESULT_OK.
 */
package com.teldatro.mysteryshopping.ui.activity.mine

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.teldatro.model.user.PayAuthenticationModel
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.databinding.ActivityBankCardBinding
import com.teldatro.mysteryshopping.iview.IBankCardView
import com.teldatro.mysteryshopping.presenter.IBankCardPresenter
import com.teldatro.mysteryshopping.ui.activity.IdentityAuthenticationActivity
import com.teldatro.ui.base.mvp.BaseMvpActivity
import com.teldatro.utils.KeyboardUtils
import com.teldatro.utils.ToastUtil

class BankCardActivity : BaseMvpActivity<IBankCardView, IBankCardPresenter>(), IBankCardView {
    /**
     * Assigned in provideViewBindingView, so every other member that touches the views relies on
     * that call having run first.
     */
    private lateinit var viewBinding: ActivityBankCardBinding
    /**
     * 支付信息
     */
    private var payAuthModel: PayAuthenticationModel? = null
    override fun provideViewBindingView(): View {
        viewBinding = ActivityBankCardBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun provideContentViewId(): Int {
        return -1
    }

    override fun createPresenter(): IBankCardPresenter {
        return IBankCardPresenter()
    }

    override fun getIntentData(bundle: Bundle?) {}
    override fun initViews() {
        title = getString(R.string.str_beneficiary_account)
        // The reply arrives in getPayAuthenticationSuccess or getPayAuthenticationError; until it
        // succeeds payAuthModel stays null.
        presenter.getPayAuthentication(this, mmkv.decodeInt("USER_ID"))
    }

    override fun addEvents() {
        setSomeOnClickListeners(viewBinding.llAliPay,viewBinding.llBankCard, viewBinding.tvBind,viewBinding.clBank)
    }

    override fun dealClickAction(v: View) {
        if (v === viewBinding.llAliPay) { //支付宝
            // A tap before the first successful load, or with no Alipay logonId, only shows the
            // toast. Otherwise the icons switch at once, before the presenter reports the outcome
            // of the update.
            if (payAuthModel != null && payAuthModel!!.alipayIdentityVo?.logonId != null) {
                viewBinding.ivAliPay.setImageResource(R.drawable.ic_shroff_account_selected)
                viewBinding.ivBankCard.setImageResource(R.drawable.ic_shroff_account_unselect)
                // "1" is the Alipay code from the payStatus legend used below; the bank card row
                // sends "2".
                presenter.updatePayAuthentication(
                    this, "1",
                    mmkv.decodeInt("USER_ID")
                )
            } else {
                ToastUtil.showCenterToast(this, getString(R.string.srt_plz_auth_ali_pay))
            }
        } else if (v === viewBinding.llBankCard) {
            if (payAuthModel != null && payAuthModel!!.identityVo?.bankCardNumber != null) {
                viewBinding.ivAliPay.setImageResource(R.drawable.ic_shroff_account_unselect)
                viewBinding.ivBankCard.setImageResource(R.drawable.ic_shroff_account_selected)
                presenter.updatePayAuthentication(
                    this, "2",
                    mmkv.decodeInt("USER_ID")
                )
            } else {
                ToastUtil.showCenterToast(this, getString(R.string.srt_plz_auth_bank_card))
            }
        }
        else if(v === viewBinding.tvBind){
            // "1 支付宝, 2银行卡, 0未绑定"
            if (payAuthModel?.payStatus == null) {
                // With payStatus null, because nothing has loaded yet or the server sent none, 0
                // is written; otherwise 1, the Alipay code.
                mmkv.encode("BANK_OR_ALIPAY", 0)
            } else {
                mmkv.encode("BANK_OR_ALIPAY", 1)
            }
            // On RESULT_OK the info is fetched again, and this screen's own result is set to OK
            // without finishing, so its caller still sees a change if the user then leaves with
            // back.
            readyGoForResult(IdentityAuthenticationActivity::class.java){resultCode, data ->
                if (resultCode == RESULT_OK) {
                    presenter.getPayAuthentication(
                        this, mmkv.decodeInt("USER_ID")
                    )
                    setResult(RESULT_OK)
                }
            }
        }
        else if(v===viewBinding.clBank){
            // "1 支付宝, 2银行卡, 0未绑定"
            if (payAuthModel?.payStatus == null) {
                // Same rule as the Alipay bind view, but a loaded status writes 2, the bank card
                // code.
                mmkv.encode("BANK_OR_ALIPAY", 0)
            } else {
                mmkv.encode("BANK_OR_ALIPAY", 2)
            }
            readyGoForResult(IdentityAuthenticationActivity::class.java){resultCode, data ->
                if (resultCode == RESULT_OK) {
                    presenter.getPayAuthentication(
                        this, mmkv.decodeInt("USER_ID")
                    )
                    setResult(RESULT_OK)
                }
            }
        }
    }


    /**
     * Back is routed through onBackPressed so the keyboard is dealt with before finishing; other
     * keys return false without calling the superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed()
            return true
        }
        return false
    }

    override fun onBackPressed() {
        // The input method is toggled only while the keyboard is showing, so leaving with it
        // hidden does not bring it up.
        if (KeyboardUtils.isSoftShowing(this)) {
            KeyboardUtils.toggleInputMethods(this)
        }
        finish()
    }

    override fun getPayAuthenticationSuccess(model: PayAuthenticationModel) {
        payAuthModel = model
        // "1 支付宝, 2银行卡, 0未绑定"
        if (model.payStatus == 1) {
            viewBinding.ivAliPay.setImageResource(R.drawable.ic_shroff_account_selected)
            viewBinding.ivBankCard.setImageResource(R.drawable.ic_shroff_account_unselect)
        } else if (model.payStatus == 2) {
            viewBinding.ivAliPay.setImageResource(R.drawable.ic_shroff_account_unselect)
            viewBinding.ivBankCard.setImageResource(R.drawable.ic_shroff_account_selected)
        } else {
            // Any other status, such as 0 or null, leaves both icons unselected.
            viewBinding.ivBankCard.setImageResource(R.drawable.ic_shroff_account_unselect)
            viewBinding.ivAliPay.setImageResource(R.drawable.ic_shroff_account_unselect)
        }
        // 支付宝账号信息
        if (model.alipayIdentityVo.logonId != null) {
            viewBinding.tvBind.setText(model.alipayIdentityVo.logonId)
            viewBinding.tvBind.setEnabled(false)
        } else {
            viewBinding.tvBind.setText(getString(R.string.str_bind_right_now))
            viewBinding.tvBind.setEnabled(true)
        }
        // 银行账号信息
        if (model.identityVo.bankCardNumber != null) {
            viewBinding.tvBankName.setText(model.identityVo.bankName)
            // A number shorter than 16 characters leaves its later groups short or empty. A
            // 19-digit "1234567890123456789" shows as "1234 5678 9012 3456 789"; a 16-digit number
            // leaves an empty fifth group and a trailing space.
            val cardNum1 = model.identityVo.bankCardNumber?.take(4)
            val cardNum2 = model.identityVo.bankCardNumber?.drop(4)?.take(4)
            val cardNum3 = model.identityVo.bankCardNumber?.drop(8)?.take(4)
            val cardNum4 = model.identityVo.bankCardNumber?.drop(12)?.take(4)
            val cardNum5 = model.identityVo.bankCardNumber?.drop(16)
            val bankCardNumStr = "$cardNum1 $cardNum2 $cardNum3 $cardNum4 $cardNum5"
            viewBinding.tvBankCardNum.setText(bankCardNumStr)
            // Disabling clBank stops the bank bind tap once a card number is known; the else
            // branch clears the number and enables it again.
            viewBinding.clBank.setEnabled(false)
        } else {
            viewBinding.tvBankName.setText(getString(R.string.srt_click_auth_bank_card))
            viewBinding.tvBankCardNum.setText("")
            viewBinding.clBank.setEnabled(true)
        }
    }

    /**
     * Only a toast is shown, so payAuthModel keeps whatever the last successful load stored and
     * the row taps go on checking that data.
     */
    override fun getPayAuthenticationError(errorMsg: String) {
        ToastUtil.showCenterToast(this, errorMsg)
    }

    override fun updatePayAuthenticationSuccess() {
        // RESULT_OK tells the caller that the chosen account changed before this screen closes.
        setResult(RESULT_OK)
        finish()
    }

    override fun updatePayAuthenticationError(errorMsg: String) {
        // The icons switched in dealClickAction stay as they are after a failed update.
        ToastUtil.showCenterToast(this, errorMsg)
    }
}
