/*
 * Binds login_activity, whose root view is itself a FragmentContainerView, so the binding needs no
 * child lookup and has no missing-view failure path.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.raldario.winwin.R;

public final class LoginActivityBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragmentContainerViewLogin;

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the container as the returned view; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  private LoginActivityBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentContainerViewLogin) {
    this.rootView = rootView;
    this.fragmentContainerViewLogin = fragmentContainerViewLogin;
  }

  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    // The annotation does not stop null at runtime; this check names the argument before the casts
    // below would let null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This field is the root cast again, so fragmentContainerViewLogin and getRoot() return the
    // same object.
    FragmentContainerView fragmentContainerViewLogin = (FragmentContainerView) rootView;

    return new LoginActivityBinding((FragmentContainerView) rootView, fragmentContainerViewLogin);
  }
}
