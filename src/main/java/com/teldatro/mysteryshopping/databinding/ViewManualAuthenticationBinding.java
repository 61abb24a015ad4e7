/*
 * Gives typed access to the twelve named children of the view_manual_authentication layout: four
 * EditTexts, a CheckBox, a LinearLayout and six TextViews. The inflate overloads build the layout
 * and pass it to bind. bind looks up every required child in a fixed order and either returns a
 * holder with all of them or throws, naming the first one it could not find. Every field is final
 * and set once in the private constructor, so a holder keeps referring to the views it was bound
 * from.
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

public final class ViewManualAuthenticationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etBankCard;

  @NonNull
  public final EditText etCertificateName;

  @NonNull
  public final EditText etCertificateNum;

  @NonNull
  public final EditText etOtherRemark;

  /**
   * Typed as a CheckBox, so callers read and change its checked state through CheckBox methods on
   * this field.
   */
  @NonNull
  public final CheckBox ivCheckPrivacyAgreement;

  /**
   * Bound on its own like the other children; bind does not check whether the privacy text views
   * sit inside this container.
   */
  @NonNull
  public final LinearLayout llPrivacyAgreement;

  @NonNull
  public final TextView tvPrivacyAgreement;

  @NonNull
  public final TextView tvPrivacyAgreement1;

  @NonNull
  public final TextView tvPrivacyAgreement2;

  @NonNull
  public final TextView tvSelectCertificate;

  @NonNull
  public final TextView tvSelectManualAuthenticationReason;

  @NonNull
  public final TextView tvSubmitAuthentication;

  /**
   * Private, so instances come only from bind, after each of the twelve lookups has returned a
   * non-null view.
   */
  private ViewManualAuthenticationBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etBankCard, @NonNull EditText etCertificateName,
      @NonNull EditText etCertificateNum, @NonNull EditText etOtherRemark,
      @NonNull CheckBox ivCheckPrivacyAgreement, @NonNull LinearLayout llPrivacyAgreement,
      @NonNull TextView tvPrivacyAgreement, @NonNull TextView tvPrivacyAgreement1,
      @NonNull TextView tvPrivacyAgreement2, @NonNull TextView tvSelectCertificate,
      @NonNull TextView tvSelectManualAuthenticationReason,
      @NonNull TextView tvSubmitAuthentication) {
    this.rootView = rootView;
    this.etBankCard = etBankCard;
    this.etCertificateName = etCertificateName;
    this.etCertificateNum = etCertificateNum;
    this.etOtherRemark = etOtherRemark;
    this.ivCheckPrivacyAgreement = ivCheckPrivacyAgreement;
    this.llPrivacyAgreement = llPrivacyAgreement;
    this.tvPrivacyAgreement = tvPrivacyAgreement;
    this.tvPrivacyAgreement1 = tvPrivacyAgreement1;
    this.tvPrivacyAgreement2 = tvPrivacyAgreement2;
    this.tvSelectCertificate = tvSelectCertificate;
    this.tvSelectManualAuthenticationReason = tvSelectManualAuthenticationReason;
    this.tvSubmitAuthentication = tvSubmitAuthentication;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewManualAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to turn them into
    // LayoutParams, so they are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewManualAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so that the parent only provides LayoutParams. The
    // optional addView below then attaches the view, and that step needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_manual_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewManualAuthenticationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first failure, so if several views are absent
    // only the earliest one in this sequence is reported.
    missingId: {
      id = R.id.et_bank_card;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      // It returns null when nothing matches or when the root is not a ViewGroup.
      EditText etBankCard = ViewBindings.findChildViewById(rootView, id);
      if (etBankCard == null) {
        break missingId;
      }

      id = R.id.et_certificate_name;
      EditText etCertificateName = ViewBindings.findChildViewById(rootView, id);
      if (etCertificateName == null) {
        break missingId;
      }

      id = R.id.et_certificate_num;
      EditText etCertificateNum = ViewBindings.findChildViewById(rootView, id);
      if (etCertificateNum == null) {
        break missingId;
      }

      id = R.id.et_other_remark;
      EditText etOtherRemark = ViewBindings.findChildViewById(rootView, id);
      if (etOtherRemark == null) {
        break missingId;
      }

      id = R.id.iv_check_privacy_agreement;
      // The result type comes from the variable, so a view with this id that is not a CheckBox
      // fails with a ClassCastException here instead of the missing-view message.
      CheckBox ivCheckPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.ll_privacy_agreement;
      LinearLayout llPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyAgreement == null) {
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

      id = R.id.tv_select_certificate;
      TextView tvSelectCertificate = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCertificate == null) {
        break missingId;
      }

      id = R.id.tv_select_manual_authentication_reason;
      TextView tvSelectManualAuthenticationReason = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectManualAuthenticationReason == null) {
        break missingId;
      }

      id = R.id.tv_submit_authentication;
      TextView tvSubmitAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitAuthentication == null) {
        break missingId;
      }

      // Reached only after all twelve checks pass. The cast requires the layout's root to be a
      // LinearLayout, otherwise a ClassCastException is thrown.
      return new ViewManualAuthenticationBinding((LinearLayout) rootView, etBankCard,
          etCertificateName, etCertificateNum, etOtherRemark, ivCheckPrivacyAgreement,
          llPrivacyAgreement, tvPrivacyAgreement, tvPrivacyAgreement1, tvPrivacyAgreement2,
          tvSelectCertificate, tvSelectManualAuthenticationReason, tvSubmitAuthentication);
    }
    // Reached only through a break, so id holds the lookup that failed. For example, if
    // et_certificate_num is absent, id was last set to that id and the message ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
