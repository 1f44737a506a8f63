/*
 * Binds the live_room_top_anchor_msg_item layout, whose root is a single BLTextView. Because the
 * root is the message view itself, bind does no child lookup. It checks for null and exposes the
 * same view both as the root and as tvMsg.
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

/**
 * 直播间顶部主播消息 item布局
 */
public final class LiveRoomTopAnchorMsgItemBinding implements ViewBinding {
  @NonNull
  private final BLTextView rootView;

  @NonNull
  public final BLTextView tvMsg;

  private LiveRoomTopAnchorMsgItemBinding(@NonNull BLTextView rootView,
      @NonNull BLTextView tvMsg) {
    this.rootView = rootView;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public BLTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomTopAnchorMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomTopAnchorMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_room_top_anchor_msg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomTopAnchorMsgItemBinding bind(@NonNull View rootView) {
    // bind performs no lookup that would fail on a null root, so this explicit check is the only
    // guard before the casts.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvMsg and rootView are the same object, so text or styling set through either one shows on
    // the other.
    BLTextView tvMsg = (BLTextView) rootView;

    return new LiveRoomTopAnchorMsgItemBinding((BLTextView) rootView, tvMsg);
  }
}
