/*
 * Binds the login screen layout R.layout.login_fragment to typed fields. inflate builds the tree,
 * and bind walks the IDs in field order. Required views are checked, and bind aborts on the first
 * one missing. clCustomerService, ivCustomerService, ivIcon, ivIconP, llLoginType and
 * vCustomerServiceBg are taken as found and may be null. Callers must null-check those six fields
 * before use; the others are non-null once bind returns.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLView;
import com.raldario.winwin.R;
import com.raldario.winwin.ui.login.view.LoginNewcomerRewardTipView;

public final class LoginFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @Nullable
  public final ConstraintLayout clCustomerService;

  @NonNull
  public final ImageView ivAgree;

  @Nullable
  public final ImageView ivCustomerService;

  @NonNull
  public final ImageView ivFacebookLogin;

  @NonNull
  public final ImageView ivGoogleLogin;

  @Nullable
  public final ImageView ivIcon;

  @Nullable
  public final ImageView ivIconP;

  @NonNull
  public final ImageView ivLoginMore;

  @NonNull
  public final ImageView ivMobileLogin;

  @NonNull
  public final ImageView ivTiktokLogin;

  @NonNull
  public final LinearLayoutCompat llAgreement;

  @Nullable
  public final LinearLayoutCompat llLoginType;

  @NonNull
  public final LoginNewcomerRewardTipView newComerRewardTip;

  @NonNull
  public final TextView tvAgreement;

  @Nullable
  public final BLView vCustomerServiceBg;

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached login tree; the root has no container to take layout parameters from
    // until it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation so bind always receives the ConstraintLayout root. Attaching happens
    // next, so true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.login_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private LoginFragmentBinding(@NonNull ConstraintLayout rootView,
      @Nullable ConstraintLayout clCustomerService, @NonNull ImageView ivAgree,
      @Nullable ImageView ivCustomerService, @NonNull ImageView ivFacebookLogin,
      @NonNull ImageView ivGoogleLogin, @Nullable ImageView ivIcon, @Nullable ImageView ivIconP,
      @NonNull ImageView ivLoginMore, @NonNull ImageView ivMobileLogin,
      @NonNull ImageView ivTiktokLogin, @NonNull LinearLayoutCompat llAgreement,
      @Nullable LinearLayoutCompat llLoginType, @NonNull LoginNewcomerRewardTipView newComerRewardTip,
      @NonNull TextView tvAgreement, @Nullable BLView vCustomerServiceBg) {
    // Stores the views as passed, without checking; the non-null guarantee for required fields
    // comes only from bind.
    this.rootView = rootView;
    this.clCustomerService = clCustomerService;
    this.ivAgree = ivAgree;
    this.ivCustomerService = ivCustomerService;
    this.ivFacebookLogin = ivFacebookLogin;
    this.ivGoogleLogin = ivGoogleLogin;
    this.ivIcon = ivIcon;
    this.ivIconP = ivIconP;
    this.ivLoginMore = ivLoginMore;
    this.ivMobileLogin = ivMobileLogin;
    this.ivTiktokLogin = ivTiktokLogin;
    this.llAgreement = llAgreement;
    this.llLoginType = llLoginType;
    this.newComerRewardTip = newComerRewardTip;
    this.tvAgreement = tvAgreement;
    this.vCustomerServiceBg = vCustomerServiceBg;
  }

  @NonNull
  public static LoginFragmentBinding bind(@NonNull View rootView) {
    // id holds the last required view looked up; it is reported when that view is missing.
    // Views absent from some layout variants are looked up without a check.
    int id;
    missingId: {
      // Fetched before the first required check, so its absence never affects id or the thrown
      // message.
      ConstraintLayout clCustomerService = ViewBindings.findChildViewById(rootView, R.id.clCustomerService);
      id = R.id.ivAgree;
      ImageView ivAgree = ViewBindings.findChildViewById(rootView, id);
      if (ivAgree == null) {
        break missingId;
      }

      // Optional lookups such as this one leave id unchanged, so a failure after them still names
      // the last required ID.
      ImageView ivCustomerService = ViewBindings.findChildViewById(rootView, R.id.ivCustomerService);
      id = R.id.iv_facebook_login;
      ImageView ivFacebookLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivFacebookLogin == null) {
        break missingId;
      }

      id = R.id.iv_google_login;
      ImageView ivGoogleLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivGoogleLogin == null) {
        break missingId;
      }

      // ivIcon and ivIconP are both optional and may be null independently of each other.
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, R.id.iv_icon);
      ImageView ivIconP = ViewBindings.findChildViewById(rootView, R.id.ivIconP);
      id = R.id.iv_login_more;
      ImageView ivLoginMore = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginMore == null) {
        break missingId;
      }

      id = R.id.iv_mobile_login;
      ImageView ivMobileLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivMobileLogin == null) {
        break missingId;
      }

      id = R.id.iv_tiktok_login;
      ImageView ivTiktokLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivTiktokLogin == null) {
        break missingId;
      }

      id = R.id.llAgreement;
      LinearLayoutCompat llAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llAgreement == null) {
        break missingId;
      }

      // llLoginType is optional; a layout without it still binds as long as the required views
      // around it exist.
      LinearLayoutCompat llLoginType = ViewBindings.findChildViewById(rootView, R.id.llLoginType);
      id = R.id.newComerRewardTip;
      LoginNewcomerRewardTipView newComerRewardTip = ViewBindings.findChildViewById(rootView, id);
      if (newComerRewardTip == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      // Reaching this line means every required view was found, so this optional lookup cannot
      // lead to the throw below.
      BLView vCustomerServiceBg = ViewBindings.findChildViewById(rootView, R.id.vCustomerServiceBg);

      // Argument order must match the constructor's parameter list; the optional views pass
      // through as null when absent.
      return new LoginFragmentBinding((ConstraintLayout) rootView, clCustomerService, ivAgree,
          ivCustomerService, ivFacebookLogin, ivGoogleLogin, ivIcon, ivIconP, ivLoginMore,
          ivMobileLogin, ivTiktokLogin, llAgreement, llLoginType, newComerRewardTip, tvAgreement,
          vCustomerServiceBg);
    }
    // For example, if ivAgree, the login images and llAgreement are found but newComerRewardTip is
    // missing, id stays at R.id.newComerRewardTip. That ID is reported even though tv_agreement
    // was never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
