/*
 * Binds the views of the activity_user_info layout to eighteen typed final fields under a
 * LinearLayout root: an avatar image, four LinearLayout containers and thirteen text fields, one
 * of them editable. Its child IDs match those of ActivityUserInfo1Binding minus the app bar,
 * toolbar and collapsing toolbar, so code shared between the two can rely only on the common
 * fields. Inflation feeds bind, which resolves each ID in field order and constructs the instance
 * only when all of them are found. The first missing ID raises a NullPointerException that names
 * it.
 */
package com.teldatro.mysteryshopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.teldatro.mysteryshopping.R;

public final class ActivityUserInfoBinding implements ViewBinding {
  /**
   * Typed LinearLayout, where ActivityUserInfo1Binding uses ConstraintLayout; the cast in bind
   * fails with ClassCastException if the root view is of another type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * With no app bar in this layout, civ_avatar is the first ID checked.
   */
  @NonNull
  public final ShapeableImageView civAvatar;

  /**
   * The four ll fields are LinearLayout containers; bind checks only that their IDs exist.
   */
  @NonNull
  public final LinearLayout llAge;

  @NonNull
  public final LinearLayout llGender;

  @NonNull
  public final LinearLayout llNickName;

  @NonNull
  public final LinearLayout llPhoneNum;

  @NonNull
  public final TextView tvChangeAvatar;

  @NonNull
  public final TextView tvSetAge;

  @NonNull
  public final TextView tvSetEducation;

  @NonNull
  public final TextView tvSetGender;

  @NonNull
  public final TextView tvSetIdentifyAuthenticate;

  @NonNull
  public final TextView tvSetIndustry;

  @NonNull
  public final TextView tvSetLivingCity;

  @NonNull
  public final TextView tvSetNickName;

  @NonNull
  public final TextView tvSetPhoneNum;

  /**
   * An EditText despite the tvSet prefix, so text typed into it can be read back from this field,
   * unlike the TextView siblings.
   */
  @NonNull
  public final EditText tvSetPosition;

  @NonNull
  public final TextView tvSetRecordDevice;

  @NonNull
  public final TextView tvSetUsualRestaurantPrice;

  @NonNull
  public final TextView tvSetVideoDevice;

