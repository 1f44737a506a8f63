/*
 * Binds the about-us dialog layout: two image views, a RecyclerView, two text views and a BLView,
 * all under a ConstraintLayout root. inflate builds the tree and bind finds all six children by id
 * in the order listed, stopping at the first one missing and throwing with its resource name. Only
 * a complete set reaches the private constructor, so every public field is non-null.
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

import com.noober.background.view.BLView;
import com.raldario.winwin.R;

public final class ProfileSettingsAboutUsDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAppLogo;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvBar;

  /**
   * The view with this id must be a BLView or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final BLView tvNotificationQuantity;

  private ProfileSettingsAboutUsDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAppLogo, @NonNull ImageView ivBack, @NonNull RecyclerView rv,
      @NonNull TextView tvAppVersion, @NonNull TextView tvBar,
      @NonNull BLView tvNotificationQuantity) {
    this.rootView = rootView;
    this.ivAppLogo = ivAppLogo;
    this.ivBack = ivBack;
    this.rv = rv;
    this.tvAppVersion = tvAppVersion;
    this.tvBar = tvBar;
    this.tvNotificationQuantity = tvNotificationQuantity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSettingsAboutUsDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileSettingsAboutUsDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false. Parent, if given, only shapes
    // the layout params until the view is added below.
    View root = inflater.inflate(R.layout.profile_settings_about_us_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSettingsAboutUsDialogFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ids mix naming styles, iv_app_logo and tv_app_version beside ivBack and tvBar, so each
    // step must use the exact R.id constant the layout declares.
    missingId: {
      id = R.id.iv_app_logo;
      ImageView ivAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAppLogo == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv;
      // findChildViewById returns null when no descendant carries the id, which triggers the
      // break. A view of the wrong class throws ClassCastException on assignment instead.
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tvBar;
      TextView tvBar = ViewBindings.findChildViewById(rootView, id);
      if (tvBar == null) {
        break missingId;
      }

      id = R.id.tvNotificationQuantity;
      BLView tvNotificationQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationQuantity == null) {
        break missingId;
      }

      return new ProfileSettingsAboutUsDialogFragmentBinding((ConstraintLayout) rootView, ivAppLogo,
          ivBack, rv, tvAppVersion, tvBar, tvNotificationQuantity);
    }
    // With every child up to tvBar present but tvNotificationQuantity absent, id holds
    // R.id.tvNotificationQuantity and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
