/*
 * Holds typed references to the eight child views of the game_list_item_view layout and to its
 * ConstraintLayout root, so callers need no lookups of their own. Both inflate overloads funnel
 * into bind, which finds each child by id and builds the instance only when all of them are
 * present. The fields are final and set once in the private constructor, so a binding stays tied
 * to one inflated view tree.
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

import com.noober.background.view.BLLinearLayout;
import com.raldario.winwin.R;
import com.raldario.winwin.widgit.AvatarStackNewView;

public final class GameListItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarStackNewView avatarStackView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivGameRibbon;

  @NonNull
  public final ImageView ivLiveHostAnim;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final BLLinearLayout llRooms;

  @NonNull
  public final TextView tvMultiplier;

  private GameListItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarStackNewView avatarStackView, @NonNull ImageView ivCover,
      @NonNull ImageView ivGameRibbon, @NonNull ImageView ivLiveHostAnim,
      @NonNull ImageView ivLock, @NonNull ImageView ivTag, @NonNull BLLinearLayout llRooms,
      @NonNull TextView tvMultiplier) {
    this.rootView = rootView;
    this.avatarStackView = avatarStackView;
    this.ivCover = ivCover;
    this.ivGameRibbon = ivGameRibbon;
    this.ivLiveHostAnim = ivLiveHostAnim;
    this.ivLock = ivLock;
    this.ivTag = ivTag;
    this.llRooms = llRooms;
    this.tvMultiplier = tvMultiplier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are generated for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than the parent, while
    // a non-null parent still shapes the root's layout params; attaching happens by hand below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.game_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameListItemViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The lookups run in the same order as the fields and the first miss leaves the block, so with
    // both iv_cover and ivTag absent only iv_cover is named.
    missingId: {
      id = R.id.avatar_stack_view;
      AvatarStackNewView avatarStackView = ViewBindings.findChildViewById(rootView, id);
      if (avatarStackView == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivGameRibbon;
      ImageView ivGameRibbon = ViewBindings.findChildViewById(rootView, id);
      if (ivGameRibbon == null) {
        break missingId;
      }

      id = R.id.ivLiveHostAnim;
      ImageView ivLiveHostAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveHostAnim == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ivTag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.llRooms;
      BLLinearLayout llRooms = ViewBindings.findChildViewById(rootView, id);
      if (llRooms == null) {
        break missingId;
      }

      id = R.id.tv_multiplier;
      TextView tvMultiplier = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiplier == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new GameListItemViewBinding((ConstraintLayout) rootView, avatarStackView, ivCover,
          ivGameRibbon, ivLiveHostAnim, ivLock, ivTag, llRooms, tvMultiplier);
    }
    // Runs only after a break, so id holds the lookup that failed; getResourceName turns it into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
