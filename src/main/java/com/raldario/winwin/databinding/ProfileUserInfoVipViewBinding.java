/*
 * Gives typed access to the profile_user_info_vip_view layout: a FrameLayout holding a level icon,
 * a background image, a level label and a UserLevelProgressBarView. Both inflate overloads route
 * through bind. bind checks the four child ids in a fixed order and throws on the first one that
 * is absent, so a returned binding always holds four non-null views.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;
import com.raldario.winwin.ui.profile.view.UserLevelProgressBarView;

public final class ProfileUserInfoVipViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivUserLevelIcon;

  @NonNull
  public final ImageView ivVipBg;

  @NonNull
  public final TextView tvUserLevel;

  @NonNull
  public final UserLevelProgressBarView userLevelProgressBarView;

  @NonNull
  public static ProfileUserInfoVipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileUserInfoVipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The view is added to parent afterwards,
    // which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.profile_user_info_vip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ProfileUserInfoVipViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivUserLevelIcon, @NonNull ImageView ivVipBg, @NonNull TextView tvUserLevel,
      @NonNull UserLevelProgressBarView userLevelProgressBarView) {
    this.rootView = rootView;
    this.ivUserLevelIcon = ivUserLevelIcon;
    this.ivVipBg = ivVipBg;
    this.tvUserLevel = tvUserLevel;
    this.userLevelProgressBarView = userLevelProgressBarView;
  }

  @NonNull
  public static ProfileUserInfoVipViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivUserLevelIcon;
      ImageView ivUserLevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUserLevelIcon == null) {
        break missingId;
      }

      id = R.id.ivVipBg;
      ImageView ivVipBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVipBg == null) {
        break missingId;
      }

      id = R.id.tvUserLevel;
      TextView tvUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLevel == null) {
        break missingId;
      }

      id = R.id.userLevelProgressBarView;
      // The lookup is generic, so the found view is assigned straight to UserLevelProgressBarView.
      // If a view with this id exists but has another class, the assignment throws
      // ClassCastException instead of breaking out.
      UserLevelProgressBarView userLevelProgressBarView = ViewBindings.findChildViewById(rootView, id);
      if (userLevelProgressBarView == null) {
        break missingId;
      }

      // Only reached when none of the four lookups broke out. The root must be a FrameLayout, or
      // the cast throws.
      return new ProfileUserInfoVipViewBinding((FrameLayout) rootView, ivUserLevelIcon, ivVipBg,
          tvUserLevel, userLevelProgressBarView);
    }
    // Example: if tvUserLevel is missing, id still holds R.id.tvUserLevel, and the message ends
    // with id/tvUserLevel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
