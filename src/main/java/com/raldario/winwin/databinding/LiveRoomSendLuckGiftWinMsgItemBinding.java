/*
 * Binds a single-view message item whose root is a BLTextView. bind casts that root and stores it
 * both as the root and as tvSendGift, so the two fields always point to the same view. inflate
 * creates the view from the layout resource and routes it through bind.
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

public final class LiveRoomSendLuckGiftWinMsgItemBinding implements ViewBinding {
  @NonNull
  private final BLTextView rootView;

  @NonNull
  public final BLTextView tvSendGift;

  @NonNull
  public static LiveRoomSendLuckGiftWinMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomSendLuckGiftWinMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_room_send_luck_gift_win_msg_item, parent, false);
    if (attachToParent) {
      // Attaching needs a real parent; a null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public BLTextView getRoot() {
    return rootView;
  }

  private LiveRoomSendLuckGiftWinMsgItemBinding(@NonNull BLTextView rootView,
      @NonNull BLTextView tvSendGift) {
    this.rootView = rootView;
    this.tvSendGift = tvSendGift;
  }

  @NonNull
  public static LiveRoomSendLuckGiftWinMsgItemBinding bind(@NonNull View rootView) {
    // The cast below lets null through, so this check keeps a binding with null fields from being
    // created.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the text view, so no id lookup happens; a non-BLTextView root throws
    // ClassCastException.
    BLTextView tvSendGift = (BLTextView) rootView;

    return new LiveRoomSendLuckGiftWinMsgItemBinding((BLTextView) rootView, tvSendGift);
  }
}
