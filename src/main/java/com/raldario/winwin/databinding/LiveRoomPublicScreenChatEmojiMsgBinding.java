/*
 * Binds the chat-message row with an emoji to typed fields: the avatar frame, emoji image, message
 * container and message text. Both inflate overloads build the view tree from the layout resource
 * and pass it to bind. bind looks up each child under the root and only then calls the private
 * constructor, so every field of an instance is non-null. A missing child makes bind throw instead
 * of returning a partial binding.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.raldario.winwin.R;
import com.raldario.winwin.widgit.AvatarFrameView;

public final class LiveRoomPublicScreenChatEmojiMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarFrameView avatarFrame;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final LinearLayoutCompat llChatMsg;

  @NonNull
  public final BLTextView tvChatMsg;

  private LiveRoomPublicScreenChatEmojiMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarFrameView avatarFrame, @NonNull ImageView ivEmoji,
      @NonNull LinearLayoutCompat llChatMsg, @NonNull BLTextView tvChatMsg) {
    this.rootView = rootView;
    this.avatarFrame = avatarFrame;
    this.ivEmoji = ivEmoji;
    this.llChatMsg = llChatMsg;
    this.tvChatMsg = tvChatMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomPublicScreenChatEmojiMsgBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomPublicScreenChatEmojiMsgBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // always deferred and done by addView only when asked; with attachToParent true the parent
    // must be non-null.
    View root = inflater.inflate(R.layout.live_room_public_screen_chat_emoji_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomPublicScreenChatEmojiMsgBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out so its ID can be reported.
    int id;
    // id is set before each search, so after a break it names the view that was not found. For
    // example, if avatarFrame and ivEmoji exist but llChatMsg does not, the exception reports
    // llChatMsg.
    missingId: {
      id = R.id.avatarFrame;
      AvatarFrameView avatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.ivEmoji;
      ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.llChatMsg;
      LinearLayoutCompat llChatMsg = ViewBindings.findChildViewById(rootView, id);
      if (llChatMsg == null) {
        break missingId;
      }

      id = R.id.tv_chat_msg;
      BLTextView tvChatMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvChatMsg == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed.
      return new LiveRoomPublicScreenChatEmojiMsgBinding((ConstraintLayout) rootView, avatarFrame,
          ivEmoji, llChatMsg, tvChatMsg);
    }
    // getResourceName gives the full package:id/name form, so the message reads like "Missing
    // required view with ID: <package>:id/llChatMsg".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
