/*
 * Loads and shows the stored user's identity verification details. initViews sets the title and
 * asks the presenter once for the record, by the user id held in mmkv. The presenter replies
 * through either the success or the error callback. Success fills in the name, the ID number and
 * the verification method label, while error only shows a toast.
 */
package com.teldatro.mysteryshopping.ui.activity.mine

import android.os.Bundle
import android.view.View
import com.teldatro.model.user.IdentifyUserInfoModel
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.databinding.ActivityIdentifyDetailBinding
import com.teldatro.mysteryshopping.iview.IIdentifyDetailView
import com.teldatro.mysteryshopping.presenter.IIdentifyDetailPresenter
import com.teldatro.ui.base.mvp.BaseMvpActivity
import com.teldatro.utils.ToastUtil

/**
 * 身份认证信息
 **/
class IdentifyDetailActivity : BaseMvpActivity<IIdentifyDetailView, IIdentifyDetailPresenter>(), IIdentifyDetailView {

    private lateinit var viewBinding: ActivityIdentifyDetailBinding

    override fun createPresenter(): IIdentifyDetailPresenter {
        return IIdentifyDetailPresenter()
    }

    override fun provideViewBindingView(): View {
        viewBinding = ActivityIdentifyDetailBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun initViews() {
        setTitle(getString(R.string.str_identify_authenticate))

        // This is the only request, made once when the views are set up, with no retry or refresh
        // path.
        presenter.getVerifyIdentityInfo(this, mmkv.decodeInt("USER_ID"))
    }

    override fun getVerifyIdentityInfoSuccess(model: IdentifyUserInfoModel) {
        viewBinding.run {
            tvUserName.text = model.identityCardName
            tvIdNum.text = model.identityCardNumber
            // Status 1 and 2 each map to a single label, and 3 shows both labels joined by a
            // slash, bank card first; any other value leaves tvAuthType as it was.
            when(model.verifyIdentityStatus){
                1 -> {
                    tvAuthType.text = getString(R.string.str_ali_pay)
                }

                2 -> {
                    tvAuthType.text = getString(R.string.str_bank_card)
                }

                3 -> {
                    tvAuthType.text = "${getString(R.string.str_bank_card)}/${getString(R.string.str_ali_pay)}"
                }
            }
        }
    }

    /**
     * On error the fields keep whatever they held before, and only the message is shown.
     */
    override fun getVerifyIdentityInfoError(errorMsg: String) {
        ToastUtil.showCenterToast(this, errorMsg)
    }

    override fun addEvents() {

    }

    override fun dealClickAction(v: View?) {

    }

    override fun getIntentData(bundle: Bundle?) {

    }

    override fun provideContentViewId(): Int {
        return -1
    }
}
