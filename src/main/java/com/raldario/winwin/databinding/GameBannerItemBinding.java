/*
 * Binds a banner entry: a game cover, a join icon, a VIP-level icon and two text lines under a
 * ConstraintLayout. inflate builds the tree from game_banner_item and passes it to bind. bind
 * resolves five child views in a fixed order and calls the private constructor only after all five
 * are found, so a returned binding never holds a null field. Callers set content on the fields and
 * add getRoot() to a container.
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

public final class GameBannerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGameCover;

  @NonNull
  public final ImageView ivJoin;

  @NonNull
  public final ImageView ivVipLevel;

  @NonNull
  public final TextView tvNikeName;

  @NonNull
  public final TextView tvWin;

  @NonNull
  public static GameBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's XML layout params are not resolved, so the container it is later
    // added to must supply suitable ones.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false lets the root take layout params fit
    // for that parent type. Attaching is left to the addView below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.game_banner_item, parent, false);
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

  private GameBannerItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGameCover,
      @NonNull ImageView ivJoin, @NonNull ImageView ivVipLevel, @NonNull TextView tvNikeName,
      @NonNull TextView tvWin) {
    this.rootView = rootView;
    this.ivGameCover = ivGameCover;
    this.ivJoin = ivJoin;
    this.ivVipLevel = ivVipLevel;
    this.tvNikeName = tvNikeName;
    this.tvWin = tvWin;
  }

  @NonNull
  public static GameBannerItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Lookups run in field order, and the first missing view is the one named in the exception;
      // for example, if both ivJoin and tvWin are absent, the message names ivJoin.
      id = R.id.ivGameCover;
      ImageView ivGameCover = ViewBindings.findChildViewById(rootView, id);
      if (ivGameCover == null) {
        break missingId;
      }

      id = R.id.ivJoin;
      ImageView ivJoin = ViewBindings.findChildViewById(rootView, id);
      if (ivJoin == null) {
        break missingId;
      }

      id = R.id.ivVipLevel;
      ImageView ivVipLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivVipLevel == null) {
        break missingId;
      }

      id = R.id.tvNikeName;
      TextView tvNikeName = ViewBindings.findChildViewById(rootView, id);
      if (tvNikeName == null) {
        break missingId;
      }

      id = R.id.tvWin;
      TextView tvWin = ViewBindings.findChildViewById(rootView, id);
      if (tvWin == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root; any other root type fails here with
      // ClassCastException after every child check has passed.
      return new GameBannerItemBinding((ConstraintLayout) rootView, ivGameCover, ivJoin, ivVipLevel,
          tvNikeName, tvWin);
    }
    // getResourceName returns "package:type/entry", so the message reads like "Missing required
    // view with ID: com.raldario.winwin:id/tvWin".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
