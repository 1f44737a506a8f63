/*
 * Binds a follow-message item whose layout is a single BLTextView, so the root and the tvMsg field
 * are the same view object.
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

public final class LiveRoomFollowMsgItemBinding implements ViewBinding {
  @NonNull
  private final BLTextView rootView;

  @NonNull
  public final BLTextView tvMsg;

  @NonNull
  public static LiveRoomFollowMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomFollowMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, so the parent only contributes layout params. The addView
    // below attaches it when asked, which requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.live_room_follow_msg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public BLTextView getRoot() {
    return rootView;
  }

  private LiveRoomFollowMsgItemBinding(@NonNull BLTextView rootView, @NonNull BLTextView tvMsg) {
    this.rootView = rootView;
    this.tvMsg = tvMsg;
  }

  @NonNull
  public static LiveRoomFollowMsgItemBinding bind(@NonNull View rootView) {
    // There is no child to look up because the root is the only view, so the sole check is that
    // rootView itself is not null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a BLTextView throws ClassCastException here.
    BLTextView tvMsg = (BLTextView) rootView;

    return new LiveRoomFollowMsgItemBinding((BLTextView) rootView, tvMsg);
  }
}
