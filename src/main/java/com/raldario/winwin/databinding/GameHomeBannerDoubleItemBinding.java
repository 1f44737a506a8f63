/*
 * Binds a banner page with two GameListItemView entries under a ConstraintLayout root. inflate
 * builds the tree from game_home_banner_double_item and passes it to bind. bind checks both
 * entries in order and only then calls the private constructor, so callers can fill gameItem and
 * gameItem2 without null checks.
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
import com.raldario.winwin.ui.game.list.view.GameListItemView;

public final class GameHomeBannerDoubleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GameListItemView gameItem;

  @NonNull
  public final GameListItemView gameItem2;

  @NonNull
  public static GameHomeBannerDoubleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout params are not applied, so the container that later
    // holds getRoot() sets its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameHomeBannerDoubleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params; attaching is done by the addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.game_home_banner_double_item, parent, false);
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

  private GameHomeBannerDoubleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull GameListItemView gameItem, @NonNull GameListItemView gameItem2) {
    this.rootView = rootView;
    this.gameItem = gameItem;
    this.gameItem2 = gameItem2;
  }

  @NonNull
  public static GameHomeBannerDoubleItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // game_item is checked before game_item_2, so the first entry is named when both are
      // missing.
      id = R.id.game_item;
      GameListItemView gameItem = ViewBindings.findChildViewById(rootView, id);
      if (gameItem == null) {
        break missingId;
      }

      // The resource id game_item_2 corresponds to the field gameItem2, so a missing-view message
      // shows the resource spelling, not the field name.
      id = R.id.game_item_2;
      GameListItemView gameItem2 = ViewBindings.findChildViewById(rootView, id);
      if (gameItem2 == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root; any other type fails with ClassCastException.
      return new GameHomeBannerDoubleItemBinding((ConstraintLayout) rootView, gameItem, gameItem2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
