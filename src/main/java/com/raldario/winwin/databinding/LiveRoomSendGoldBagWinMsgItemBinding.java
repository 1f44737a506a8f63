/*
 * Binds a message item whose layout root is a single BLTextView. bind casts the root and stores it
 * twice, as the root and as tvGoldBag, so both fields refer to one view. inflate builds that view
 * from the layout resource and passes it to bind.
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

public final class LiveRoomSendGoldBagWinMsgItemBinding implements ViewBinding {
  @NonNull
  private final BLTextView rootView;

  @NonNull
  public final BLTextView tvGoldBag;

  @NonNull
  public static LiveRoomSendGoldBagWinMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomSendGoldBagWinMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_room_send_gold_bag_win_msg_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; null here raises a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public BLTextView getRoot() {
    return rootView;
  }

  private LiveRoomSendGoldBagWinMsgItemBinding(@NonNull BLTextView rootView,
      @NonNull BLTextView tvGoldBag) {
    this.rootView = rootView;
    this.tvGoldBag = tvGoldBag;
  }

  @NonNull
  public static LiveRoomSendGoldBagWinMsgItemBinding bind(@NonNull View rootView) {
    // Explicit check, because the cast below accepts null and would otherwise produce a binding
    // whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No search by id is made: the whole layout is this one view, and a root of another type
    // throws ClassCastException.
    BLTextView tvGoldBag = (BLTextView) rootView;

    return new LiveRoomSendGoldBagWinMsgItemBinding((BLTextView) rootView, tvGoldBag);
  }
}
