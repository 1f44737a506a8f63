/*
 * Wraps the face-beauty control layout, whose top element is itself a ByteDanceBeautyView, so the
 * binding keeps no child views and getRoot hands back that custom view. Both inflate overloads end
 * in bind, and bind also accepts a root inflated elsewhere.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldario.faceunity.bytedance.view.ByteDanceBeautyView;
import com.raldario.winwin.R;

public final class LiveRoomFaceBeautyControlLayoutBinding implements ViewBinding {
  @NonNull
  private final ByteDanceBeautyView rootView;

  private LiveRoomFaceBeautyControlLayoutBinding(@NonNull ByteDanceBeautyView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public ByteDanceBeautyView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomFaceBeautyControlLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomFaceBeautyControlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters, but attaching waits for the check below.
    View root = inflater.inflate(R.layout.live_room_face_beauty_control_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomFaceBeautyControlLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other view type.
    return new LiveRoomFaceBeautyControlLayoutBinding((ByteDanceBeautyView) rootView);
  }
}
