/*
 * Binds the platform row of the hot square: a ConstraintLayout root holding two ImageViews and a
 * RecyclerView. inflate builds the tree from the layout and forwards it to bind. bind looks up the
 * three children in a fixed order and throws on the first one that is absent, so a returned
 * binding never carries a null field. Its fields and lookup order match the first single-item
 * hot-square binding.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

public final class GameHotSquarePlatformSingleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivMoreLeft;

  @NonNull
  public final RecyclerView rv;

  private GameHotSquarePlatformSingleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMore, @NonNull ImageView ivMoreLeft, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.ivMoreLeft = ivMoreLeft;
    this.rv = rv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameHotSquarePlatformSingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameHotSquarePlatformSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by an explicit addView after inflation, so when it is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.game_hot_square_platform_single_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameHotSquarePlatformSingleItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break carries the missing view's ID to the error
    // path below. For example, a layout lacking ivMoreLeft reports that ID and never searches for
    // rv.
    missingId: {
      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivMoreLeft;
      ImageView ivMoreLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreLeft == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      return new GameHotSquarePlatformSingleItemBinding((ConstraintLayout) rootView, ivMore,
          ivMoreLeft, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
