/*
 * Wraps the battle-message layout, whose root is itself a BLTextView. inflate creates it, and bind
 * casts the root, so getRoot and msg return the same view object. No child lookup happens; the
 * only failures are a null root or a root of another type.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLTextView;
import com.raldario.winwin.R;

public final class LiveRoomPublicScreenHiChatBattleMsgBinding implements ViewBinding {
  @NonNull
  private final BLTextView rootView;

  /**
   * Same instance as rootView, exposed under its own field name.
   */
  @NonNull
  public final BLTextView msg;

  private LiveRoomPublicScreenHiChatBattleMsgBinding(@NonNull BLTextView rootView,
      @NonNull BLTextView msg) {
    this.rootView = rootView;
    this.msg = msg;
  }

  @Override
  @NonNull
  public BLTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomPublicScreenHiChatBattleMsgBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomPublicScreenHiChatBattleMsgBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; addView does that when requested, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.live_room_public_screen_hi_chat_battle_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomPublicScreenHiChatBattleMsgBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException naming the parameter before the cast is
    // reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a BLTextView.
    BLTextView msg = (BLTextView) rootView;

    return new LiveRoomPublicScreenHiChatBattleMsgBinding((BLTextView) rootView, msg);
  }
}
