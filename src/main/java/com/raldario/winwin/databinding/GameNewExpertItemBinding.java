/*
 * Binds the game_new_expert_item layout, whose root is itself a GameExpertItemView. Since the root
 * is the only view of interest, bind does no child lookup and just checks for null and casts.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldario.winwin.R;
import com.raldario.winwin.ui.game.list.hot.GameExpertItemView;

public final class GameNewExpertItemBinding implements ViewBinding {
  @NonNull
  private final GameExpertItemView rootView;

  @NonNull
  public final GameExpertItemView gameExpertItemView;

  private GameNewExpertItemBinding(@NonNull GameExpertItemView rootView,
      @NonNull GameExpertItemView gameExpertItemView) {
    this.rootView = rootView;
    this.gameExpertItemView = gameExpertItemView;
  }

  @Override
  @NonNull
  public GameExpertItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static GameNewExpertItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameNewExpertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attachToRoot is false; attaching happens
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.game_new_expert_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameNewExpertItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the gameExpertItemView field, so getRoot() and gameExpertItemView return
    // the same object; a root of another type throws ClassCastException here.
    GameExpertItemView gameExpertItemView = (GameExpertItemView) rootView;

    return new GameNewExpertItemBinding((GameExpertItemView) rootView, gameExpertItemView);
  }
}
