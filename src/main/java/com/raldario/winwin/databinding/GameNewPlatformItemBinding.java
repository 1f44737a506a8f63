/*
 * Wraps the game_new_platform_item layout, whose root is itself a RecyclerView. inflate builds the
 * view tree and hands it to bind, which casts the root and stores it twice, so rvPlatform and
 * getRoot return the same object.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldario.winwin.R;

public final class GameNewPlatformItemBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same object as rootView; no child lookup happens because the list is the root view.
   */
  @NonNull
  public final RecyclerView rvPlatform;

  @NonNull
  public static GameNewPlatformItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameNewPlatformItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is left to addView below, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.game_new_platform_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public RecyclerView getRoot() {
    return rootView;
  }

  private GameNewPlatformItemBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvPlatform) {
    this.rootView = rootView;
    this.rvPlatform = rvPlatform;
  }

  @NonNull
  public static GameNewPlatformItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    RecyclerView rvPlatform = (RecyclerView) rootView;

    return new GameNewPlatformItemBinding((RecyclerView) rootView, rvPlatform);
  }
}
