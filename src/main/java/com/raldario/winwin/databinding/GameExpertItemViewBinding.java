/*
 * Binds a single expert tile: two image views and a lock icon on a ConstraintLayout root. inflate
 * builds the tree from game_expert_item_view and passes it to bind. bind checks the three children
 * in order before the private constructor stores them, so every field of a returned binding is
 * non-null.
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

public final class GameExpertItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivExpert;

  @NonNull
  public final ImageView ivExpert2;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public static GameExpertItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout params are not applied, so the host container must
    // give the tile its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameExpertItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only to resolve layout params; attaching happens in the addView below,
    // which fails if attachToParent is true and the parent is null.
    View root = inflater.inflate(R.layout.game_expert_item_view, parent, false);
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

  private GameExpertItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivExpert, @NonNull ImageView ivExpert2, @NonNull ImageView ivLock) {
    this.rootView = rootView;
    this.ivExpert = ivExpert;
    this.ivExpert2 = ivExpert2;
    this.ivLock = ivLock;
  }

  @NonNull
  public static GameExpertItemViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.ivExpert;
      ImageView ivExpert = ViewBindings.findChildViewById(rootView, id);
      if (ivExpert == null) {
        break missingId;
      }

      id = R.id.ivExpert2;
      ImageView ivExpert2 = ViewBindings.findChildViewById(rootView, id);
      if (ivExpert2 == null) {
        break missingId;
      }

      // ivLock is checked last, so the message names it only when both expert images were found; a
      // layout lacking ivExpert2 and ivLock reports ivExpert2.
      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root; any other root type throws ClassCastException
      // instead of the missing-view error.
      return new GameExpertItemViewBinding((ConstraintLayout) rootView, ivExpert, ivExpert2, ivLock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
