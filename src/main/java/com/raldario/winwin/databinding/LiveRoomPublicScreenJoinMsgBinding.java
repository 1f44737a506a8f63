/*
 * Wraps the join message layout, a lone BLTextView that serves as both root and tvMsg. inflate
 * creates the view and passes it to bind, which rejects null and casts the root twice, once for
 * each field. The binding therefore holds one view under two names.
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

public final class LiveRoomPublicScreenJoinMsgBinding implements ViewBinding {
  @NonNull
  private final BLTextView rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final BLTextView tvMsg;

  private LiveRoomPublicScreenJoinMsgBinding(@NonNull BLTextView rootView,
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
  public static LiveRoomPublicScreenJoinMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomPublicScreenJoinMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach flag forced false; the explicit addView handles attaching and needs a non-null parent
    // when used.
    View root = inflater.inflate(R.layout.live_room_public_screen_join_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomPublicScreenJoinMsgBinding bind(@NonNull View rootView) {
    // Null check runs before the cast so the failure names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException here if the root is not a BLTextView.
    BLTextView tvMsg = (BLTextView) rootView;

    return new LiveRoomPublicScreenJoinMsgBinding((BLTextView) rootView, tvMsg);
  }
}
