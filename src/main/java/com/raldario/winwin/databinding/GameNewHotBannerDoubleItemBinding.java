/*
 * Gives access to the Banner doubleGameBanner and the ImageView ivBg inside the
 * game_new_hot_banner_double_item layout, rooted in a ConstraintLayout. Inflation goes through the
 * three-argument inflate, which hands the root to bind; bind resolves both children by id and
 * throws a NullPointerException naming the first that is missing.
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
import com.youth.banner.Banner;

public final class GameNewHotBannerDoubleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner doubleGameBanner;

  @NonNull
  public final ImageView ivBg;

  private GameNewHotBannerDoubleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner doubleGameBanner, @NonNull ImageView ivBg) {
    this.rootView = rootView;
    this.doubleGameBanner = doubleGameBanner;
    this.ivBg = ivBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameNewHotBannerDoubleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameNewHotBannerDoubleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.game_new_hot_banner_double_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameNewHotBannerDoubleItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // doubleGameBanner is searched first, so when both views are absent the reported id is
    // doubleGameBanner, never ivBg.
    missingId: {
      id = R.id.doubleGameBanner;
      Banner doubleGameBanner = ViewBindings.findChildViewById(rootView, id);
      if (doubleGameBanner == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      // Both children were found by this point; the cast assumes a ConstraintLayout root.
      return new GameNewHotBannerDoubleItemBinding((ConstraintLayout) rootView, doubleGameBanner,
          ivBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
