/*
 * Binds the views of the live_room_edit_game_select_fragment layout, whose root is a
 * LinearLayoutCompat. inflate builds the layout and passes its root to bind, which finds the
 * folding icon and the game list and fails if either is missing. It also records the optional
 * title text, which may be null.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

public final class LiveRoomEditGameSelectFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivRoomGameFolding;

  @NonNull
  public final RecyclerView rvRoomGame;

  /**
   * Nullable because bind never checks this lookup; callers must test it before use.
   */
  @Nullable
  public final TextView tvRoomGame;

  private LiveRoomEditGameSelectFragmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivRoomGameFolding, @NonNull RecyclerView rvRoomGame,
      @Nullable TextView tvRoomGame) {
    this.rootView = rootView;
    this.ivRoomGameFolding = ivRoomGameFolding;
    this.rvRoomGame = rvRoomGame;
    this.tvRoomGame = tvRoomGame;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomEditGameSelectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomEditGameSelectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent for layout params but not attached, and is added
    // below only if asked; this needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.live_room_edit_game_select_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomEditGameSelectFragmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // Checks follow this order, so if both required views are missing, the error names
      // iv_room_game_folding.
      id = R.id.iv_room_game_folding;
      ImageView ivRoomGameFolding = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomGameFolding == null) {
        break missingId;
      }

      id = R.id.rv_room_game;
      RecyclerView rvRoomGame = ViewBindings.findChildViewById(rootView, id);
      if (rvRoomGame == null) {
        break missingId;
      }

      id = R.id.tv_room_game;
      // Optional: a null result is passed on unchanged rather than breaking out.
      TextView tvRoomGame = ViewBindings.findChildViewById(rootView, id);

      // The cast throws ClassCastException if the given root is not a LinearLayoutCompat.
      return new LiveRoomEditGameSelectFragmentBinding((LinearLayoutCompat) rootView,
          ivRoomGameFolding, rvRoomGame, tvRoomGame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
