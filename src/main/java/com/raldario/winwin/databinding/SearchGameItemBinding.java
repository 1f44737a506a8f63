/*
 * Gives typed access to the root, an ImageView and two TextViews of the search_game_item layout.
 * Inflating passes the root to bind, which finds ivCover, tvGameName and tvPlay by id in that
 * order. It builds the object only when all three exist, and otherwise throws with the first
 * missing id.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

public final class SearchGameItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public static SearchGameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so a null parent is allowed only when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.search_game_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private SearchGameItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCover,
      @NonNull TextView tvGameName, @NonNull TextView tvPlay) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvGameName = tvGameName;
    this.tvPlay = tvPlay;
  }

  @NonNull
  public static SearchGameItemBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups stop at the first null, and the break keeps id at that view's id for the
    // error below.
    missingId: {
      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tvPlay;
      TextView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SearchGameItemBinding((ConstraintLayout) rootView, ivCover, tvGameName, tvPlay);
    }
    // If tvPlay is absent, for example, ivCover and tvGameName were already found and the message
    // ends in id/tvPlay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
