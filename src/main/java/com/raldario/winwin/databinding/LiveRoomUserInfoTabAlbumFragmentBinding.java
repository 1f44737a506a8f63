/*
 * Wraps the live_room_user_info_tab_album_fragment layout, exposing its FrameLayout root and a
 * single RecyclerView. inflate delegates to bind, which either finds the RecyclerView by id and
 * builds the binding or throws naming the missing id.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

/**
 * A view binding class for the {@code live_room_user_info_tab_album_fragment} layout.
 */
public final class LiveRoomUserInfoTabAlbumFragmentBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rcv;

  /**
   * Reached only from bind once the RecyclerView lookup has returned a non-null view.
   */
  private LiveRoomUserInfoTabAlbumFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rcv) {
    this.rootView = rootView;
    this.rcv = rcv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomUserInfoTabAlbumFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomUserInfoTabAlbumFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against the parent for layout params but kept detached, and it is added
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.live_room_user_info_tab_album_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomUserInfoTabAlbumFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // With one required child, the block has a single exit to the error path, taken when rcv is
    // not found.
    missingId: {
      id = R.id.rcv;
      RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the bound view is not a FrameLayout.
      return new LiveRoomUserInfoTabAlbumFragmentBinding((FrameLayout) rootView, rcv);
    }
    // Converts the id to a name such as one ending in id/rcv, so the thrown exception says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
