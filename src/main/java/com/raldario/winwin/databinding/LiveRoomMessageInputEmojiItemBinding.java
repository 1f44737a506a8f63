/*
 * Binds an emoji-item layout rooted in a ConstraintLayout to its two ImageViews, ivEmojiCover and
 * ivLock. Both inflate overloads funnel into bind, which resolves each child by id. If either view
 * is absent, bind throws with the missing id's resource name, so a returned binding always has
 * both views.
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

public final class LiveRoomMessageInputEmojiItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEmojiCover;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public static LiveRoomMessageInputEmojiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomMessageInputEmojiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The addView below does the attaching instead of the inflater, so root stays the item view
    // itself; parent only supplies layout params.
    View root = inflater.inflate(R.layout.live_room_message_input_emoji_item, parent, false);
    // Attaching needs a non-null parent; a null one makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private LiveRoomMessageInputEmojiItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEmojiCover, @NonNull ImageView ivLock) {
    this.rootView = rootView;
    this.ivEmojiCover = ivEmojiCover;
    this.ivLock = ivLock;
  }

  @NonNull
  public static LiveRoomMessageInputEmojiItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // ivEmojiCover is checked before ivLock; when both are missing, only R.id.ivEmojiCover
      // appears in the error.
      id = R.id.ivEmojiCover;
      ImageView ivEmojiCover = ViewBindings.findChildViewById(rootView, id);
      if (ivEmojiCover == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      // Casting to ConstraintLayout fails with ClassCastException if bind is given a view of
      // another type.
      return new LiveRoomMessageInputEmojiItemBinding((ConstraintLayout) rootView, ivEmojiCover,
          ivLock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
