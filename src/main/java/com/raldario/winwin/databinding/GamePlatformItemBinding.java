/*
 * Binds the game_platform_item layout, a ConstraintLayout holding one ImageView. inflate builds
 * the tree and optionally adds it to parent, then bind finds ivPlatformIc and casts the root; a
 * missing icon throws NullPointerException carrying the id's resource name.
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

public final class GamePlatformItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPlatformIc;

  @NonNull
  public static GamePlatformItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GamePlatformItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params from it; addView below does the
    // attaching, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.game_platform_item, parent, false);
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

  private GamePlatformItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPlatformIc) {
    this.rootView = rootView;
    this.ivPlatformIc = ivPlatformIc;
  }

  @NonNull
  public static GamePlatformItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivPlatformIc;
      ImageView ivPlatformIc = ViewBindings.findChildViewById(rootView, id);
      if (ivPlatformIc == null) {
        break missingId;
      }

      // The cast runs after the child lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException only once the icon has been found.
      return new GamePlatformItemBinding((ConstraintLayout) rootView, ivPlatformIc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