  /**
   * Private so instances only come from bind, which passes the eighteen views in field order after
   * checking each for null.
   */
  private ActivityUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView civAvatar, @NonNull LinearLayout llAge,
      @NonNull LinearLayout llGender, @NonNull LinearLayout llNickName,
      @NonNull LinearLayout llPhoneNum, @NonNull TextView tvChangeAvatar,
      @NonNull TextView tvSetAge, @NonNull TextView tvSetEducation, @NonNull TextView tvSetGender,
      @NonNull TextView tvSetIdentifyAuthenticate, @NonNull TextView tvSetIndustry,
      @NonNull TextView tvSetLivingCity, @NonNull TextView tvSetNickName,
      @NonNull TextView tvSetPhoneNum, @NonNull EditText tvSetPosition,
      @NonNull TextView tvSetRecordDevice, @NonNull TextView tvSetUsualRestaurantPrice,
      @NonNull TextView tvSetVideoDevice) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.llAge = llAge;
    this.llGender = llGender;
    this.llNickName = llNickName;
    this.llPhoneNum = llPhoneNum;
    this.tvChangeAvatar = tvChangeAvatar;
    this.tvSetAge = tvSetAge;
    this.tvSetEducation = tvSetEducation;
    this.tvSetGender = tvSetGender;
    this.tvSetIdentifyAuthenticate = tvSetIdentifyAuthenticate;
    this.tvSetIndustry = tvSetIndustry;
    this.tvSetLivingCity = tvSetLivingCity;
    this.tvSetNickName = tvSetNickName;
    this.tvSetPhoneNum = tvSetPhoneNum;
    this.tvSetPosition = tvSetPosition;
    this.tvSetRecordDevice = tvSetRecordDevice;
    this.tvSetUsualRestaurantPrice = tvSetUsualRestaurantPrice;
    this.tvSetVideoDevice = tvSetVideoDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as a null parent with attachment off; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater only derives layout params from parent;
    // addView below performs the attachment.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      // parent must be non-null here, because attachToParent true with a null parent throws
      // NullPointerException from addView.
      parent.addView(root);
    }
    // If bind throws, the root has already been added to parent when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Order decides the reported ID: when tv_set_age and tv_set_video_device are both absent,
      // tv_set_age is named, because the lookups stop at the first miss.
      id = R.id.civ_avatar;
      ShapeableImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.ll_age;
      LinearLayout llAge = ViewBindings.findChildViewById(rootView, id);
      if (llAge == null) {
        break missingId;
      }

      id = R.id.ll_gender;
      LinearLayout llGender = ViewBindings.findChildViewById(rootView, id);
      if (llGender == null) {
        break missingId;
      }

      id = R.id.ll_nick_name;
      LinearLayout llNickName = ViewBindings.findChildViewById(rootView, id);
      if (llNickName == null) {
        break missingId;
      }

      id = R.id.ll_phone_num;
      LinearLayout llPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneNum == null) {
        break missingId;
      }

      id = R.id.tv_change_avatar;
      TextView tvChangeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeAvatar == null) {
        break missingId;
      }

      id = R.id.tv_set_age;
      TextView tvSetAge = ViewBindings.findChildViewById(rootView, id);
      if (tvSetAge == null) {
        break missingId;
      }

      id = R.id.tv_set_education;
      TextView tvSetEducation = ViewBindings.findChildViewById(rootView, id);
      if (tvSetEducation == null) {
        break missingId;
      }

      id = R.id.tv_set_gender;
      TextView tvSetGender = ViewBindings.findChildViewById(rootView, id);
      if (tvSetGender == null) {
        break missingId;
      }

      id = R.id.tv_set_identify_authenticate;
      TextView tvSetIdentifyAuthenticate = ViewBindings.findChildViewById(rootView, id);
      if (tvSetIdentifyAuthenticate == null) {
        break missingId;
      }

      id = R.id.tv_set_industry;
      TextView tvSetIndustry = ViewBindings.findChildViewById(rootView, id);
      if (tvSetIndustry == null) {
        break missingId;
      }

      id = R.id.tv_set_living_city;
      TextView tvSetLivingCity = ViewBindings.findChildViewById(rootView, id);
      if (tvSetLivingCity == null) {
        break missingId;
      }

      id = R.id.tv_set_nick_name;
      TextView tvSetNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvSetNickName == null) {
        break missingId;
      }

      id = R.id.tv_set_phone_num;
      TextView tvSetPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSetPhoneNum == null) {
        break missingId;
      }

      // The assignment casts to EditText, so a non-editable view using this ID throws
      // ClassCastException instead of the missing-view exception.
      id = R.id.tv_set_position;
      EditText tvSetPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvSetPosition == null) {
        break missingId;
      }

      id = R.id.tv_set_record_device;
      TextView tvSetRecordDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvSetRecordDevice == null) {
        break missingId;
      }

      id = R.id.tv_set_usual_restaurant_price;
      TextView tvSetUsualRestaurantPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSetUsualRestaurantPrice == null) {
        break missingId;
      }

      id = R.id.tv_set_video_device;
      TextView tvSetVideoDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvSetVideoDevice == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeeded, so every field of the new instance is
      // non-null.
      return new ActivityUserInfoBinding((LinearLayout) rootView, civAvatar, llAge, llGender,
          llNickName, llPhoneNum, tvChangeAvatar, tvSetAge, tvSetEducation, tvSetGender,
          tvSetIdentifyAuthenticate, tvSetIndustry, tvSetLivingCity, tvSetNickName, tvSetPhoneNum,
          tvSetPosition, tvSetRecordDevice, tvSetUsualRestaurantPrice, tvSetVideoDevice);
    }
    // getResourceName yields "package:type/entry", e.g. "com.teldatro.mysteryshopping:id/ll_age".
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it propagates through inflate to its caller without a throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
