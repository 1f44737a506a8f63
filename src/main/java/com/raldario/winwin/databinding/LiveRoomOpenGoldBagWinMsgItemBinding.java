/*
 * Binds a layout whose root is a single BLTextView. bind wraps that root, which also serves as the
 * tvGoldBag field, so there are no child lookups and no missing-ID error.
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

public final class LiveRoomOpenGoldBagWinMsgItemBinding implements ViewBinding {
  @NonNull
  private final BLTextView rootView;

  @NonNull
  public final BLTextView tvGoldBag;

  private LiveRoomOpenGoldBagWinMsgItemBinding(@NonNull BLTextView rootView,
      @NonNull BLTextView tvGoldBag) {
    this.rootView = rootView;
    this.tvGoldBag = tvGoldBag;
  }

  @Override
  @NonNull
  public BLTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomOpenGoldBagWinMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomOpenGoldBagWinMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_room_open_gold_bag_win_msg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomOpenGoldBagWinMsgItemBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so this check is what keeps a null root out of the binding. A
    // root of any other type still fails, with a ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    BLTextView tvGoldBag = (BLTextView) rootView;

    return new LiveRoomOpenGoldBagWinMsgItemBinding((BLTextView) rootView, tvGoldBag);
  }
}
