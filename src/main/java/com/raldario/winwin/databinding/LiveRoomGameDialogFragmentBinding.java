/*
 * Binds the live_room_game_dialog_fragment layout, a ConstraintLayout root holding one
 * GameWebLoadView. inflate creates the tree and hands the root to bind; bind finds the view by id
 * and returns a binding whose getRoot yields that same root.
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

public final class LiveRoomGameDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GameWebLoadView gameView;

  @NonNull
  public static LiveRoomGameDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomGameDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root; attaching
    // waits for the next step so that the inflated view, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.live_room_game_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private LiveRoomGameDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull GameWebLoadView gameView) {
    this.rootView = rootView;
    this.gameView = gameView;
  }

  @NonNull
  public static LiveRoomGameDialogFragmentBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block and its id is reported.
    int id;
    missingId: {
      id = R.id.gameView;
      GameWebLoadView gameView = ViewBindings.findChildViewById(rootView, id);
      if (gameView == null) {
        break missingId;
      }

      return new LiveRoomGameDialogFragmentBinding((ConstraintLayout) rootView, gameView);
    }
    // Only gameView can be missing, so the message always ends with its id entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
