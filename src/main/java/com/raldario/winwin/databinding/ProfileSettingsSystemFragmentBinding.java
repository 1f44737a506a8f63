/*
 * Gives typed access to the profile_settings_system_fragment layout: a NestedScrollView root
 * holding two DslTabLayout tab rows and three TextViews. inflate creates the view tree and hands
 * it to bind. bind resolves each id in turn and builds the binding only when all five are found.
 * The binding then just holds those references for whoever displays the layout.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.angcyo.tablayout.DslTabLayout;
import com.raldario.winwin.R;

public final class ProfileSettingsSystemFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final DslTabLayout tabHomePage;

  @NonNull
  public final DslTabLayout tabLanguage;

  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvHomePage;

  @NonNull
  public static ProfileSettingsSystemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileSettingsSystemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens below, so a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.profile_settings_system_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  private ProfileSettingsSystemFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull DslTabLayout tabHomePage, @NonNull DslTabLayout tabLanguage,
      @NonNull TextView tvCacheSize, @NonNull TextView tvClear, @NonNull TextView tvHomePage) {
    this.rootView = rootView;
    this.tabHomePage = tabHomePage;
    this.tabLanguage = tabLanguage;
    this.tvCacheSize = tvCacheSize;
    this.tvClear = tvClear;
    this.tvHomePage = tvHomePage;
  }

  @NonNull
  public static ProfileSettingsSystemFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order of the constructor's parameters, and the first absent one stops
      // the search. With tabLanguage and tvClear both missing, the error names only tabLanguage.
      id = R.id.tabHomePage;
      DslTabLayout tabHomePage = ViewBindings.findChildViewById(rootView, id);
      if (tabHomePage == null) {
        break missingId;
      }

      id = R.id.tabLanguage;
      DslTabLayout tabLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tabLanguage == null) {
        break missingId;
      }

      id = R.id.tvCacheSize;
      TextView tvCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.tvClear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tvHomePage;
      TextView tvHomePage = ViewBindings.findChildViewById(rootView, id);
      if (tvHomePage == null) {
        break missingId;
      }

      // Reaching here means all five lookups returned views, which is what lets every field be
      // NonNull. The root cast throws ClassCastException if the layout's root is not a
      // NestedScrollView.
      return new ProfileSettingsSystemFragmentBinding((NestedScrollView) rootView, tabHomePage,
          tabLanguage, tvCacheSize, tvClear, tvHomePage);
    }
    // getResourceName turns the int id into its package:id/name form, so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
