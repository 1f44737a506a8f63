/*
 * Binds the plain chat-message row, with an avatar frame and a message text under a
 * ConstraintLayout root. Callers either inflate a new row, which ends in bind, or bind an existing
 * view directly. bind finds both children by id and constructs the binding only when both exist;
 * otherwise it throws, naming the first missing id.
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

public final class LiveRoomPublicScreenChatMsgBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind's cast fixes its type, so a root of another
   * type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarFrameView avatarFrame;

  @NonNull
  public final BLTextView tvChatMsg;

  private LiveRoomPublicScreenChatMsgBinding(@NonNull ConstraintLayout rootView,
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
  public static LiveRoomPublicScreenChatMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomPublicScreenChatMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; attaching happens through the explicit addView
    // so that the same bind path runs either way.
    View root = inflater.inflate(R.layout.live_room_public_screen_chat_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomPublicScreenChatMsgBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out so its ID can be reported.
    int id;
    // Search order is avatarFrame then tv_chat_msg. Because id is reassigned before each search,
    // the error below always names the first view that could not be found.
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

      // Both children were found; the root cast requires a ConstraintLayout root.
      return new LiveRoomPublicScreenChatMsgBinding((ConstraintLayout) rootView, avatarFrame,
          tvChatMsg);
    }
    // Turns the numeric id into package:id/name text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
