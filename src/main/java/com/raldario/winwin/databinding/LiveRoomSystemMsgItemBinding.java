/*
 * Binds a single-view system message item whose layout root is a BLTextView. bind casts the root
 * and stores it as both the root and tvMsg, so the two fields point to the same view. inflate
 * builds the view from the layout resource and routes it through bind.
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

public final class LiveRoomSystemMsgItemBinding implements ViewBinding {
  @NonNull
  private final BLTextView rootView;

  @NonNull
  public final BLTextView tvMsg;

  @NonNull
  public static LiveRoomSystemMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomSystemMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_room_system_msg_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public BLTextView getRoot() {
    return rootView;
  }

  private LiveRoomSystemMsgItemBinding(@NonNull BLTextView rootView, @NonNull BLTextView tvMsg) {
    this.rootView = rootView;
    this.tvMsg = tvMsg;
  }

  @NonNull
  public static LiveRoomSystemMsgItemBinding bind(@NonNull View rootView) {
    // The cast accepts null, so this check keeps a binding with null fields from being created.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup; a root of any type other than BLTextView throws
    // ClassCastException.
    BLTextView tvMsg = (BLTextView) rootView;

    return new LiveRoomSystemMsgItemBinding((BLTextView) rootView, tvMsg);
  }
}
