/*
 * Binds the game_new_hot_item layout, whose root is a RecyclerView that is also exposed as rvHost.
 * No child is looked up; bind only checks the root for null and casts it.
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

public final class GameNewHotItemBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvHost;

  private GameNewHotItemBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvHost) {
    this.rootView = rootView;
    this.rvHost = rvHost;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static GameNewHotItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameNewHotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_new_hot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameNewHotItemBinding bind(@NonNull View rootView) {
    // A null root is rejected here, since the cast below would let null through into the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rvHost and getRoot() refer to the same RecyclerView; a root of another type throws
    // ClassCastException.
    RecyclerView rvHost = (RecyclerView) rootView;

    return new GameNewHotItemBinding((RecyclerView) rootView, rvHost);
  }
}
