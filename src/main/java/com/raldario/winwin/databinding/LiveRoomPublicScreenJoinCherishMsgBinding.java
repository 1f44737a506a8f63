/*
 * Wraps the cherish-join message layout, a single BLTextView that is both the root and tvPkMsg.
 * Both inflate overloads funnel into bind, which only checks for null and casts, so the two fields
 * always hold one object. Setting text through tvPkMsg changes the same view that getRoot returns.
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

public final class LiveRoomPublicScreenJoinCherishMsgBinding implements ViewBinding {
  @NonNull
  private final BLTextView rootView;

  /**
   * Alias of rootView; there is no separate child view in this layout.
   */
  @NonNull
  public final BLTextView tvPkMsg;

  private LiveRoomPublicScreenJoinCherishMsgBinding(@NonNull BLTextView rootView,
      @NonNull BLTextView tvPkMsg) {
    this.rootView = rootView;
    this.tvPkMsg = tvPkMsg;
  }

  @Override
  @NonNull
  public BLTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomPublicScreenJoinCherishMsgBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomPublicScreenJoinCherishMsgBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below, which runs only when attachToParent is true and
    // then requires a parent.
    View root = inflater.inflate(R.layout.live_room_public_screen_join_cherish_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomPublicScreenJoinCherishMsgBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException naming "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Requires the root to be a BLTextView, otherwise ClassCastException.
    BLTextView tvPkMsg = (BLTextView) rootView;

    return new LiveRoomPublicScreenJoinCherishMsgBinding((BLTextView) rootView, tvPkMsg);
  }
}
