/*
 * Inflates or wraps the search_user_item layout and holds its ConstraintLayout root with eight
 * child views, seven required and tvJoin optional. Both inflate overloads hand the tree to bind,
 * which checks the required ids in field order and throws a NullPointerException naming the first
 * absent one. tvJoin is looked up without a check and may be stored as null, so code using this
 * binding must test it before use.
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

import com.noober.background.view.BLImageView;
import com.raldario.winwin.R;
import com.raldario.winwin.widgit.GradientTextView;
import com.raldario.winwin.widgit.LevelView;

public final class SearchUserItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivIdentity;

  @NonNull
  public final BLImageView ivRoomLocked;

  @NonNull
  public final ImageView ivUserVip;

  @NonNull
  public final LevelView levelView;

  @Nullable
  public final TextView tvJoin;

  @NonNull
  public final GradientTextView tvNikeName;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public static SearchUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params until it is added to a container, as
    // when a list supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the return value is the item root itself; the parent only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.search_user_item, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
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

  private SearchUserItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCover,
      @NonNull ImageView ivIdentity, @NonNull BLImageView ivRoomLocked, @NonNull ImageView ivUserVip,
      @NonNull LevelView levelView, @Nullable TextView tvJoin, @NonNull GradientTextView tvNikeName,
      @NonNull TextView tvUserId) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivIdentity = ivIdentity;
    this.ivRoomLocked = ivRoomLocked;
    this.ivUserVip = ivUserVip;
    this.levelView = levelView;
    this.tvJoin = tvJoin;
    this.tvNikeName = tvNikeName;
    this.tvUserId = tvUserId;
  }

  @NonNull
  public static SearchUserItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set; tvJoin is optional.
    int id;
    // The first missing required view ends the block; for example, if both ivCover and tvUserId
    // are absent, the message names ivCover.
    missingId: {
      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivIdentity;
      ImageView ivIdentity = ViewBindings.findChildViewById(rootView, id);
      if (ivIdentity == null) {
        break missingId;
      }

      id = R.id.ivRoomLocked;
      BLImageView ivRoomLocked = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomLocked == null) {
        break missingId;
      }

      id = R.id.ivUserVip;
      ImageView ivUserVip = ViewBindings.findChildViewById(rootView, id);
      if (ivUserVip == null) {
        break missingId;
      }

      id = R.id.levelView;
      LevelView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      // id is reassigned here but no break follows, so a missing tvJoin neither stops binding nor
      // changes the reported id.
      id = R.id.tvJoin;
      TextView tvJoin = ViewBindings.findChildViewById(rootView, id);

      // From here on id again tracks a required view, so a later failure reports tvNikeName or
      // tvUserId rather than tvJoin.
      id = R.id.tvNikeName;
      GradientTextView tvNikeName = ViewBindings.findChildViewById(rootView, id);
      if (tvNikeName == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all lookups
      // succeeded.
      return new SearchUserItemBinding((ConstraintLayout) rootView, ivCover, ivIdentity,
          ivRoomLocked, ivUserVip, levelView, tvJoin, tvNikeName, tvUserId);
    }
    // For a missing levelView the message ends in id/levelView, the entry part of the
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
