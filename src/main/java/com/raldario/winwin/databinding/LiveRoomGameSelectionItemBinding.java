/*
 * Gives typed access to the cover image and the selected-state image of a game selection item.
 * inflate hands the root to bind, which finds the cover first and then the selected image. bind
 * returns a binding only when both are present; otherwise it throws a NullPointerException naming
 * the first missing ID. Each returned instance keeps just these two images and its
 * ConstraintLayout root.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

public final class LiveRoomGameSelectionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGameCover;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public static LiveRoomGameSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomGameSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the layout parameters without attaching. Rows given to a RecyclerView should
    // be inflated with attachToParent false, since RecyclerView adds them itself.
    View root = inflater.inflate(R.layout.live_room_game_selection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private LiveRoomGameSelectionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGameCover, @NonNull ImageView ivSelected) {
    this.rootView = rootView;
    this.ivGameCover = ivGameCover;
    this.ivSelected = ivSelected;
  }

  @NonNull
  public static LiveRoomGameSelectionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout ID is iv_game_cover while the field is ivGameCover, whereas ivSelected uses the
      // same spelling in both places.
      id = R.id.iv_game_cover;
      ImageView ivGameCover = ViewBindings.findChildViewById(rootView, id);
      if (ivGameCover == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      // Both views are known to be non-null here. The cast requires the item root to be a
      // ConstraintLayout.
      return new LiveRoomGameSelectionItemBinding((ConstraintLayout) rootView, ivGameCover,
          ivSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
