/*
 * Binds the blacklist dialog layout. Its ImageView, RecyclerView and SmartRefreshLayout are
 * required, while tvBar and tvTitle may be missing. bind fails with the resource name of the first
 * absent required view, but fills the two optional fields with null when their ids are not found.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.raldario.winwin.R;

public final class ProfileSettingsBlacklistDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srl;

  /**
   * May be null; code using tvBar or tvTitle must check before touching them, unlike the other
   * fields.
   */
  @Nullable
  public final TextView tvBar;

  @Nullable
  public final TextView tvTitle;

  private ProfileSettingsBlacklistDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull RecyclerView rv, @NonNull SmartRefreshLayout srl,
      @Nullable TextView tvBar, @Nullable TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rv = rv;
    this.srl = srl;
    this.tvBar = tvBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSettingsBlacklistDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileSettingsBlacklistDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root that bind expects; parent only
    // supplies layout params until the add below.
    View root = inflater.inflate(R.layout.profile_settings_blacklist_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSettingsBlacklistDialogFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // srl is the last check that can break, so id never needs to track the optional lookups
      // after it.
      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      // Optional views: absent in some layout variants
      TextView tvBar = ViewBindings.findChildViewById(rootView, R.id.tvBar);

      // Neither optional lookup touches id or breaks, so a layout with tvBar but no tvTitle still
      // produces a binding with tvTitle null.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);

      // Throws ClassCastException if the root is not a ConstraintLayout, even when all required
      // children exist.
      return new ProfileSettingsBlacklistDialogFragmentBinding((ConstraintLayout) rootView, ivBack,
          rv, srl, tvBar, tvTitle);
    }
    // For example, a layout without rv breaks after ivBack is found, leaving id at R.id.rv for
    // this name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
