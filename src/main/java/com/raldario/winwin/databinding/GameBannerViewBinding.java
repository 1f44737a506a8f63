/*
 * Binds the game banner block, a Banner carousel and a MaterialCardView held in a LinearLayout
 * root. inflate creates the tree from game_banner_view and defers to bind. bind looks up the two
 * children and reuses the root as llGameBannerWin, so the binding's three public views are only
 * two distinct objects beside the root.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.raldario.winwin.R;
import com.youth.banner.Banner;

public final class GameBannerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final MaterialCardView cardGameBannerWin;

  /**
   * This is the same object that getRoot() returns, not a separate child view.
   */
  @NonNull
  public final LinearLayout llGameBannerWin;

  @NonNull
  public static GameBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params; the addView below needs it to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.game_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private GameBannerViewBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull MaterialCardView cardGameBannerWin, @NonNull LinearLayout llGameBannerWin) {
    this.rootView = rootView;
    this.banner = banner;
    this.cardGameBannerWin = cardGameBannerWin;
    this.llGameBannerWin = llGameBannerWin;
  }

  @NonNull
  public static GameBannerViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // banner is checked before cardGameBannerWin, so when both are absent the exception names
      // banner.
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.cardGameBannerWin;
      MaterialCardView cardGameBannerWin = ViewBindings.findChildViewById(rootView, id);
      if (cardGameBannerWin == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than a lookup; a non-LinearLayout view passed to bind
      // fails here with ClassCastException once both child checks have passed.
      LinearLayout llGameBannerWin = (LinearLayout) rootView;

      return new GameBannerViewBinding((LinearLayout) rootView, banner, cardGameBannerWin,
          llGameBannerWin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
