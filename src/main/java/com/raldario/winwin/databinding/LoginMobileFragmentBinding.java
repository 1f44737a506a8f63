/*
 * Binds the login_mobile_fragment layout to typed fields. inflate builds the view tree from the
 * layout resource and passes its root to bind, which looks up each view by id and hands them all
 * to the private constructor. Eight views are required, and bind throws if any of them is missing.
 * Six image and text views are optional and are stored as null when absent. bind casts the root to
 * ConstraintLayout, and the resulting object only holds references without changing any view.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.raldario.winwin.R;
import com.raldario.winwin.widgit.GradientTextView;

public final class LoginMobileFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final AppCompatEditText etVerificationCode;

  @Nullable
  public final ImageView ivBack;

  @Nullable
  public final ImageView ivBackP;

  @Nullable
  public final ImageView ivCustomerService;

  @Nullable
  public final ImageView ivCustomerServiceP;

  @Nullable
  public final ImageView ivIconP;

  @NonNull
  public final ImageView ivPhoneClose;

  @NonNull
  public final BLLinearLayout llPhone;

  @NonNull
  public final BLLinearLayout llVerificationCode;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvGetVerificationCode;

  @NonNull
  public final BLTextView tvLogin;

  @Nullable
  public final GradientTextView tvPhoneNumberLoginTip;

  /**
   * Private, so instances come only from bind, which has already checked every required view for
   * null.
   */
  private LoginMobileFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etPhone, @NonNull AppCompatEditText etVerificationCode,
      @Nullable ImageView ivBack, @Nullable ImageView ivBackP, @Nullable ImageView ivCustomerService,
      @Nullable ImageView ivCustomerServiceP, @Nullable ImageView ivIconP,
      @NonNull ImageView ivPhoneClose, @NonNull BLLinearLayout llPhone,
      @NonNull BLLinearLayout llVerificationCode, @NonNull TextView tvCountryCode,
      @NonNull TextView tvGetVerificationCode, @NonNull BLTextView tvLogin,
      @Nullable GradientTextView tvPhoneNumberLoginTip) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.etVerificationCode = etVerificationCode;
    this.ivBack = ivBack;
    this.ivBackP = ivBackP;
    this.ivCustomerService = ivCustomerService;
    this.ivCustomerServiceP = ivCustomerServiceP;
    this.ivIconP = ivIconP;
    this.ivPhoneClose = ivPhoneClose;
    this.llPhone = llPhone;
    this.llVerificationCode = llVerificationCode;
    this.tvCountryCode = tvCountryCode;
    this.tvGetVerificationCode = tvGetVerificationCode;
    this.tvLogin = tvLogin;
    this.tvPhoneNumberLoginTip = tvPhoneNumberLoginTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginMobileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginMobileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below lets the inflater still use parent to build
    // layout params. The binding also keeps hold of the root itself, rather than the parent that
    // inflate returns when it attaches.
    View root = inflater.inflate(R.layout.login_mobile_fragment, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent, or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginMobileFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the last required view looked up, so breaking out of this block
    // reports exactly the first one missing. For example, if et_phone is found but
    // et_verification_code is not, the block exits at the second check, the later views are never
    // searched, and the message names et_verification_code.
    missingId: {
      id = R.id.et_phone;
      AppCompatEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_verification_code;
      AppCompatEditText etVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerificationCode == null) {
        break missingId;
      }

      // These views exist only in some layout variants and may be null.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.iv_back);

      ImageView ivBackP = ViewBindings.findChildViewById(rootView, R.id.ivBackP);

      ImageView ivCustomerService = ViewBindings.findChildViewById(rootView, R.id.ivCustomerService);

      ImageView ivCustomerServiceP = ViewBindings.findChildViewById(rootView, R.id.ivCustomerServiceP);

      ImageView ivIconP = ViewBindings.findChildViewById(rootView, R.id.ivIconP);

      id = R.id.iv_phone_close;
      ImageView ivPhoneClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneClose == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      BLLinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.ll_verification_code;
      BLLinearLayout llVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (llVerificationCode == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_get_verification_code;
      TextView tvGetVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVerificationCode == null) {
        break missingId;
      }

      id = R.id.tv_login;
      BLTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      // Like the other optional lookups, this one leaves id unchanged and never breaks, so a
      // missing tip does not stop binding or change the error message.
      GradientTextView tvPhoneNumberLoginTip = ViewBindings.findChildViewById(rootView,
          R.id.tv_phone_number_login_tip);

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, since
      // nothing checks the type beforehand.
      return new LoginMobileFragmentBinding((ConstraintLayout) rootView, etPhone, etVerificationCode,
          ivBack, ivBackP, ivCustomerService, ivCustomerServiceP, ivIconP, ivPhoneClose, llPhone,
          llVerificationCode, tvCountryCode, tvGetVerificationCode, tvLogin, tvPhoneNumberLoginTip);
    }
    // Turns the numeric id into its full package-qualified resource name, using the root's own
    // resources, so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break, so no binding object has been created. The exception propagates
    // to whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
