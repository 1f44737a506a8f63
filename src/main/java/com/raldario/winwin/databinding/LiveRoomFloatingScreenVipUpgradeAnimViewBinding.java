/*
 * Binds the VIP-upgrade floating-screen layout, exposing its ConstraintLayout root, a banner
 * image, a user avatar and a marquee message view. Every inflation path ends in bind, which
 * resolves the three children in order and throws naming the first one missing.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLImageView;
import com.raldario.winwin.R;
import com.raldario.winwin.widgit.MarqueeTextNewView;

public final class LiveRoomFloatingScreenVipUpgradeAnimViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBannerBp;

  @NonNull
  public final BLImageView ivUserAvatar;

  @NonNull
  public final MarqueeTextNewView tvMsg;

  @NonNull
  public static LiveRoomFloatingScreenVipUpgradeAnimViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomFloatingScreenVipUpgradeAnimViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment is done by addView below when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.live_room_floating_screen_vip_upgrade_anim_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private LiveRoomFloatingScreenVipUpgradeAnimViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBannerBp, @NonNull BLImageView ivUserAvatar,
      @NonNull MarqueeTextNewView tvMsg) {
    this.rootView = rootView;
    this.ivBannerBp = ivBannerBp;
    this.ivUserAvatar = ivUserAvatar;
    this.tvMsg = tvMsg;
  }

  @NonNull
  public static LiveRoomFloatingScreenVipUpgradeAnimViewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing required view can be reported.
    int id;
    // Checks run in the order iv_banner_bp, ivUserAvatar, tv_msg. The id is overwritten before
    // each lookup, so a break always leaves it on the view that failed.
    missingId: {
      id = R.id.iv_banner_bp;
      ImageView ivBannerBp = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerBp == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      // The lookup result is assigned as a BLImageView, so a view with this id of any other type
      // throws ClassCastException at this assignment.
      BLImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      MarqueeTextNewView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // Casting rootView requires the root to be a ConstraintLayout; any other root throws here,
      // even after all three children were found.
      return new LiveRoomFloatingScreenVipUpgradeAnimViewBinding((ConstraintLayout) rootView,
          ivBannerBp, ivUserAvatar, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
