/*
 * Binds the global gift floating-screen layout: a ConstraintLayout root with an avatar image, a
 * background image, a room cover image and a marquee message view. inflate builds the tree and
 * defers to bind. bind resolves the children in the order avatar, background, cover, message and
 * throws with the resource name of the first one absent, so a returned binding has every field
 * set.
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

public final class LiveRoomFloatingScreenGlobalGiftAnimViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivRoomCover;

  @NonNull
  public final MarqueeTextNewView tvMsg;

  private LiveRoomFloatingScreenGlobalGiftAnimViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivBg, @NonNull ImageView ivRoomCover,
      @NonNull MarqueeTextNewView tvMsg) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.ivRoomCover = ivRoomCover;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomFloatingScreenGlobalGiftAnimViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomFloatingScreenGlobalGiftAnimViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters; attaching is left to addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.live_room_floating_screen_global_gift_anim_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomFloatingScreenGlobalGiftAnimViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // id is overwritten before every lookup so the break leaves the failing one in it, for
      // example R.id.ivRoomCover when only the cover is absent.
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivRoomCover;
      ImageView ivRoomCover = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomCover == null) {
        break missingId;
      }

      // tvMsg is read from the view with id tv_msg.
      id = R.id.tv_msg;
      MarqueeTextNewView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new LiveRoomFloatingScreenGlobalGiftAnimViewBinding((ConstraintLayout) rootView,
          ivAvatar, ivBg, ivRoomCover, tvMsg);
    }
    // getResourceName yields the package:type/entry form, so a missing background reports
    // something ending in id/ivBg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
