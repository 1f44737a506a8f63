/*
 * Gives typed access to the avatar and background images of a jackpot rank row. bind looks up the
 * avatar first and then the background, and builds the binding only when both exist. As a result,
 * each returned instance has two non-null image fields. If either image is missing, the result is
 * a NullPointerException that carries the ID's resource name.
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

public final class LiveRoomGameJackpotUserRankItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivJackPotRankAvatar;

  @NonNull
  public final ImageView ivJackPotRankBg;

  @NonNull
  public static LiveRoomGameJackpotUserRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomGameJackpotUserRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the row take the parent's layout parameters.
    // When parent is a RecyclerView, attachToParent must stay false because RecyclerView attaches
    // rows itself.
    View root = inflater.inflate(R.layout.live_room_game_jackpot_user_rank_item, parent, false);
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

  private LiveRoomGameJackpotUserRankItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivJackPotRankAvatar, @NonNull ImageView ivJackPotRankBg) {
    this.rootView = rootView;
    this.ivJackPotRankAvatar = ivJackPotRankAvatar;
    this.ivJackPotRankBg = ivJackPotRankBg;
  }

  @NonNull
  public static LiveRoomGameJackpotUserRankItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which ID is reported when several are missing. With both images
    // absent, the message names ivJackPotRankAvatar, because the first break happens there.
    missingId: {
      id = R.id.ivJackPotRankAvatar;
      ImageView ivJackPotRankAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivJackPotRankAvatar == null) {
        break missingId;
      }

      id = R.id.ivJackPotRankBg;
      ImageView ivJackPotRankBg = ViewBindings.findChildViewById(rootView, id);
      if (ivJackPotRankBg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to pass. The binding keeps only the
      // views handed to it and holds no other state.
      return new LiveRoomGameJackpotUserRankItemBinding((ConstraintLayout) rootView,
          ivJackPotRankAvatar, ivJackPotRankBg);
    }
    // Turns the numeric ID into its resource name, for example
    // "com.raldario.winwin:id/ivJackPotRankBg".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
