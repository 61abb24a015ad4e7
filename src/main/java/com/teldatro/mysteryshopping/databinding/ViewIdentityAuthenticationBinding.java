/*
 * Holds direct references to fourteen views inside the view_identity_authentication layout, whose
 * root is a LinearLayout: five EditTexts, a CheckBox, a nested LinearLayout and seven TextViews.
 * inflate builds the tree and then calls bind, and bind also accepts a tree that was inflated
 * elsewhere. bind resolves all fourteen ids once, in a fixed order, and passes them to the private
 * constructor, which keeps them in final fields. The binding therefore does not notice views that
 * are later removed or replaced. getRoot returns the view passed to bind.
 */
package com.teldatro.mysteryshopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatro.mysteryshopping.R;

public final class ViewIdentityAuthenticationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAliPayAccount;

  @NonNull
  public final EditText etAliPayMobileNum;

  @NonNull
  public final EditText etBankCard;

  @NonNull
  public final EditText etIdCard;

  @NonNull
  public final EditText etName;

  /**
   * Typed as a CheckBox, so its checked state can be read or set directly without a cast.
   */
  @NonNull
  public final CheckBox ivCheckPrivacyAgreement;

  /**
   * A LinearLayout found below the root. It is a different object from rootView, even though both
   * have the same type.
   */
  @NonNull
  public final LinearLayout llPrivacyAgreement;

  @NonNull
  public final TextView tvAlipayAuth;

  @NonNull
  public final TextView tvBankAuth;

  @NonNull
  public final TextView tvManualAuthentication;

  @NonNull
  public final TextView tvPrivacyAgreement;

  @NonNull
  public final TextView tvPrivacyAgreement1;

  @NonNull
  public final TextView tvPrivacyAgreement2;

  @NonNull
  public final TextView tvSubmit;

  private ViewIdentityAuthenticationBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etAliPayAccount, @NonNull EditText etAliPayMobileNum,
      @NonNull EditText etBankCard, @NonNull EditText etIdCard, @NonNull EditText etName,
      @NonNull CheckBox ivCheckPrivacyAgreement, @NonNull LinearLayout llPrivacyAgreement,
      @NonNull TextView tvAlipayAuth, @NonNull TextView tvBankAuth,
      @NonNull TextView tvManualAuthentication, @NonNull TextView tvPrivacyAgreement,
      @NonNull TextView tvPrivacyAgreement1, @NonNull TextView tvPrivacyAgreement2,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etAliPayAccount = etAliPayAccount;
    this.etAliPayMobileNum = etAliPayMobileNum;
    this.etBankCard = etBankCard;
    this.etIdCard = etIdCard;
    this.etName = etName;
    this.ivCheckPrivacyAgreement = ivCheckPrivacyAgreement;
    this.llPrivacyAgreement = llPrivacyAgreement;
    this.tvAlipayAuth = tvAlipayAuth;
    this.tvBankAuth = tvBankAuth;
    this.tvManualAuthentication = tvManualAuthentication;
    this.tvPrivacyAgreement = tvPrivacyAgreement;
    this.tvPrivacyAgreement1 = tvPrivacyAgreement1;
    this.tvPrivacyAgreement2 = tvPrivacyAgreement2;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIdentityAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no LayoutParams from a parent and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIdentityAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is never allowed to attach, so a given parent only supplies LayoutParams.
    // Attaching happens in addView below, which requires a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.view_identity_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIdentityAuthenticationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The fourteen lookups run in the order the fields are declared, and the first null ends the
    // block. For example, in a layout missing both et_bank_card and tv_submit, et_ali_pay_account
    // and et_ali_pay_mobile_num are found, et_bank_card fails, and only et_bank_card is reported;
    // the later eleven lookups never run.
    missingId: {
      id = R.id.et_ali_pay_account;
      EditText etAliPayAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAliPayAccount == null) {
        break missingId;
      }

      id = R.id.et_ali_pay_mobile_num;
      EditText etAliPayMobileNum = ViewBindings.findChildViewById(rootView, id);
      if (etAliPayMobileNum == null) {
        break missingId;
      }

      id = R.id.et_bank_card;
      EditText etBankCard = ViewBindings.findChildViewById(rootView, id);
      if (etBankCard == null) {
        break missingId;
      }

      id = R.id.et_id_card;
      EditText etIdCard = ViewBindings.findChildViewById(rootView, id);
      if (etIdCard == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      // The lookup result is typed as a CheckBox, so an id'd view of an incompatible type fails
      // with ClassCastException rather than being reported as missing.
      id = R.id.iv_check_privacy_agreement;
      CheckBox ivCheckPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckPrivacyAgreement == null) {
        break missingId;
      }

      // This is found among the root's descendants and is not the root itself, so it needs its own
      // id in the layout.
      id = R.id.ll_privacy_agreement;
      LinearLayout llPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.tv_alipay_auth;
      TextView tvAlipayAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvAlipayAuth == null) {
        break missingId;
      }

      id = R.id.tv_bank_auth;
      TextView tvBankAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvBankAuth == null) {
        break missingId;
      }

      id = R.id.tv_manual_authentication;
      TextView tvManualAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (tvManualAuthentication == null) {
        break missingId;
      }

      id = R.id.tv_privacy_agreement;
      TextView tvPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.tv_privacy_agreement1;
      TextView tvPrivacyAgreement1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyAgreement1 == null) {
        break missingId;
      }

      id = R.id.tv_privacy_agreement2;
      TextView tvPrivacyAgreement2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyAgreement2 == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups have succeeded. The cast requires the layout root
      // to be a LinearLayout, or ClassCastException follows.
      return new ViewIdentityAuthenticationBinding((LinearLayout) rootView, etAliPayAccount,
          etAliPayMobileNum, etBankCard, etIdCard, etName, ivCheckPrivacyAgreement,
          llPrivacyAgreement, tvAlipayAuth, tvBankAuth, tvManualAuthentication, tvPrivacyAgreement,
          tvPrivacyAgreement1, tvPrivacyAgreement2, tvSubmit);
    }
    // id still holds the value from the failed step, and its resource name, of the form
    // package:id/et_bank_card, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
