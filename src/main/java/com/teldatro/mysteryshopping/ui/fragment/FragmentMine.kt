/*
 * Shows the signed-in user's profile page: account details, authentication state, coin and credit
 * figures, earnings totals and an unread-message badge, with each row opening a related screen.
 * Data is loaded in a fixed chain: requestDataRefresh or initView calls getUserInfo, whose success
 * callback fills the views and requests the earnings sum, whose success in turn requests the
 * message count. An error at any step shows a toast and ends the chain there. The isAuthentication
 * field, written only after user info arrives, decides where the authentication-related taps lead.
 * Results are also written to mmkv and the activity-scoped HomeViewModel for use elsewhere.
 */
package com.teldatro.mysteryshopping.ui.fragment

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.teldatro.model.earnings.EarningsSumModel
import com.teldatro.model.msg.MsgCountModel
import com.teldatro.model.user.UserInfoModel
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.databinding.FragmentMineBinding
import com.teldatro.mysteryshopping.iview.IFragmentMineView
import com.teldatro.mysteryshopping.livedata.observeOnce
import com.teldatro.mysteryshopping.presenter.IFragmentMinePresenter
import com.teldatro.mysteryshopping.ui.activity.IdentityAuthenticationActivity
import com.teldatro.mysteryshopping.ui.activity.mine.AboutUsActivity
import com.teldatro.mysteryshopping.ui.activity.mine.AccountSettingActivity
import com.teldatro.mysteryshopping.ui.activity.mine.AudioListActivity
import com.teldatro.mysteryshopping.ui.activity.mine.BankCardActivity
import com.teldatro.mysteryshopping.ui.activity.mine.CreditActivity
import com.teldatro.mysteryshopping.ui.activity.mine.EarningsDetailActivity
import com.teldatro.mysteryshopping.ui.activity.mine.GoldCoinActivity
import com.teldatro.mysteryshopping.ui.activity.mine.IdentifyDetailActivity
import com.teldatro.mysteryshopping.ui.activity.mine.MineMsgActivity
import com.teldatro.mysteryshopping.ui.activity.mine.UserInfoActivity
import com.teldatro.mysteryshopping.viewmodel.HomeViewModel
import com.teldatro.utils.ClipboardUtils
import com.teldatro.utils.PermissionUtil
import com.teldatro.utils.ToastUtil
import com.teldatro.utils.expand
import com.teldatro.utils.glide.GlideUtils
import com.teldatro.ui.base.mvp.BaseRefreshMvpFragment
import com.socks.library.KLog

