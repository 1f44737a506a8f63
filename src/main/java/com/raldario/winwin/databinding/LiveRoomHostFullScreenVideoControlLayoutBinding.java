/*
 * Binds the live_room_host_full_screen_video_control_layout layout, whose root is a
 * LiveRoomHostFullScreenVideoView. No child views are exposed, so the binding holds only that
 * root. inflate creates it and bind wraps it after a null check and a cast.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldario.winwin.R;
import com.raldario.winwin.ui.room.host.LiveRoomHostFullScreenVideoView;

public final class LiveRoomHostFullScreenVideoControlLayoutBinding implements ViewBinding {
  /**
   * The root keeps its own custom view type, so getRoot returns it without a cast at the call
   * site.
   */
  @NonNull
  private final LiveRoomHostFullScreenVideoView rootView;

  private LiveRoomHostFullScreenVideoControlLayoutBinding(
      @NonNull LiveRoomHostFullScreenVideoView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LiveRoomHostFullScreenVideoView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomHostFullScreenVideoControlLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomHostFullScreenVideoControlLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root, not parent, because attach is false; addView below attaches it
    // only on request.
    View root = inflater.inflate(R.layout.live_room_host_full_screen_video_control_layout, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomHostFullScreenVideoControlLayoutBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation and is not enforced at run time; this check gives a clear
    // NullPointerException for a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the layout root is not a LiveRoomHostFullScreenVideoView.
    return new LiveRoomHostFullScreenVideoControlLayoutBinding(
        (LiveRoomHostFullScreenVideoView) rootView);
  }
}
