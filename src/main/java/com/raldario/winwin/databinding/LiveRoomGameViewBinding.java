/*
 * Holds the two custom views that make up the live room game area, a LiveRoomGameJackpotView and a
 * GameWebLoadView. bind searches the root for the jackpot view first and then the web load view,
 * and returns a binding only when both exist. Otherwise it throws a NullPointerException with the
 * missing ID's resource name. Inflating this layout constructs both custom views, so their
 * constructors run inside inflate.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;
import com.raldario.winwin.ui.game.view.GameWebLoadView;
import com.raldario.winwin.ui.room.game.jackpot.LiveRoomGameJackpotView;

public final class LiveRoomGameViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LiveRoomGameJackpotView gameJackpot;

  @NonNull
  public final GameWebLoadView gameWebLoad;

  @NonNull
  public static LiveRoomGameViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomGameViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached. If attachToParent is true, the root is added to parent
    // afterwards, so parent must not be null then.
    View root = inflater.inflate(R.layout.live_room_game_view, parent, false);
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

  private LiveRoomGameViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LiveRoomGameJackpotView gameJackpot, @NonNull GameWebLoadView gameWebLoad) {
    this.rootView = rootView;
    this.gameJackpot = gameJackpot;
    this.gameWebLoad = gameWebLoad;
  }

  @NonNull
  public static LiveRoomGameViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gameJackpot;
      // The found view is assigned as a LiveRoomGameJackpotView. An element with this ID of
      // another type throws ClassCastException here rather than taking the null branch.
      LiveRoomGameJackpotView gameJackpot = ViewBindings.findChildViewById(rootView, id);
      if (gameJackpot == null) {
        break missingId;
      }

      // The layout ID is game_web_load in snake case, while the field is gameWebLoad.
      id = R.id.game_web_load;
      GameWebLoadView gameWebLoad = ViewBindings.findChildViewById(rootView, id);
      if (gameWebLoad == null) {
        break missingId;
      }

      return new LiveRoomGameViewBinding((ConstraintLayout) rootView, gameJackpot, gameWebLoad);
    }
    // Produces the name of the failing ID, for example "com.raldario.winwin:id/gameJackpot".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
