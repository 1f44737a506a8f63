/*
 * Binds a layout whose root is a LiveRoomPkView. bind only checks and casts that root, so this
 * class exposes no child fields and any behaviour lives in the view itself.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldario.winwin.R;
import com.raldario.winwin.ui.room.pk.LiveRoomPkView;

public final class LiveRoomPkControlLayoutBinding implements ViewBinding {
  @NonNull
  private final LiveRoomPkView rootView;

  private LiveRoomPkControlLayoutBinding(@NonNull LiveRoomPkView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LiveRoomPkView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomPkControlLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomPkControlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_room_pk_control_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomPkControlLayoutBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so this check keeps a null root out of the binding. A root of
    // any other type fails with a ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LiveRoomPkControlLayoutBinding((LiveRoomPkView) rootView);
  }
}
