/*
 * Binds the main_tab_item_view layout to two ImageView fields and one TextView field under a
 * ConstraintLayout root. inflate inflates the layout and hands the root to bind, which resolves
 * each id in order and either returns a complete binding or throws naming the first missing id.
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

public final class MainTabItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivItemAnim;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final TextView tv;

  /**
   * Private, and called only by bind after all three lookups succeed, so none of the fields is
   * null.
   */
  private MainTabItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivItemAnim,
      @NonNull ImageView ivNew, @NonNull TextView tv) {
    this.rootView = rootView;
    this.ivItemAnim = ivItemAnim;
    this.ivNew = ivNew;
    this.tv = tv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTabItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainTabItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false. If attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.main_tab_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTabItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.ivItemAnim;
      ImageView ivItemAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivItemAnim == null) {
        break missingId;
      }

      id = R.id.ivNew;
      ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      // The id is just tv, so a failure message would show it as the package name followed by
      // ":id/tv".
      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the inflated root is not a ConstraintLayout.
      return new MainTabItemViewBinding((ConstraintLayout) rootView, ivItemAnim, ivNew, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
