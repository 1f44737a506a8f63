/*
 * Wraps the live_room_user_info_card_vip_view layout: a FrameLayout root with an ImageView, a
 * TextView and a UserLevelProgressBarView found by id. Both inflate overloads delegate to bind.
 * bind checks the three children in order and throws for the first one missing, so a built binding
 * always holds all three.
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

/**
 * A view binding class for the {@code live_room_user_info_card_vip_view} layout.
 */
public final class LiveRoomUserInfoCardVipViewBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivUserLevelIcon;

  @NonNull
  public final TextView tvUserLevel;

  @NonNull
  public final UserLevelProgressBarView userLevelProgressBarView;

  /**
   * Only bind calls this, after confirming that each view argument is non-null.
   */
  private LiveRoomUserInfoCardVipViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivUserLevelIcon, @NonNull TextView tvUserLevel,
      @NonNull UserLevelProgressBarView userLevelProgressBarView) {
    this.rootView = rootView;
    this.ivUserLevelIcon = ivUserLevelIcon;
    this.tvUserLevel = tvUserLevel;
    this.userLevelProgressBarView = userLevelProgressBarView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomUserInfoCardVipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomUserInfoCardVipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToParent alone decides whether the root is
    // added, and parent must not be null when it is true.
    View root = inflater.inflate(R.layout.live_room_user_info_card_vip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomUserInfoCardVipViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // A missing child exits the block with its id kept for the error message. Falling through to
    // the return means all three were found.
    missingId: {
      id = R.id.ivUserLevelIcon;
      ImageView ivUserLevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUserLevelIcon == null) {
        break missingId;
      }

      id = R.id.tvUserLevel;
      TextView tvUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLevel == null) {
        break missingId;
      }

      id = R.id.userLevelProgressBarView;
      UserLevelProgressBarView userLevelProgressBarView = ViewBindings.findChildViewById(rootView, id);
      if (userLevelProgressBarView == null) {
        break missingId;
      }

      // The cast requires the bound view to be a FrameLayout and throws a ClassCastException
      // otherwise.
      return new LiveRoomUserInfoCardVipViewBinding((FrameLayout) rootView, ivUserLevelIcon,
          tvUserLevel, userLevelProgressBarView);
    }
    // getResourceName gives the full name, such as one ending in id/tvUserLevel. A
    // NullPointerException then reports which required view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
