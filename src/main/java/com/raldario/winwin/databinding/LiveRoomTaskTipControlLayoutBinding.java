/*
 * Wraps the live_room_task_tip_control_layout layout. Its root is itself a LiveRoomTaskTipView, so
 * the binding holds no child references. Both inflate overloads inflate that layout and pass the
 * result to bind, which checks for null and casts.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldario.winwin.R;
import com.raldario.winwin.ui.task.LiveRoomTaskTipView;

/**
 * 直播间“任务”提示
 */
public final class LiveRoomTaskTipControlLayoutBinding implements ViewBinding {
  @NonNull
  private final LiveRoomTaskTipView rootView;

  private LiveRoomTaskTipControlLayoutBinding(@NonNull LiveRoomTaskTipView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LiveRoomTaskTipView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomTaskTipControlLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomTaskTipControlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false, so the parent only supplies layout
    // parameters. When attachToParent is true, the addView below attaches the view, and parent
    // must then be non-null or a NullPointerException is thrown.
    View root = inflater.inflate(R.layout.live_room_task_tip_control_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomTaskTipControlLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a LiveRoomTaskTipView.
    return new LiveRoomTaskTipControlLayoutBinding((LiveRoomTaskTipView) rootView);
  }
}
