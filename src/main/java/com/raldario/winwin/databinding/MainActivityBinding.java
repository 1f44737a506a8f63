/*
 * Wraps the main_activity layout, whose root is itself a FragmentContainerView. bind therefore
 * does no child lookup, and getRoot and mainFragment return the same view object. inflate builds
 * the tree and hands its root to bind, as in the other bindings.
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

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView mainFragment;

  private MainActivityBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView mainFragment) {
    this.rootView = rootView;
    this.mainFragment = mainFragment;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params. attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // This explicit check is needed because bind uses rootView directly, with no lookup that would
    // fail first. A null root throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's only bound view is its root, so the cast reuses it. A root of another type
    // throws ClassCastException here.
    FragmentContainerView mainFragment = (FragmentContainerView) rootView;

    return new MainActivityBinding((FragmentContainerView) rootView, mainFragment);
  }
}
