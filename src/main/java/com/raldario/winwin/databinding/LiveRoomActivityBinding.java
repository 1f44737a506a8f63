/*
 * Binds the live_room_activity layout, whose top-level view is itself the ViewPager2, so no child
 * lookup is needed. Both inflate overloads end in bind, which casts the root and stores it twice.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.raldario.winwin.R;

public final class LiveRoomActivityBinding implements ViewBinding {
  @NonNull
  private final ViewPager2 rootView;

  @NonNull
  public final ViewPager2 vpRoom;

  @NonNull
  public static LiveRoomActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_room_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ViewPager2 getRoot() {
    return rootView;
  }

  private LiveRoomActivityBinding(@NonNull ViewPager2 rootView, @NonNull ViewPager2 vpRoom) {
    this.rootView = rootView;
    this.vpRoom = vpRoom;
  }

  @NonNull
  public static LiveRoomActivityBinding bind(@NonNull View rootView) {
    // This explicit check replaces the per-id lookups used elsewhere, because the only required
    // view is the root itself.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // vpRoom and rootView are the same object, so getRoot() and vpRoom can be used
    // interchangeably; a root that is not a ViewPager2 throws ClassCastException here.
    ViewPager2 vpRoom = (ViewPager2) rootView;

    return new LiveRoomActivityBinding((ViewPager2) rootView, vpRoom);
  }
}
