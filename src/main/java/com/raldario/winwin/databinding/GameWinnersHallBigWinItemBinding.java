/*
 * Binds the game_winners_hall_big_win_item layout, a ConstraintLayout root holding two ImageViews
 * and two TextViews. inflate creates the tree and hands it to bind, which fetches the four
 * children in field order and stores them with the cast root. bind fails fast: the first child not
 * found ends the lookup with a NullPointerException naming that id, so later children are not
 * checked.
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

public final class GameWinnersHallBigWinItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvNikeName;

  @NonNull
  public static GameWinnersHallBigWinItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameWinnersHallBigWinItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach false so the root gets layout params from a non-null parent;
    // addView then attaches it when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.game_winners_hall_big_win_item, parent, false);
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

  private GameWinnersHallBigWinItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCover, @NonNull ImageView ivPlay, @NonNull TextView tvCoin,
      @NonNull TextView tvNikeName) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivPlay = ivPlay;
    this.tvCoin = tvCoin;
    this.tvNikeName = tvNikeName;
  }

  @NonNull
  public static GameWinnersHallBigWinItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so it holds the id that just failed when the block is left by
    // break.
    int id;
    missingId: {
      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tvCoin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tvNikeName;
      TextView tvNikeName = ViewBindings.findChildViewById(rootView, id);
      if (tvNikeName == null) {
        break missingId;
      }

      return new GameWinnersHallBigWinItemBinding((ConstraintLayout) rootView, ivCover, ivPlay,
          tvCoin, tvNikeName);
    }
    // For example, a layout lacking both tvCoin and tvNikeName reports only tvCoin, since tvCoin
    // is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
