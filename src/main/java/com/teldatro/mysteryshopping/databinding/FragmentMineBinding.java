/*
 * Keeps direct references to the views of the fragment_mine layout so callers can reach them
 * without repeated lookups. You get an instance from inflate, which builds the tree from
 * R.layout.fragment_mine and passes its root to bind, or from bind directly when a matching tree
 * already exists. bind looks up forty-five child views by id, one after another, and calls the
 * constructor only after every lookup has succeeded, so each public field is non-null for the life
 * of the instance. If an id is absent, bind stops at the first gap and throws a
 * NullPointerException naming that resource.
 */
package com.teldatro.mysteryshopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.teldatro.mysteryshopping.R;
import com.teldatro.widget.StateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Implements ViewBinding; getRoot may return the narrower RelativeLayout because Java allows
 * covariant return types on overrides.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * Reached only through getRoot; it is the same View object that was passed to bind, so changes
   * made through either reference affect the same tree.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field points at a view somewhere below rootView, found by id in bind; all are
   * final and set once, so they keep pointing at the same views even if the tree is rearranged
   * later.
   */
  @NonNull
  public final ShapeableImageView civImg;

  @NonNull
  public final ImageView ivAboutUs;

  @NonNull
  public final ImageView ivAccountSetting;

  @NonNull
  public final ImageView ivBankCard;

  @NonNull
  public final ImageView ivIdentifyAuthenticationRightNow;

  @NonNull
  public final ImageView ivMsg;

  @NonNull
  public final ImageView ivReportFile;

  @NonNull
  public final ImageView ivUserInfo;

  @NonNull
  public final ConstraintLayout llAboutUs;

  @NonNull
  public final ConstraintLayout llAccountSetting;

  @NonNull
  public final ConstraintLayout llBankCard;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final ConstraintLayout llIdentifyAuthentication;

  @NonNull
  public final ConstraintLayout llMsg;

  @NonNull
  public final ConstraintLayout llReportFile;

  @NonNull
  public final RecyclerView recycleview;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final StateView stateview;

  @NonNull
  public final TextView tvAboutUs;

  @NonNull
  public final TextView tvAccountSetting;

  @NonNull
  public final TextView tvAuthenticationRightNow;

  @NonNull
  public final TextView tvBankCardInfo;

  @NonNull
  public final TextView tvBeneficiaryAccount;

  @NonNull
  public final TextView tvCopyTextInviteCode;

  @NonNull
  public final TextView tvCredit;

  @NonNull
  public final TextView tvCreditTitle;

  @NonNull
  public final TextView tvGoldCoin;

  @NonNull
  public final TextView tvGoldCoinTitle;

  @NonNull
  public final TextView tvHotLine;

  @NonNull
  public final TextView tvIdentifyAuthenticationRightNowTips;

  @NonNull
  public final TextView tvIncome;

  @NonNull
  public final TextView tvInviteCode;

  @NonNull
  public final TextView tvLastMonthIncome;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvMsgCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReportFile;

  @NonNull
  public final TextView tvTextIdentifyAuthentication;

  @NonNull
  public final TextView tvTextLastMonthIncome;

  @NonNull
  public final TextView tvTextThisMonthIncome;

  @NonNull
  public final TextView tvTextWaitIncome;

  @NonNull
  public final TextView tvThisMonthIncome;

  @NonNull
  public final TextView tvTitleTotalIncome;

  @NonNull
  public final TextView tvWaitIncome;

  /**
   * Declared as plain View, so any view class under R.id.view_divider is accepted without a type
   * failure.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Private, so instances come only from bind or the inflate overloads that call it; it checks
   * nothing itself and relies on bind having proven every argument non-null. Arguments are
   * positional and many share a type, so the call in bind must follow this exact order: swapping
   * two TextView arguments would still compile but would put the wrong view in each field.
   */
  private FragmentMineBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView civImg, @NonNull ImageView ivAboutUs,
      @NonNull ImageView ivAccountSetting, @NonNull ImageView ivBankCard,
      @NonNull ImageView ivIdentifyAuthenticationRightNow, @NonNull ImageView ivMsg,
      @NonNull ImageView ivReportFile, @NonNull ImageView ivUserInfo,
      @NonNull ConstraintLayout llAboutUs, @NonNull ConstraintLayout llAccountSetting,
      @NonNull ConstraintLayout llBankCard, @NonNull ConstraintLayout llContent,
      @NonNull ConstraintLayout llIdentifyAuthentication, @NonNull ConstraintLayout llMsg,
      @NonNull ConstraintLayout llReportFile, @NonNull RecyclerView recycleview,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull StateView stateview,
      @NonNull TextView tvAboutUs, @NonNull TextView tvAccountSetting,
      @NonNull TextView tvAuthenticationRightNow, @NonNull TextView tvBankCardInfo,
      @NonNull TextView tvBeneficiaryAccount, @NonNull TextView tvCopyTextInviteCode,
      @NonNull TextView tvCredit, @NonNull TextView tvCreditTitle, @NonNull TextView tvGoldCoin,
      @NonNull TextView tvGoldCoinTitle, @NonNull TextView tvHotLine,
      @NonNull TextView tvIdentifyAuthenticationRightNowTips, @NonNull TextView tvIncome,
      @NonNull TextView tvInviteCode, @NonNull TextView tvLastMonthIncome, @NonNull TextView tvMsg,
      @NonNull TextView tvMsgCount, @NonNull TextView tvName, @NonNull TextView tvReportFile,
      @NonNull TextView tvTextIdentifyAuthentication, @NonNull TextView tvTextLastMonthIncome,
      @NonNull TextView tvTextThisMonthIncome, @NonNull TextView tvTextWaitIncome,
      @NonNull TextView tvThisMonthIncome, @NonNull TextView tvTitleTotalIncome,
      @NonNull TextView tvWaitIncome, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.civImg = civImg;
    this.ivAboutUs = ivAboutUs;
    this.ivAccountSetting = ivAccountSetting;
    this.ivBankCard = ivBankCard;
    this.ivIdentifyAuthenticationRightNow = ivIdentifyAuthenticationRightNow;
    this.ivMsg = ivMsg;
    this.ivReportFile = ivReportFile;
    this.ivUserInfo = ivUserInfo;
    this.llAboutUs = llAboutUs;
    this.llAccountSetting = llAccountSetting;
    this.llBankCard = llBankCard;
    this.llContent = llContent;
    this.llIdentifyAuthentication = llIdentifyAuthentication;
    this.llMsg = llMsg;
    this.llReportFile = llReportFile;
    this.recycleview = recycleview;
    this.smartRefreshLayout = smartRefreshLayout;
    this.stateview = stateview;
    this.tvAboutUs = tvAboutUs;
    this.tvAccountSetting = tvAccountSetting;
    this.tvAuthenticationRightNow = tvAuthenticationRightNow;
    this.tvBankCardInfo = tvBankCardInfo;
    this.tvBeneficiaryAccount = tvBeneficiaryAccount;
    this.tvCopyTextInviteCode = tvCopyTextInviteCode;
    this.tvCredit = tvCredit;
    this.tvCreditTitle = tvCreditTitle;
    this.tvGoldCoin = tvGoldCoin;
    this.tvGoldCoinTitle = tvGoldCoinTitle;
    this.tvHotLine = tvHotLine;
    this.tvIdentifyAuthenticationRightNowTips = tvIdentifyAuthenticationRightNowTips;
    this.tvIncome = tvIncome;
    this.tvInviteCode = tvInviteCode;
    this.tvLastMonthIncome = tvLastMonthIncome;
    this.tvMsg = tvMsg;
    this.tvMsgCount = tvMsgCount;
    this.tvName = tvName;
    this.tvReportFile = tvReportFile;
    this.tvTextIdentifyAuthentication = tvTextIdentifyAuthentication;
    this.tvTextLastMonthIncome = tvTextLastMonthIncome;
    this.tvTextThisMonthIncome = tvTextThisMonthIncome;
    this.tvTextWaitIncome = tvTextWaitIncome;
    this.tvThisMonthIncome = tvThisMonthIncome;
    this.tvTitleTotalIncome = tvTitleTotalIncome;
    this.tvWaitIncome = tvWaitIncome;
    this.viewDivider = viewDivider;
  }

  /**
   * Does no lookup, so repeated calls return the same view that bind received.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so LayoutInflater has nothing to build LayoutParams from and the root's
   * layout_ attributes from the XML are dropped; the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws NullPointerException after the layout has already been inflated.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root gets matching LayoutParams, but attachment is always false
    // here, because LayoutInflater returns the parent rather than the inflated view when it
    // attaches; attaching by hand below keeps root as the layout's own top view.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view shows up here as the exception from bind; if attachToParent was true, root
    // has already been added to parent by then.
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose descendants carry the required ids with compatible
   * types; the root's own id is never checked.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives every failed lookup one exit: a break skips the constructor and
    // falls through to the error code below, while success returns from inside the block.
    missingId: {
      // id is set before each lookup and not changed on failure, so after a break it holds exactly
      // the id that was not found. The order is fixed, so when several views are absent only the
      // first in this sequence is reported.
      id = R.id.civ_img;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself, and returns null when no view has the id. Its generic result is cast to the
      // declared type on assignment, so a view of another class with this id throws
      // ClassCastException instead of the missing-view error.
      ShapeableImageView civImg = ViewBindings.findChildViewById(rootView, id);
      if (civImg == null) {
        break missingId;
      }

      id = R.id.iv_about_us;
      ImageView ivAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (ivAboutUs == null) {
        break missingId;
      }

      id = R.id.iv_account_setting;
      ImageView ivAccountSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountSetting == null) {
        break missingId;
      }

      id = R.id.iv_bank_card;
      ImageView ivBankCard = ViewBindings.findChildViewById(rootView, id);
      if (ivBankCard == null) {
        break missingId;
      }

      id = R.id.iv_identify_authentication_right_now;
      ImageView ivIdentifyAuthenticationRightNow = ViewBindings.findChildViewById(rootView, id);
      if (ivIdentifyAuthenticationRightNow == null) {
        break missingId;
      }

      id = R.id.iv_msg;
      ImageView ivMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivMsg == null) {
        break missingId;
      }

      id = R.id.iv_report_file;
      ImageView ivReportFile = ViewBindings.findChildViewById(rootView, id);
      if (ivReportFile == null) {
        break missingId;
      }

      id = R.id.iv_user_info;
      ImageView ivUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivUserInfo == null) {
        break missingId;
      }

      // Nesting is not checked: each id is searched across the whole subtree under rootView, and
      // no bound view must contain or be contained by another.
      id = R.id.ll_about_us;
      ConstraintLayout llAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (llAboutUs == null) {
        break missingId;
      }

      id = R.id.ll_account_setting;
      ConstraintLayout llAccountSetting = ViewBindings.findChildViewById(rootView, id);
      if (llAccountSetting == null) {
        break missingId;
      }

      id = R.id.ll_bank_card;
      ConstraintLayout llBankCard = ViewBindings.findChildViewById(rootView, id);
      if (llBankCard == null) {
        break missingId;
      }

      id = R.id.ll_content;
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_identify_authentication;
      ConstraintLayout llIdentifyAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (llIdentifyAuthentication == null) {
        break missingId;
      }

      id = R.id.ll_msg;
      ConstraintLayout llMsg = ViewBindings.findChildViewById(rootView, id);
      if (llMsg == null) {
        break missingId;
      }

      id = R.id.ll_report_file;
      ConstraintLayout llReportFile = ViewBindings.findChildViewById(rootView, id);
      if (llReportFile == null) {
        break missingId;
      }

      id = R.id.recycleview;
      RecyclerView recycleview = ViewBindings.findChildViewById(rootView, id);
      if (recycleview == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.stateview;
      StateView stateview = ViewBindings.findChildViewById(rootView, id);
      if (stateview == null) {
        break missingId;
      }

      // From here to tv_wait_income each lookup expects a TextView, so TextView subclasses such as
      // Button also pass.
      id = R.id.tv_about_us;
      TextView tvAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutUs == null) {
        break missingId;
      }

      id = R.id.tv_account_setting;
      TextView tvAccountSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountSetting == null) {
        break missingId;
      }

      id = R.id.tv_authentication_right_now;
      TextView tvAuthenticationRightNow = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthenticationRightNow == null) {
        break missingId;
      }

      id = R.id.tv_bank_card_info;
      TextView tvBankCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBankCardInfo == null) {
        break missingId;
      }

      id = R.id.tv_beneficiary_account;
      TextView tvBeneficiaryAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvBeneficiaryAccount == null) {
        break missingId;
      }

      id = R.id.tv_copy_text_invite_code;
      TextView tvCopyTextInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyTextInviteCode == null) {
        break missingId;
      }

      id = R.id.tv_credit;
      TextView tvCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvCredit == null) {
        break missingId;
      }

      id = R.id.tv_credit_title;
      TextView tvCreditTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditTitle == null) {
        break missingId;
      }

      id = R.id.tv_gold_coin;
      TextView tvGoldCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldCoin == null) {
        break missingId;
      }

      id = R.id.tv_gold_coin_title;
      TextView tvGoldCoinTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldCoinTitle == null) {
        break missingId;
      }

      // Worked case: if a layout lacks both tv_hot_line and tv_name, the break happens here with
      // id equal to R.id.tv_hot_line, because this check comes earlier, and tv_name is never
      // looked up.
      id = R.id.tv_hot_line;
      TextView tvHotLine = ViewBindings.findChildViewById(rootView, id);
      if (tvHotLine == null) {
        break missingId;
      }

      id = R.id.tv_identify_authentication_right_now_tips;
      TextView tvIdentifyAuthenticationRightNowTips = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentifyAuthenticationRightNowTips == null) {
        break missingId;
      }

      id = R.id.tv_income;
      TextView tvIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvIncome == null) {
        break missingId;
      }

      id = R.id.tv_invite_code;
      TextView tvInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCode == null) {
        break missingId;
      }

      id = R.id.tv_last_month_income;
      TextView tvLastMonthIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvLastMonthIncome == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_msg_count;
      TextView tvMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_report_file;
      TextView tvReportFile = ViewBindings.findChildViewById(rootView, id);
      if (tvReportFile == null) {
        break missingId;
      }

      id = R.id.tv_text_identify_authentication;
      TextView tvTextIdentifyAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (tvTextIdentifyAuthentication == null) {
        break missingId;
      }

      id = R.id.tv_text_last_month_income;
      TextView tvTextLastMonthIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvTextLastMonthIncome == null) {
        break missingId;
      }

      id = R.id.tv_text_this_month_income;
      TextView tvTextThisMonthIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvTextThisMonthIncome == null) {
        break missingId;
      }

      id = R.id.tv_text_wait_income;
      TextView tvTextWaitIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvTextWaitIncome == null) {
        break missingId;
      }

      id = R.id.tv_this_month_income;
      TextView tvThisMonthIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvThisMonthIncome == null) {
        break missingId;
      }

      id = R.id.tv_title_total_income;
      TextView tvTitleTotalIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTotalIncome == null) {
        break missingId;
      }

      id = R.id.tv_wait_income;
      TextView tvWaitIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitIncome == null) {
        break missingId;
      }

      // Last required id; once this check passes, all forty-five locals are non-null, which is
      // what the constructor's @NonNull parameters depend on.
      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a tree whose top view is not a RelativeLayout passes
      // every check and only then fails here with ClassCastException.
      return new FragmentMineBinding((RelativeLayout) rootView, civImg, ivAboutUs,
          ivAccountSetting, ivBankCard, ivIdentifyAuthenticationRightNow, ivMsg, ivReportFile,
          ivUserInfo, llAboutUs, llAccountSetting, llBankCard, llContent, llIdentifyAuthentication,
          llMsg, llReportFile, recycleview, smartRefreshLayout, stateview, tvAboutUs,
          tvAccountSetting, tvAuthenticationRightNow, tvBankCardInfo, tvBeneficiaryAccount,
          tvCopyTextInviteCode, tvCredit, tvCreditTitle, tvGoldCoin, tvGoldCoinTitle, tvHotLine,
          tvIdentifyAuthenticationRightNowTips, tvIncome, tvInviteCode, tvLastMonthIncome, tvMsg,
          tvMsgCount, tvName, tvReportFile, tvTextIdentifyAuthentication, tvTextLastMonthIncome,
          tvTextThisMonthIncome, tvTextWaitIncome, tvThisMonthIncome, tvTitleTotalIncome,
          tvWaitIncome, viewDivider);
    }
    // getResourceName turns the numeric id back into its full name in package:type/entry form, so
    // the message shows a readable id rather than an integer. The local may share the label's name
    // because Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle a missing view must catch NullPointerException; for view_divider
    // the message ends in :id/view_divider after the resource package.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
