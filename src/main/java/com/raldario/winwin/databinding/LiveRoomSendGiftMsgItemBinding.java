/*
 * Binds a message item whose layout root is itself a BLTextView, so bind does no child lookup.
 * tvSendGift and the root end up as the same object. inflate builds the view and routes it through
 * bind like the other bindings.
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

public final class LiveRoomSendGiftMsgItemBinding implements ViewBinding {
  @NonNull
  private final BLTextView rootView;

  @NonNull
  public final BLTextView tvSendGift;

  @NonNull
  public static LiveRoomSendGiftMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomSendGiftMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_room_send_gift_msg_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public BLTextView getRoot() {
    return rootView;
  }

  private LiveRoomSendGiftMsgItemBinding(@NonNull BLTextView rootView,
      @NonNull BLTextView tvSendGift) {
    this.rootView = rootView;
    this.tvSendGift = tvSendGift;
  }

  @NonNull
  public static LiveRoomSendGiftMsgItemBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently. Without this check, the binding would hold null in
    // fields marked NonNull, so the method fails early with a named exception instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the text view; a root of any other type throws ClassCastException.
    BLTextView tvSendGift = (BLTextView) rootView;

    return new LiveRoomSendGiftMsgItemBinding((BLTextView) rootView, tvSendGift);
  }
}
