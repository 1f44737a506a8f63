/*
 * Binds the game_square_platform_item layout, whose root is a single ImageView, so bind just casts
 * the root and exposes it both through getRoot and as ivPlatformIc.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldario.winwin.R;

public final class GameSquarePlatformItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivPlatformIc;

  @NonNull
  public static GameSquarePlatformItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameSquarePlatformItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens through addView.
    View root = inflater.inflate(R.layout.game_square_platform_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ImageView getRoot() {
    return rootView;
  }

  private GameSquarePlatformItemBinding(@NonNull ImageView rootView,
      @NonNull ImageView ivPlatformIc) {
    this.rootView = rootView;
    this.ivPlatformIc = ivPlatformIc;
  }

  @NonNull
  public static GameSquarePlatformItemBinding bind(@NonNull View rootView) {
    // The explicit check gives a named NullPointerException when a null slips past the @NonNull
    // hint.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no id lookup: the icon is the root view, so a root of any other type throws
    // ClassCastException here.
    ImageView ivPlatformIc = (ImageView) rootView;

    return new GameSquarePlatformItemBinding((ImageView) rootView, ivPlatformIc);
  }
}
