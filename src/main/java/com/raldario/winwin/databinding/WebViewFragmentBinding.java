/*
 * Binds a layout made of a single AdaptationWebView, so bind does no id lookups and the webView
 * field is the root view itself.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldario.winwin.R;
import com.raldario.winwin.ui.web.AdaptationWebView;

public final class WebViewFragmentBinding implements ViewBinding {
  @NonNull
  private final AdaptationWebView rootView;

  @NonNull
  public final AdaptationWebView webView;

  private WebViewFragmentBinding(@NonNull AdaptationWebView rootView,
      @NonNull AdaptationWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public AdaptationWebView getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.web_view_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewFragmentBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds, so without it a null root would yield a binding whose
    // fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not an AdaptationWebView fails here with ClassCastException; inflate always
    // passes the root of web_view_fragment.
    AdaptationWebView webView = (AdaptationWebView) rootView;

    return new WebViewFragmentBinding((AdaptationWebView) rootView, webView);
  }
}
