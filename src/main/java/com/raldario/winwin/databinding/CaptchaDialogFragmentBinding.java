/*
 * Exposes the loading image and the web view of the captcha dialog layout as typed fields. A
 * binding comes either from inflate, which builds the view tree, or from bind on a tree that
 * already exists; both reject a layout that lacks either view.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

public final class CaptchaDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final WebView webCaptcha;

  private CaptchaDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLoading, @NonNull WebView webCaptcha) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.webCaptcha = webCaptcha;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptchaDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaptchaDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept apart from inflating, so the root gets layout params from parent but stays
    // detached unless attachToParent is true; true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.captcha_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaptchaDialogFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The loading image is checked before the web view, so when both are missing the message names
    // iv_loading.
    missingId: {
      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.web_captcha;
      WebView webCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (webCaptcha == null) {
        break missingId;
      }

      // Both lookups have succeeded at this point; the root must be a ConstraintLayout for this
      // cast to pass.
      return new CaptchaDialogFragmentBinding((ConstraintLayout) rootView, ivLoading, webCaptcha);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
