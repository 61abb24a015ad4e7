/*
 * Form view for manual identity authentication that checks the entered details and passes them to
 * a caller-supplied listener. initialize finds the fields and passes the two selector texts and
 * the submit text to setSomeOnClickListeners; the edit texts are read only when submit is tapped.
 * In dealClickAction the submit branch runs its checks in order and, once all pass, hands seven
 * values to the listener through submitToAuthenticationCallback.
 */
package com.teldatro.mysteryshopping.widgets

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.teldatro.mysteryshopping.R
import com.teldatro.ui.base.BaseCustomView
import com.teldatro.utils.AccountCheckUtil
import com.teldatro.utils.ToastUtil

class ManualAuthenticationView(activity: Activity, private val mListener: (Int,Int,String,String,String,String,Int) -> Unit={_,_,_,_,_,_,_->}) : BaseCustomView(activity) {


    // Sent as the first listener argument, with mCertificate as the second; both start at -1.
    private var mAuthenticationReason=-1

    private var mCertificate=-1
    private var mCertificateName = ""
    private var mCertificateNum =""
    private var mBankCard = ""
    private var mRemark = ""

    private lateinit var tvSelectManualAuthenticationReason:TextView            // 选择需要人工认证的原因
    private lateinit var tvSelectCertificate:TextView                           // 选择证件
    private lateinit var etCertificateName:EditText
    private lateinit var etCertificateNum:EditText
    private lateinit var etBankCard:EditText
    private lateinit var etOtherRemark:EditText
    private lateinit var tvSubmitAuthentication:TextView
    // Submission is blocked with a toast while this box is unchecked.
    private lateinit var ivCheckPrivacyAgreement:CheckBox


    init {
        initialize()
    }

    override fun provideLayoutResourceID(): Int {
        return R.layout.view_manual_authentication
    }

    override fun initialize() {
        tvSelectManualAuthenticationReason=getRoot().findViewById(R.id.tv_select_manual_authentication_reason)
        tvSelectCertificate=getRoot().findViewById(R.id.tv_select_certificate)
        etCertificateName=getRoot().findViewById(R.id.et_certificate_name)
        etCertificateNum=getRoot().findViewById(R.id.et_certificate_num)
        etBankCard=getRoot().findViewById(R.id.et_bank_card)
        etOtherRemark=getRoot().findViewById(R.id.et_other_remark)
        tvSubmitAuthentication=getRoot().findViewById(R.id.tv_submit_authentication)
        ivCheckPrivacyAgreement = getRoot().findViewById(R.id.iv_check_privacy_agreement)
        setSomeOnClickListeners(tvSelectManualAuthenticationReason,tvSelectCertificate,tvSubmitAuthentication)
    }

    override fun onDestroy() {

    }

    override fun getThisChildObject(): Any {
        return this
    }

    override fun dealClickAction(viewToClick: View) {
        when(viewToClick){
            tvSelectManualAuthenticationReason->{

            }

            tvSelectCertificate->{

            }

            // Checks run in a fixed order and each failure shows one centered toast and returns,
            // so a tap reports only the first problem: empty field, bad ID number, then unchecked
            // agreement.
            tvSubmitAuthentication->{
                // Name, ID number and bank card are required; the remark may be empty and is then
                // sent as an empty string.
                if(TextUtils.isEmpty(etCertificateName.text.toString())||TextUtils.isEmpty(etCertificateNum.text.toString())||TextUtils.isEmpty(etBankCard.text.toString())){
                    ToastUtil.showCenterToast(mActivity,mActivity.getString(R.string.str_enter_all_info))
                    return
                }
                if(!AccountCheckUtil.isIdCardCorrect(etCertificateNum.text.toString())){
                    ToastUtil.showCenterToast(mActivity,mActivity.getString(R.string.str_enter_correct_id_card))
                    return
                }
                if(!ivCheckPrivacyAgreement.isChecked){
                    ToastUtil.showCenterToast(mActivity,mActivity.getString(R.string.str_check_privacy_agreement))
                    return
                }
                // Replaces anything assigned to the public property, so the constructor listener
                // always receives the submit.
                submitToAuthenticationCallback = mListener
                // Argument order: reason, certificate, name, ID number, bank card, remark, and the
                // gender AccountCheckUtil derives from the ID number.
                submitToAuthenticationCallback(mAuthenticationReason,mCertificate,etCertificateName.text.toString(),etCertificateNum.text.toString(),etBankCard.text.toString(),etOtherRemark.text.toString(),AccountCheckUtil.getIdCardGender(etCertificateNum.text.toString()))
            }
        }
    }

    var submitToAuthenticationCallback:(Int,Int,String,String,String,String,Int)->Unit={_,_,_,_,_,_,_->}
}
