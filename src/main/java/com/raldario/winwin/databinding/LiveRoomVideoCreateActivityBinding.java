/*
 * Binds the live_room_video_create_activity layout, whose root is itself the FragmentContainerView
 * roomVideoCreate. bind looks up no children. It casts the root and stores that same object as
 * both rootView and roomVideoCreate, so getRoot() and the public field refer to one view.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.raldario.winwin.R;

public final class LiveRoomVideoCreateActivityBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView roomVideoCreate;

  private LiveRoomVideoCreateActivityBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView roomVideoCreate) {
    this.rootView = rootView;
    this.roomVideoCreate = roomVideoCreate;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomVideoCreateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomVideoCreateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_room_video_create_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomVideoCreateActivityBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check bind would return a binding whose fields
    // are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FragmentContainerView fails here with ClassCastException.
    FragmentContainerView roomVideoCreate = (FragmentContainerView) rootView;

    return new LiveRoomVideoCreateActivityBinding((FragmentContainerView) rootView, roomVideoCreate
        );
  }
}
