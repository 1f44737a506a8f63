/*
 * Binds the external chat-message row, whose avatar frame and message text sit under a
 * ConstraintLayout root. inflate creates the view tree from its layout and delegates to bind,
 * which finds both children and stores them with the root. Instances are created only inside bind,
 * so none holds a null view. A missing child, or a root that is not a ConstraintLayout, makes bind
 * throw.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.raldario.winwin.R;
import com.raldario.winwin.widgit.AvatarFrameView;

public final class LiveRoomPublicScreenChatExternalMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarFrameView avatarFrame;

  @NonNull
  public final BLTextView tvChatMsg;

  private LiveRoomPublicScreenChatExternalMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarFrameView avatarFrame, @NonNull BLTextView tvChatMsg) {
    this.rootView = rootView;
    this.avatarFrame = avatarFrame;
    this.tvChatMsg = tvChatMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomPublicScreenChatExternalMsgBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomPublicScreenChatExternalMsgBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself, so addView below does it when attachToParent is
    // set; the parent must then be non-null.
    View root = inflater.inflate(R.layout.live_room_public_screen_chat_external_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomPublicScreenChatExternalMsgBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out so its ID can be reported.
    int id;
    // Lookups run avatarFrame first, then tv_chat_msg, setting id before each. If both views are
    // absent, only avatarFrame is reported, because the first failure breaks out.
    missingId: {
      id = R.id.avatarFrame;
      AvatarFrameView avatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.tv_chat_msg;
      BLTextView tvChatMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvChatMsg == null) {
        break missingId;
      }

      return new LiveRoomPublicScreenChatExternalMsgBinding((ConstraintLayout) rootView,
          avatarFrame, tvChatMsg);
    }
    // Reached only after a break, with id holding the resource of the missing view; the message
    // carries its full package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
