/*
 * Wraps the PK message layout, whose only view is a BLTextView root, also exposed as tvPkMsg. Both
 * inflate overloads end in bind, which checks for null and casts; no child ids are searched. Both
 * fields therefore refer to one view.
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

public final class LiveRoomPublicScreenPkMsgBinding implements ViewBinding {
  @NonNull
  private final BLTextView rootView;

  /**
   * Points at the root view itself.
   */
  @NonNull
  public final BLTextView tvPkMsg;

  private LiveRoomPublicScreenPkMsgBinding(@NonNull BLTextView rootView,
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
  public static LiveRoomPublicScreenPkMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomPublicScreenPkMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does it below when asked, requiring a parent.
    View root = inflater.inflate(R.layout.live_room_public_screen_pk_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomPublicScreenPkMsgBinding bind(@NonNull View rootView) {
    // Rejects a null root by name before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than BLTextView fails here with ClassCastException.
    BLTextView tvPkMsg = (BLTextView) rootView;

    return new LiveRoomPublicScreenPkMsgBinding((BLTextView) rootView, tvPkMsg);
  }
}
