/*
 * Binds a list-item layout whose root is itself a GameListItemView, with no child lookups at all.
 * bind casts the given view once and stores it as both rootView and gameItem, so getRoot and
 * gameItem return the same object. inflate creates the view from the layout and delegates to bind.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldario.winwin.R;
import com.raldario.winwin.ui.game.list.view.GameListItemView;

public final class GameHotSquareItem1Binding implements ViewBinding {
  @NonNull
  private final GameListItemView rootView;

  @NonNull
  public final GameListItemView gameItem;

  private GameHotSquareItem1Binding(@NonNull GameListItemView rootView,
      @NonNull GameListItemView gameItem) {
    this.rootView = rootView;
    this.gameItem = gameItem;
  }

  @Override
  @NonNull
  public GameListItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static GameHotSquareItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameHotSquareItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_hot_square_item_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameHotSquareItem1Binding bind(@NonNull View rootView) {
    // No child lookup ever dereferences rootView, so a null argument would otherwise pass through
    // the cast unnoticed. It is rejected here with the parameter's name instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    GameListItemView gameItem = (GameListItemView) rootView;

    return new GameHotSquareItem1Binding((GameListItemView) rootView, gameItem);
  }
}
