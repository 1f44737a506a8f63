/*
 * Binds the account settings layout: one image view and four text views under a ConstraintLayout
 * root. Inflation runs through bind, which searches the five ids in declaration order and throws
 * on the first absent one. Any binding that is returned has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

public final class ProfileSettingsAccountFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvDeleteUser;

  @NonNull
  public final TextView tvLogOut;

  @NonNull
  public final TextView tvNikeName;

  @NonNull
  public final TextView tvUserId;

  private ProfileSettingsAccountFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull TextView tvDeleteUser, @NonNull TextView tvLogOut,
      @NonNull TextView tvNikeName, @NonNull TextView tvUserId) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvDeleteUser = tvDeleteUser;
    this.tvLogOut = tvLogOut;
    this.tvNikeName = tvNikeName;
    this.tvUserId = tvUserId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSettingsAccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root carries no container layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileSettingsAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root itself, which bind must receive.
    // Attaching is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.profile_settings_account_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSettingsAccountFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order matters only for which id is reported. With ivAvatar and tvDeleteUser present and both
    // tvLogOut and tvUserId missing, the break comes at tvLogOut and only that name appears.
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvDeleteUser;
      TextView tvDeleteUser = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteUser == null) {
        break missingId;
      }

      id = R.id.tvLogOut;
      TextView tvLogOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLogOut == null) {
        break missingId;
      }

      id = R.id.tvNikeName;
      TextView tvNikeName = ViewBindings.findChildViewById(rootView, id);
      if (tvNikeName == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ProfileSettingsAccountFragmentBinding((ConstraintLayout) rootView, ivAvatar,
          tvDeleteUser, tvLogOut, tvNikeName, tvUserId);
    }
    // getResourceName yields a package:type/entry string, so the message ends with something like
    // id/tvLogOut.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
