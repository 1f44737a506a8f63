/*
 * Binds a room panel layout, a ConstraintLayout that holds a fragment container and a cover image.
 * inflate loads the layout and passes its root to bind, which finds both children by ID and
 * returns them with the root in one holder. bind throws a NullPointerException that names the
 * first ID it cannot find, so a returned binding always has both fields set.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

public final class LiveRoomPanelFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainerViewRoom;

  @NonNull
  public final ImageView ivRoomCover;

  private LiveRoomPanelFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainerViewRoom, @NonNull ImageView ivRoomCover) {
    this.rootView = rootView;
    this.fragmentContainerViewRoom = fragmentContainerViewRoom;
    this.ivRoomCover = ivRoomCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomPanelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomPanelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, or addView below throws a
    // NullPointerException. Otherwise parent only supplies layout params.
    View root = inflater.inflate(R.layout.live_room_panel_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomPanelFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so after a break it names the missing view.
    // fragment_container_view_room is checked first, so if both views are absent, only that one is
    // reported.
    missingId: {
      id = R.id.fragment_container_view_room;
      FragmentContainerView fragmentContainerViewRoom = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerViewRoom == null) {
        break missingId;
      }

      id = R.id.ivRoomCover;
      ImageView ivRoomCover = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomCover == null) {
        break missingId;
      }

      return new LiveRoomPanelFragmentBinding((ConstraintLayout) rootView,
          fragmentContainerViewRoom, ivRoomCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
