/*
 * Binds a single-view message item whose layout root is a BLTextView. bind casts the root and
 * keeps it as both the root and tvMsg, one object under two names. inflate builds the view from
 * the layout resource and then calls bind.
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

public final class LiveRoomSetAdminMsgItemBinding implements ViewBinding {
  @NonNull
  private final BLTextView rootView;

  @NonNull
  public final BLTextView tvMsg;

  @NonNull
  public static LiveRoomSetAdminMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomSetAdminMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_room_set_admin_msg_item, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public BLTextView getRoot() {
    return rootView;
  }

  private LiveRoomSetAdminMsgItemBinding(@NonNull BLTextView rootView, @NonNull BLTextView tvMsg) {
    this.rootView = rootView;
    this.tvMsg = tvMsg;
  }

  @NonNull
  public static LiveRoomSetAdminMsgItemBinding bind(@NonNull View rootView) {
    // Without this check, null would pass the cast and yield a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Root and message view are the same object; a root of another type throws ClassCastException.
    BLTextView tvMsg = (BLTextView) rootView;

    return new LiveRoomSetAdminMsgItemBinding((BLTextView) rootView, tvMsg);
  }
}
