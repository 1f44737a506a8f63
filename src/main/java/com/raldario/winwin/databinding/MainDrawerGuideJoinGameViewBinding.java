/*
 * Binds the main_drawer_guide_join_game_view layout. inflate builds the tree from the resource and
 * hands its root to bind, which requires an image view and a text view by id and stores them with
 * the ConstraintLayout root. A missing view makes bind throw with that view's resource name, and a
 * root of another type fails the cast.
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

public final class MainDrawerGuideJoinGameViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGameCover;

  @NonNull
  public final TextView tvTip;

  private MainDrawerGuideJoinGameViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGameCover, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivGameCover = ivGameCover;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDrawerGuideJoinGameViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDrawerGuideJoinGameViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent can still supply layout params. The addView below runs only
    // when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.main_drawer_guide_join_game_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDrawerGuideJoinGameViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break reports the first missing view. With ivGameCover
    // present and tvTip absent, the message names tvTip.
    missingId: {
      id = R.id.ivGameCover;
      ImageView ivGameCover = ViewBindings.findChildViewById(rootView, id);
      if (ivGameCover == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new MainDrawerGuideJoinGameViewBinding((ConstraintLayout) rootView, ivGameCover,
          tvTip);
    }
    // Maps the failing id to its full resource name so the error says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
