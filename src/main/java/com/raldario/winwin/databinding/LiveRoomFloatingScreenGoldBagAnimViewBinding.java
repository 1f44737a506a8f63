/*
 * Binds the gold-bag floating-screen layout: a ConstraintLayout root with a banner image, a go
 * image, a user avatar and a marquee message view, using the same ids as the game win binding.
 * inflate produces the tree and defers to bind. bind checks the four children in turn and stops at
 * the first missing one with its resource name, so every field of a returned binding is non-null.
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

import com.raldario.winwin.R;
import com.raldario.winwin.widgit.MarqueeTextNewView;

public final class LiveRoomFloatingScreenGoldBagAnimViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBannerBp;

  @NonNull
  public final ImageView ivGo;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final MarqueeTextNewView tvMsg;

  private LiveRoomFloatingScreenGoldBagAnimViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBannerBp, @NonNull ImageView ivGo, @NonNull ImageView ivUserAvatar,
      @NonNull MarqueeTextNewView tvMsg) {
    this.rootView = rootView;
    this.ivBannerBp = ivBannerBp;
    this.ivGo = ivGo;
    this.ivUserAvatar = ivUserAvatar;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomFloatingScreenGoldBagAnimViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomFloatingScreenGoldBagAnimViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false only resolves layout parameters; addView below does the
    // attaching and fails if parent is null.
    View root = inflater.inflate(R.layout.live_room_floating_screen_gold_bag_anim_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomFloatingScreenGoldBagAnimViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // ivBannerBp comes from id iv_banner_bp; when this first lookup fails, id already holds it,
      // and the message names iv_banner_bp.
      id = R.id.iv_banner_bp;
      ImageView ivBannerBp = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerBp == null) {
        break missingId;
      }

      id = R.id.ivGo;
      ImageView ivGo = ViewBindings.findChildViewById(rootView, id);
      if (ivGo == null) {
        break missingId;
      }

      // Each step reassigns id before searching, so a failure here reports ivUserAvatar, not an
      // earlier child.
      id = R.id.ivUserAvatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      // tvMsg is read from the view with id tv_msg, the last of the four checks.
      id = R.id.tv_msg;
      MarqueeTextNewView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // Throws ClassCastException if the top element is not a ConstraintLayout.
      return new LiveRoomFloatingScreenGoldBagAnimViewBinding((ConstraintLayout) rootView, ivBannerBp,
          ivGo, ivUserAvatar, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
