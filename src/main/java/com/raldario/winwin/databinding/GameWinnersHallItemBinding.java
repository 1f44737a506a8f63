/*
 * Binds the game_winners_hall_item layout, whose root is a LinearLayoutCompat holding an
 * AvatarFrameView, a nested ConstraintLayout, two ImageViews and three TextViews. inflate creates
 * the tree and passes it to bind, which resolves the seven children in field order and then casts
 * the root. The first missing child ends the lookup with a NullPointerException carrying its id's
 * resource name, so none of the partly found views escape.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;
import com.raldario.winwin.widgit.AvatarFrameView;

public final class GameWinnersHallItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AvatarFrameView avatar;

  /**
   * A ConstraintLayout nested under the LinearLayoutCompat root, found by id like the other
   * children.
   */
  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvNikeName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWinCoin;

  @NonNull
  public static GameWinnersHallItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameWinnersHallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false here and done by addView below, so the root gets layout params from a
    // non-null parent, and parent must exist when attachToParent is true.
    View root = inflater.inflate(R.layout.game_winners_hall_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  private GameWinnersHallItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AvatarFrameView avatar, @NonNull ConstraintLayout clBg, @NonNull ImageView ivCover,
      @NonNull ImageView ivPlay, @NonNull TextView tvNikeName, @NonNull TextView tvTime,
      @NonNull TextView tvWinCoin) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.clBg = clBg;
    this.ivCover = ivCover;
    this.ivPlay = ivPlay;
    this.tvNikeName = tvNikeName;
    this.tvTime = tvTime;
    this.tvWinCoin = tvWinCoin;
  }

  @NonNull
  public static GameWinnersHallItemBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the error path can report it.
    int id;
    missingId: {
      id = R.id.avatar;
      AvatarFrameView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.clBg;
      ConstraintLayout clBg = ViewBindings.findChildViewById(rootView, id);
      if (clBg == null) {
        break missingId;
      }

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

      id = R.id.tvNikeName;
      TextView tvNikeName = ViewBindings.findChildViewById(rootView, id);
      if (tvNikeName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvWinCoin;
      TextView tvWinCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvWinCoin == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayoutCompat.
      return new GameWinnersHallItemBinding((LinearLayoutCompat) rootView, avatar, clBg, ivCover,
          ivPlay, tvNikeName, tvTime, tvWinCoin);
    }
    // For example, if only tvTime is missing, five lookups pass, the sixth breaks and the message
    // names tvTime, while tvWinCoin is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
