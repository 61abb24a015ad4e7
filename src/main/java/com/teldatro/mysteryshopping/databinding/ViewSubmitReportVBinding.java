/*
 * Binds the view_submit_report_v layout to typed fields. inflate builds the view tree from that
 * layout resource and hands its root to bind, which looks up each required child by id and builds
 * the immutable holder through the private constructor only when every lookup succeeds. The root
 * must be a NestedScrollView; it is stored as rootView and exposed again as the public nsv field,
 * so both refer to the same object. Code that already holds an inflated tree can call bind
 * directly. A missing child aborts with a NullPointerException naming the first absent id rather
 * than returning a partly filled binding.
 */
package com.teldatro.mysteryshopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatro.mysteryshopping.R;
import com.teldatro.widget.recyclerview.MyRecyclerView;

public final class ViewSubmitReportVBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout llAddPayContent;

  @NonNull
  public final LinearLayout llConsumptionTicketContent;

  @NonNull
  public final LinearLayout llConsumptionTicketView;

  @NonNull
  public final LinearLayout llOther;

  @NonNull
  public final LinearLayout llPay;

  @NonNull
  public final LinearLayout llShopPic;

  @NonNull
  public final LinearLayout llShopPictureContent;

  /**
   * Filled from the root view itself rather than by an id lookup, so this field adds no id that
   * bind requires.
   */
  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final MyRecyclerView recyclerView;

  @NonNull
  public final TextView tvAddConsumptionTicket;

  @NonNull
  public final TextView tvAddShootScreen;

  @NonNull
  public final TextView tvAddShopPicture;

  @NonNull
  public final TextView tvItemDesc;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final View viewConsumptionTicket;

  @NonNull
  public final View viewPay;

  /**
   * Private, so instances come only from bind, which has already rejected every null argument
   * before calling here.
   */
  private ViewSubmitReportVBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout llAddPayContent, @NonNull LinearLayout llConsumptionTicketContent,
      @NonNull LinearLayout llConsumptionTicketView, @NonNull LinearLayout llOther,
      @NonNull LinearLayout llPay, @NonNull LinearLayout llShopPic,
      @NonNull LinearLayout llShopPictureContent, @NonNull NestedScrollView nsv,
      @NonNull MyRecyclerView recyclerView, @NonNull TextView tvAddConsumptionTicket,
      @NonNull TextView tvAddShootScreen, @NonNull TextView tvAddShopPicture,
      @NonNull TextView tvItemDesc, @NonNull TextView tvItemTitle, @NonNull TextView tvNum,
      @NonNull View viewConsumptionTicket, @NonNull View viewPay) {
    this.rootView = rootView;
    this.llAddPayContent = llAddPayContent;
    this.llConsumptionTicketContent = llConsumptionTicketContent;
    this.llConsumptionTicketView = llConsumptionTicketView;
    this.llOther = llOther;
    this.llPay = llPay;
    this.llShopPic = llShopPic;
    this.llShopPictureContent = llShopPictureContent;
    this.nsv = nsv;
    this.recyclerView = recyclerView;
    this.tvAddConsumptionTicket = tvAddConsumptionTicket;
    this.tvAddShootScreen = tvAddShootScreen;
    this.tvAddShopPicture = tvAddShopPicture;
    this.tvItemDesc = tvItemDesc;
    this.tvItemTitle = tvItemTitle;
    this.tvNum = tvNum;
    this.viewConsumptionTicket = viewConsumptionTicket;
    this.viewPay = viewPay;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubmitReportVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSubmitReportVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies the root's layout params.
    // Attaching is done separately below, which keeps the returned view the inflated root rather
    // than the parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.view_submit_report_v, parent, false);
    if (attachToParent) {
      // parent is declared nullable, but it must be non-null whenever attachToParent is true
      // because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubmitReportVBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id set for the error below.
    int id;
    missingId: {
      id = R.id.ll_add_pay_content;
      LinearLayout llAddPayContent = ViewBindings.findChildViewById(rootView, id);
      if (llAddPayContent == null) {
        break missingId;
      }

      id = R.id.ll_consumption_ticket_content;
      LinearLayout llConsumptionTicketContent = ViewBindings.findChildViewById(rootView, id);
      if (llConsumptionTicketContent == null) {
        break missingId;
      }

      id = R.id.ll_consumption_ticket_view;
      LinearLayout llConsumptionTicketView = ViewBindings.findChildViewById(rootView, id);
      if (llConsumptionTicketView == null) {
        break missingId;
      }

      id = R.id.ll_other;
      LinearLayout llOther = ViewBindings.findChildViewById(rootView, id);
      if (llOther == null) {
        break missingId;
      }

      id = R.id.ll_pay;
      LinearLayout llPay = ViewBindings.findChildViewById(rootView, id);
      if (llPay == null) {
        break missingId;
      }

      id = R.id.ll_shop_pic;
      LinearLayout llShopPic = ViewBindings.findChildViewById(rootView, id);
      if (llShopPic == null) {
        break missingId;
      }

      id = R.id.ll_shop_picture_content;
      LinearLayout llShopPictureContent = ViewBindings.findChildViewById(rootView, id);
      if (llShopPictureContent == null) {
        break missingId;
      }

      // The root is cast only after the seven lookups above succeed, so a root of the wrong type
      // surfaces as a ClassCastException only when those ids are all present.
      NestedScrollView nsv = (NestedScrollView) rootView;

      id = R.id.recyclerView;
      MyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvAddConsumptionTicket;
      TextView tvAddConsumptionTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvAddConsumptionTicket == null) {
        break missingId;
      }

      id = R.id.tv_add_shoot_screen;
      TextView tvAddShootScreen = ViewBindings.findChildViewById(rootView, id);
      if (tvAddShootScreen == null) {
        break missingId;
      }

      id = R.id.tvAddShopPicture;
      TextView tvAddShopPicture = ViewBindings.findChildViewById(rootView, id);
      if (tvAddShopPicture == null) {
        break missingId;
      }

      id = R.id.tv_item_desc;
      TextView tvItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDesc == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // These last two lookups are typed as plain View, so a view of any class carrying these ids
      // satisfies them.
      id = R.id.view_consumption_ticket;
      View viewConsumptionTicket = ViewBindings.findChildViewById(rootView, id);
      if (viewConsumptionTicket == null) {
        break missingId;
      }

      id = R.id.view_pay;
      View viewPay = ViewBindings.findChildViewById(rootView, id);
      if (viewPay == null) {
        break missingId;
      }

      return new ViewSubmitReportVBinding((NestedScrollView) rootView, llAddPayContent,
          llConsumptionTicketContent, llConsumptionTicketView, llOther, llPay, llShopPic,
          llShopPictureContent, nsv, recyclerView, tvAddConsumptionTicket, tvAddShootScreen,
          tvAddShopPicture, tvItemDesc, tvItemTitle, tvNum, viewConsumptionTicket, viewPay);
    }
    // Reached only through a break. id still holds the lookup that failed, and getResourceName
    // expands it to the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