class FragmentMine :
    BaseRefreshMvpFragment<IFragmentMineView, IFragmentMinePresenter>(),
    IFragmentMineView {

    /**
     * Stays false until the first successful user-info load, so taps made before then always lead
     * to the authentication flow.
     */
    private var isAuthentication: Boolean = false
    /**
     * Scoped to the host activity, so the same HomeViewModel instance is shared with that activity
     * and its other fragments.
     */
    private val viewModel: HomeViewModel by activityViewModels()
    private lateinit var viewBinding: FragmentMineBinding
    /**
     * Captured in initView and restored in the authenticated branch of getUserInfoSuccess; if that
     * method runs before initView, reading this lateinit field throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bankCardInfoColors: ColorStateList
    /**
     * Original bank card icon, kept so that it can be put back after the unauthenticated branch
     * swaps in the greyed-out drawable.
     */
    private var bankCardIcon: Drawable? = null

    override fun provideViewBindingLayoutResView(): View {
        viewBinding = FragmentMineBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun createPresenter() = IFragmentMinePresenter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getUserInfoSuccess posts to this same LiveData at its end, so a true value arriving here
        // comes either from this fragment or from elsewhere in the activity.
        viewModel.isAuthentication.observeOnce(viewLifecycleOwner) {
            if (it) {
                requestDataRefresh()
            }
        }
        // A true value means coins changed elsewhere, so the user info, which carries the coin
        // count, is reloaded.
        viewModel.readArticleAddCoin.observe(viewLifecycleOwner) {
            if (it) {
                requestDataRefresh()
            }
        }

    }


    override fun provideLayoutResourceID(): Int = -1

    override fun onEmptyWithClick() {

    }

    override fun onRetry() {

    }

    override fun initView() {
        enableRefresh(true, false)
        setSomeOnClickListeners(
            viewBinding.tvCopyTextInviteCode,
            viewBinding.tvAuthenticationRightNow,
            viewBinding.llIdentifyAuthentication,
            viewBinding.llMsg,
            viewBinding.llBankCard,
            viewBinding.llAccountSetting,
            viewBinding.llAboutUs,
            viewBinding.ivUserInfo,
            viewBinding.llReportFile,
            viewBinding.civImg,
            viewBinding.tvName,
            viewBinding.tvCreditTitle,
            viewBinding.tvCredit,
            viewBinding.tvGoldCoinTitle,
            viewBinding.tvGoldCoin,
            viewBinding.tvHotLine
        )
        expand(viewBinding.tvAuthenticationRightNow, 60, 60)
        expand(viewBinding.ivUserInfo, 100, 100)
        expand(viewBinding.tvCredit, 100, 100)
        expand(viewBinding.tvGoldCoin, 100, 100)
        // Takes the layout's original bank card text colours and icon before any load can replace
        // them.
        bankCardInfoColors = viewBinding.tvBankCardInfo.textColors
        bankCardIcon = viewBinding.ivBankCard.drawable

        // When the stored login flag is false, nothing loads here and the views keep their layout
        // defaults.
        if (mmkv.decodeBool("IS_LOGIN")) {
            getUserInfo()
        }
    }

    private fun getUserInfo() {
        // The stored user id is an Int, converted to a String for this call, while the later
        // earnings and message calls pass it as an Int.
        getPresenter().getUserInfo(this, mmkv.decodeInt("USER_ID").toString())
    }

    override fun loadMoreData() {

    }

    override fun dealClickAction(v: View) {
        when (v) {
            // Copies whatever tvInviteCode shows at that moment, which is the last invitationCode
            // loaded by getUserInfoSuccess.
            viewBinding.tvCopyTextInviteCode -> {
                ClipboardUtils.copyText(mActivity, viewBinding.tvInviteCode.text)
                ToastUtil.showCenterToast(mActivity, mActivity.getString(R.string.already_copy))
            }
            // When authenticated, this label reads as the watch-detail entry, so a tap opens
            // earnings detail instead of starting authentication.
            viewBinding.tvAuthenticationRightNow -> {
                if (!isAuthentication) {
                    authenticationNow()
                } else {
                    startActivity(Intent(mActivity, EarningsDetailActivity::class.java))
                }

            }
            viewBinding.llIdentifyAuthentication -> {
                if (!isAuthentication) {
                    authenticationNow()
                } else {
                    readyGoForResult(IdentifyDetailActivity::class.java)
                }

            }
            viewBinding.llBankCard -> {
                // RESULT_OK reloads user info, so the bank card and payment flags are read again;
                // the returned Intent is ignored.
                readyGoForResult(BankCardActivity::class.java) { resultCode: Int, data: Intent? ->
                    if (RESULT_OK == resultCode) {
                        getUserInfo()
                    }
                }
            }
            viewBinding.llReportFile -> {
                // A returned file path is only logged; nothing else in this screen uses it.
                readyGoForResult(AudioListActivity::class.java) { resultCode: Int, data: Intent? ->
                    when (resultCode) {
                        RESULT_OK -> {
                            val filePath = data?.getStringExtra("SELECT_FILE_PATH")
                            KLog.d("FragmentMine", "path ======$filePath")
                        }
                    }
                }
            }
            viewBinding.llMsg -> {
                readyGoForResult(MineMsgActivity::class.java) { resultCode: Int, data: Intent? ->
                    if (RESULT_OK == resultCode) {
                        getUserInfo()
                    }
                }
            }
            viewBinding.llAccountSetting -> {
                startActivity(Intent(mActivity, AccountSettingActivity::class.java))
            }
            viewBinding.llAboutUs -> {
                readyGo(AboutUsActivity::class.java)
            }
            viewBinding.civImg, viewBinding.tvName, viewBinding.ivUserInfo -> {
                readyGoForResult(UserInfoActivity::class.java) { resultCode: Int, data: Intent? ->
                    if (RESULT_OK == resultCode) {
                        getUserInfo()
                    }
                }
            }
            viewBinding.tvCreditTitle,viewBinding.tvCredit->{
                readyGo(CreditActivity::class.java)
            }
            viewBinding.tvGoldCoinTitle,viewBinding.tvGoldCoin->{
                // Unlike the other screens that return a result, a RESULT_OK here calls
                // setRefresh(true) and does not call getUserInfo directly.
                readyGoForResult(GoldCoinActivity::class.java) { resultCode: Int, data: Intent? ->
                    if (resultCode == RESULT_OK) {
                        setRefresh(true)
                    }
                }
            }
            viewBinding.tvHotLine ->{
                // If the permission is already held, the dialer opens at once. Otherwise it is
                // requested first: a grant opens the dialer and a denial shows a toast.
                if (!PermissionUtil.havePermission(mActivity,Manifest.permission.CALL_PHONE)){
                    requestPermission(Manifest.permission.CALL_PHONE){
                        if (it){
                            callPhone()
                        }else{
                            ToastUtil.showCenterToast(mActivity, getString(R.string.str_plz_allow_call_phone_permission))
                        }
                    }
                }else{
                    callPhone()
                }
            }
        }
    }

    private fun callPhone(){
        // ACTION_DIAL opens the dialer with the number filled in; the user still has to press
        // call.
        val intent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:400-000-0000")
        }
        startActivity(intent)
    }

    /**
     * Both the status label and the identity row use this when the user is not authenticated;
     * RESULT_OK reloads user info so that the new authentication state is shown.
     */
    private fun authenticationNow() {
        readyGoForResult(IdentityAuthenticationActivity::class.java) { resultCode: Int, data: Intent? ->
            if (resultCode == RESULT_OK) {
                getUserInfo()
            }
        }
    }

    override fun requestDataRefresh() {
        getUserInfo()
    }


    override fun getUserInfoSuccess(t: UserInfoModel) {
        setRefresh(false)

        // When there is no picture URL, a bundled drawable is shown as the avatar.
        if (t.picture == null) {
            GlideUtils.load(viewBinding.civImg, R.drawable.ic_login_top_bg_big)
        } else {
            GlideUtils.load(viewBinding.civImg, t.picture!!)
        }
        isAuthentication = t.authentication
        // BANK_OR_ALIPAY is 0 when neither is set, 1 for bank only and 2 for Alipay only. When
        // both are true, none of these branches runs and the stored value stays as it was.
        if (!t.aliPayAuthentication && !t.bankAuthentication) {
            mmkv.encode("BANK_OR_ALIPAY", 0)
        }
        if (t.aliPayAuthentication && !t.bankAuthentication) {
            mmkv.encode("BANK_OR_ALIPAY", 2)
        }
        if (!t.aliPayAuthentication && t.bankAuthentication) {
            mmkv.encode("BANK_OR_ALIPAY", 1)
        }

        // The masking assumes mobilePhone has at least seven characters, or replaceRange throws. It
        // replaces characters 3–6, so "13812345678" becomes "138****5678".
        if (t.showName.isNullOrEmpty()) {
            // no display name: show the phone number with its middle digits masked
            viewBinding.tvName.text = t.mobilePhone.replaceRange(
                3,
                7,
                "****"
            )
        } else {
            viewBinding.tvName.text = t.showName
        }
        // A null coin shows "0" but skips the COIN write, so the stored value from an earlier load
        // remains.
        if (null != t.coin) {
            viewBinding.tvGoldCoin.text = t.coin.toString()
            mmkv.encode("COIN", t.coin.toString())
        } else {
            viewBinding.tvGoldCoin.text = "0"
        }
        if (null != t.creditScore) {
            viewBinding.tvCredit.text = t.creditScore.toString()
        } else {
            viewBinding.tvCredit.text = "0"
        }
        viewBinding.tvInviteCode.text = t.invitationCode
        // The invite code is pushed three ways: into the view, into the shared view model and into
        // mmkv.
        viewModel.inviteCode.postValue(t.invitationCode)
        mmkv.encode("INVITE_CODE", t.invitationCode)
        if (t.authentication) {
            // Authenticated users get a "watch detail" entry and the enabled icons. The bank card
            // row greyed out by the unauthenticated branch is restored to its original look.
            viewBinding.tvAuthenticationRightNow.text = getString(R.string.str_watch_detail)
            viewBinding.tvAuthenticationRightNow.setTextColor(ContextCompat.getColor(mActivity,R.color.color_FFD6AD1F))
            viewBinding.tvIdentifyAuthenticationRightNowTips.text = ""
            viewBinding.ivIdentifyAuthenticationRightNow.setImageResource(R.drawable.ic_user_authentication)
            viewBinding.tvReportFile.setTextColor(ContextCompat.getColor(mActivity,R.color.black))
            viewBinding.ivReportFile.setImageResource(R.drawable.ic_report_file_available)
            viewBinding.ivMsg.setImageResource(R.drawable.ic_msg_available)
            viewBinding.tvBankCardInfo.setTextColor(bankCardInfoColors)
            viewBinding.ivBankCard.setImageDrawable(bankCardIcon)
        } else {
            viewBinding.tvAuthenticationRightNow.text =
                getString(R.string.str_authentication_right_now)
            viewBinding.tvAuthenticationRightNow.setTextColor(ContextCompat.getColor(mActivity,R.color.color_FF9B9B9B))
            viewBinding.tvIdentifyAuthenticationRightNowTips.text =
                getString(R.string.str_identify_authentication)
            viewBinding.ivIdentifyAuthenticationRightNow.setImageResource(R.drawable.ic_warning)
            viewBinding.tvReportFile.setTextColor(ContextCompat.getColor(mActivity,R.color.color_FFB2B2B2))
            viewBinding.ivReportFile.setImageResource(R.drawable.ic_report_file_unavailable)
            viewBinding.tvBankCardInfo.setTextColor(ContextCompat.getColor(mActivity,R.color.color_FFB2B2B2))
            viewBinding.ivBankCard.setImageResource(R.drawable.ic_bank_card_unavailable)
            viewBinding.ivMsg.setImageResource(R.drawable.ic_msg_unavailable)
        }
        // Resets all four income figures to 0 before the earnings request is sent, so old amounts
        // are not left on screen; if that request fails, they stay at 0.
        viewBinding.tvIncome.text =
            getString(R.string.str_income, "0")
        viewBinding.tvLastMonthIncome.text =
            getString(
                R.string.str_income,
                "0"
            )
        viewBinding.tvThisMonthIncome.text =
            getString(R.string.str_income, "0")
        viewBinding.tvWaitIncome.text =
            getString(R.string.str_income, "0")
        // postValue delivers the value on the main thread later, so observers of isAuthentication
        // see it after this method returns.
        viewModel.isAuthentication.postValue(isAuthentication)
        mmkv.encode("IS_AUTHENTICATION", isAuthentication)
        mmkv.encode("MOBILE_PHONE",t.mobilePhone)
        // Next link in the load chain; it runs only after user info succeeds.
        getPresenter().getEarningsSum(
            this,
            mmkv.decodeInt("USER_ID")
        )
    }

    override fun getUserInfoError(errorMsg: String) {
        // Ends the refresh indicator; the earnings and message-count requests are not sent.
        setRefresh(false)
        ToastUtil.showCenterToast(mActivity, errorMsg)
    }

    override fun getEarningsSumSuccess(t: EarningsSumModel) {
        viewBinding.tvIncome.text =
            getString(R.string.str_income, t.summary.toString())
        viewBinding.tvLastMonthIncome.text =
            getString(R.string.str_income, t.accumulatedAmountOfLastMonth.toString())
        viewBinding.tvThisMonthIncome.text =
            getString(R.string.str_income, t.monthlyAccumulatedAmount.toString())
        viewBinding.tvWaitIncome.text =
            getString(R.string.str_income, t.amountToBeRecorded.toString())
        // Last link: the message count is requested only after earnings load successfully.
        getPresenter().getMsgCount(this, mmkv.decodeInt("USER_ID"))
    }

    override fun getEarningsSumError(errorMsg: String) {
        ToastUtil.showCenterToast(mActivity, errorMsg)
    }

    override fun getMsgCountSuccess(model: MsgCountModel) {
        // The badge replaces the icon for any positive count. For example, 5 shows "5" and 150
        // shows the str_more_than_99 text. A count of zero or less brings back the plain icon and
        // hides the badge.
        if (model.msgCount > 0) {
            viewBinding.ivMsg.visibility = View.GONE
            viewBinding.tvMsgCount.visibility = View.VISIBLE
            if (model.msgCount > 99) {
                viewBinding.tvMsgCount.text = getString(R.string.str_more_than_99)
            } else {
                viewBinding.tvMsgCount.text = model.msgCount.toString()
            }
            // Tells the activity through the shared view model whether there are unread messages,
            // so other views can show a marker.
            viewModel.isHaveUnReadMsg.postValue(true)
        } else {
            viewBinding.ivMsg.visibility = View.VISIBLE
            viewBinding.tvMsgCount.visibility = View.GONE
            viewModel.isHaveUnReadMsg.postValue(false)
        }
    }

    override fun getMsgCountError(errorMsg: String) {
        ToastUtil.showCenterToast(mActivity, errorMsg)
    }


}
