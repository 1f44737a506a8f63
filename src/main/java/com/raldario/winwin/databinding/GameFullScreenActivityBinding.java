/*
 * Binds the full-screen game layout, a back icon and a GameWebLoadView on a ConstraintLayout root.
 * inflate builds the tree from game_full_screen_activity and defers to bind, which checks both
 * children and creates the binding through the private constructor. A successful bind guarantees
 * both fields are non-null.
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
import com.raldario.winwin.ui.game.view.GameWebLoadView;

public final class GameFullScreenActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView gameBack;

  @NonNull
  public final GameWebLoadView gameWebLoad;

  @NonNull
  public static GameFullScreenActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved until getRoot() is placed in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameFullScreenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; when attachToParent is true, the
    // addView below needs that parent to be non-null.
    View root = inflater.inflate(R.layout.game_full_screen_activity, parent, false);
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

  private GameFullScreenActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView gameBack, @NonNull GameWebLoadView gameWebLoad) {
    this.rootView = rootView;
    this.gameBack = gameBack;
    this.gameWebLoad = gameWebLoad;
  }

  @NonNull
  public static GameFullScreenActivityBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // gameBack is checked first, so it is the id reported when both views are absent.
      id = R.id.gameBack;
      ImageView gameBack = ViewBindings.findChildViewById(rootView, id);
      if (gameBack == null) {
        break missingId;
      }

      id = R.id.game_web_load;
      GameWebLoadView gameWebLoad = ViewBindings.findChildViewById(rootView, id);
      if (gameWebLoad == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a view of another type passed to bind throws
      // ClassCastException here.
      return new GameFullScreenActivityBinding((ConstraintLayout) rootView, gameBack, gameWebLoad);
    }
    // The message carries the resource name, e.g. "Missing required view with ID:
    // com.raldario.winwin:id/game_web_load".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
