/*
 * Gives typed access to the two ImageViews of the live_room_create_game_selection_item layout.
 * inflate builds the tree from the layout and passes its root to bind, and bind can also wrap a
 * tree inflated elsewhere. bind looks up iv_game_cover and then ivSelected, throwing with the
 * first missing id's name, so a returned binding holds both views.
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

public final class LiveRoomCreateGameSelectionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGameCover;

  @NonNull
  public final ImageView ivSelected;

  private LiveRoomCreateGameSelectionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGameCover, @NonNull ImageView ivSelected) {
    this.rootView = rootView;
    this.ivGameCover = ivGameCover;
    this.ivSelected = ivSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomCreateGameSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not taken from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomCreateGameSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_room_create_game_selection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomCreateGameSelectionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      // Both lookups passed here. The cast requires the layout's root to be a ConstraintLayout;
      // otherwise ClassCastException is thrown at this point instead of the missing-view error.
      return new LiveRoomCreateGameSelectionItemBinding((ConstraintLayout) rootView, ivGameCover,
          ivSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
