/*
 * Wraps the luck-gift-win floating-screen layout so callers get its root and its two child views
 * as typed fields. Callers either inflate the layout through one of the inflate methods, which end
 * in bind, or pass an already inflated root straight to bind. All lookups and checks happen in
 * bind.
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

public final class LiveRoomFloatingScreenLuckGiftWinAnimViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final MarqueeTextNewView tvMsg;

  @NonNull
  public static LiveRoomFloatingScreenLuckGiftWinAnimViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomFloatingScreenLuckGiftWinAnimViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the explicit addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.live_room_floating_screen_luck_gift_win_anim_view, parent, false);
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

  private LiveRoomFloatingScreenLuckGiftWinAnimViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivUserAvatar, @NonNull MarqueeTextNewView tvMsg) {
    this.rootView = rootView;
    this.ivUserAvatar = ivUserAvatar;
    this.tvMsg = tvMsg;
  }

  @NonNull
  public static LiveRoomFloatingScreenLuckGiftWinAnimViewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing required view can be reported.
    int id;
    // Each required view is looked up in turn. The first one not found breaks out of this block
    // with id still naming it, so the error below reports that view.
    missingId: {
      id = R.id.ivUserAvatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      MarqueeTextNewView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind is not a ConstraintLayout.
      return new LiveRoomFloatingScreenLuckGiftWinAnimViewBinding((ConstraintLayout) rootView,
          ivUserAvatar, tvMsg);
    }
    // For example, if tv_msg is absent, the message ends with the full resource name of tv_msg,
    // and the ivUserAvatar already found is dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
