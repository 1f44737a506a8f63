/*
 * Gives typed access to four views of the half-screen game layout (a frame, a GameWebLoadView, a
 * chat image and a dismiss view) held under a ConstraintLayout root. Both inflate overloads
 * inflate the layout and hand its root to bind. bind looks up every view by id and returns a
 * holder only when all four are found; otherwise it throws. The fields are final and set once,
 * from bind.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;
import com.raldario.winwin.ui.game.view.GameWebLoadView;

public final class LiveRoomHalfScreenGameViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final GameWebLoadView gameView;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final View viewDismiss;

  private LiveRoomHalfScreenGameViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flRoot, @NonNull GameWebLoadView gameView, @NonNull ImageView ivChat,
      @NonNull View viewDismiss) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.gameView = gameView;
    this.ivChat = ivChat;
    this.viewDismiss = viewDismiss;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomHalfScreenGameViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomHalfScreenGameViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the inflater never attaches the root. The
    // root is added by hand when attachToParent is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.live_room_half_screen_game_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomHalfScreenGameViewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so breaking out of the labeled block reports the first
    // missing view. For example, if flRoot is found but gameView is not, the message names
    // gameView's resource.
    missingId: {
      id = R.id.flRoot;
      FrameLayout flRoot = ViewBindings.findChildViewById(rootView, id);
      if (flRoot == null) {
        break missingId;
      }

      id = R.id.gameView;
      GameWebLoadView gameView = ViewBindings.findChildViewById(rootView, id);
      if (gameView == null) {
        break missingId;
      }

      id = R.id.ivChat;
      ImageView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.viewDismiss;
      View viewDismiss = ViewBindings.findChildViewById(rootView, id);
      if (viewDismiss == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new LiveRoomHalfScreenGameViewBinding((ConstraintLayout) rootView, flRoot, gameView,
          ivChat, viewDismiss);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
