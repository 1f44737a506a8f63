/*
 * Binds the live_room_hi_chat_battle_list_item_view layout to a ConstraintLayout root and five
 * typed child fields. inflate builds the tree and hands it to bind, which looks up clLeft,
 * clRight, ivLeftAvatar, ivRightAvatar and vs in that order. bind throws on the first one it
 * cannot find, so any binding it returns has all five fields set.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.raldario.winwin.R;

public final class LiveRoomHiChatBattleListItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout clLeft;

  @NonNull
  public final BLConstraintLayout clRight;

  @NonNull
  public final BLImageView ivLeftAvatar;

  @NonNull
  public final BLImageView ivRightAvatar;

  @NonNull
  public final View vs;

  /**
   * Reached only from bind, once every lookup has returned a view.
   */
  private LiveRoomHiChatBattleListItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout clLeft, @NonNull BLConstraintLayout clRight,
      @NonNull BLImageView ivLeftAvatar, @NonNull BLImageView ivRightAvatar, @NonNull View vs) {
    this.rootView = rootView;
    this.clLeft = clLeft;
    this.clRight = clRight;
    this.ivLeftAvatar = ivLeftAvatar;
    this.ivRightAvatar = ivRightAvatar;
    this.vs = vs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the item detached and without parent layout params; the caller must place the root
   * itself.
   */
  @NonNull
  public static LiveRoomHiChatBattleListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomHiChatBattleListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params matching the parent
    // without adding it yet.
    View root = inflater.inflate(R.layout.live_room_hi_chat_battle_list_item_view, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomHiChatBattleListItemViewBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing id is reported below.
    int id;
    // A break from any check below jumps past the return to the throw, with id naming the view
    // that was not found.
    missingId: {
      id = R.id.clLeft;
      BLConstraintLayout clLeft = ViewBindings.findChildViewById(rootView, id);
      if (clLeft == null) {
        break missingId;
      }

      id = R.id.clRight;
      BLConstraintLayout clRight = ViewBindings.findChildViewById(rootView, id);
      if (clRight == null) {
        break missingId;
      }

      id = R.id.ivLeftAvatar;
      BLImageView ivLeftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftAvatar == null) {
        break missingId;
      }

      id = R.id.ivRightAvatar;
      BLImageView ivRightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRightAvatar == null) {
        break missingId;
      }

      id = R.id.vs;
      View vs = ViewBindings.findChildViewById(rootView, id);
      if (vs == null) {
        break missingId;
      }

      // This cast fails with ClassCastException if the root being bound is not a ConstraintLayout.
      return new LiveRoomHiChatBattleListItemViewBinding((ConstraintLayout) rootView, clLeft,
          clRight, ivLeftAvatar, ivRightAvatar, vs);
    }
    // For example, if clLeft and clRight are found but ivLeftAvatar is not, id holds
    // R.id.ivLeftAvatar and its resource name appears in the message; the ivRightAvatar and vs ids
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
