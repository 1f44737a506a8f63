/*
 * Wraps the profile_user_card_info_gift_wall_item layout, whose only view is an ImageView that is
 * both the root and ivCover. No id lookup takes place: bind casts the given root and stores it
 * twice.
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

public final class ProfileUserCardInfoGiftWallItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public static ProfileUserCardInfoGiftWallItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileUserCardInfoGiftWallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_user_card_info_gift_wall_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  private ProfileUserCardInfoGiftWallItemBinding(@NonNull ImageView rootView,
      @NonNull ImageView ivCover) {
    this.rootView = rootView;
    this.ivCover = ivCover;
  }

  @NonNull
  public static ProfileUserCardInfoGiftWallItemBinding bind(@NonNull View rootView) {
    // Without this check the cast below would accept null, and the binding would hold null for
    // both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as ivCover, so getRoot() and ivCover return the same object. A root that is
    // not an ImageView throws ClassCastException.
    ImageView ivCover = (ImageView) rootView;

    return new ProfileUserCardInfoGiftWallItemBinding((ImageView) rootView, ivCover);
  }
}
