/*
 * Binds the seat operation layout. inflate builds the view tree, and bind resolves eight required
 * child views by id into final public fields, which callers then update directly. The lookups run
 * in a fixed order and stop at the first absent view, so bind either returns a binding with every
 * field set or throws with that view's id. The root must also be a ConstraintLayout, or the cast
 * in bind fails.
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

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.raldario.winwin.R;

public final class LiveRoomPkMaiBitSeatOperationViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivBlueFollowAdd;

  @NonNull
  public final ImageView ivPkResult;

  @NonNull
  public final TextView tvBlueFollowName;

  /**
   * Typed as BLTextView, so the view with id tvGiftCount must be that class, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final BLTextView tvGiftCount;

  @NonNull
  public final TextView tvTeam;

  @NonNull
  public final TextView tvWinCount;

  /**
   * Holds the container, from the same background library, that the layout's v_blue_follow_info id
   * points to; it must be that exact type for bind to succeed.
   */
  @NonNull
  public final BLConstraintLayout vBlueFollowInfo;

  private LiveRoomPkMaiBitSeatOperationViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAudio, @NonNull ImageView ivBlueFollowAdd, @NonNull ImageView ivPkResult,
      @NonNull TextView tvBlueFollowName, @NonNull BLTextView tvGiftCount, @NonNull TextView tvTeam,
      @NonNull TextView tvWinCount, @NonNull BLConstraintLayout vBlueFollowInfo) {
    this.rootView = rootView;
    this.ivAudio = ivAudio;
    this.ivBlueFollowAdd = ivBlueFollowAdd;
    this.ivPkResult = ivPkResult;
    this.tvBlueFollowName = tvBlueFollowName;
    this.tvGiftCount = tvGiftCount;
    this.tvTeam = tvTeam;
    this.tvWinCount = tvWinCount;
    this.vBlueFollowInfo = vBlueFollowInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomPkMaiBitSeatOperationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomPkMaiBitSeatOperationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards keeps the parent's layout params
    // while still giving bind the layout's own root view.
    View root = inflater.inflate(R.layout.live_room_pk_mai_bit_seat_operation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomPkMaiBitSeatOperationViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is set before every lookup, so on break it still holds the id that failed. For example,
    // if iv_pk_result is absent, the first two lookups succeed, id ends as R.id.iv_pk_result, and
    // the other five views are never searched.
    missingId: {
      id = R.id.iv_audio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.iv_blue_follow_add;
      ImageView ivBlueFollowAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivBlueFollowAdd == null) {
        break missingId;
      }

      id = R.id.iv_pk_result;
      ImageView ivPkResult = ViewBindings.findChildViewById(rootView, id);
      if (ivPkResult == null) {
        break missingId;
      }

      id = R.id.tv_blue_follow_name;
      TextView tvBlueFollowName = ViewBindings.findChildViewById(rootView, id);
      if (tvBlueFollowName == null) {
        break missingId;
      }

      id = R.id.tvGiftCount;
      BLTextView tvGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCount == null) {
        break missingId;
      }

      id = R.id.tv_team;
      TextView tvTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvTeam == null) {
        break missingId;
      }

      id = R.id.tv_win_count;
      TextView tvWinCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWinCount == null) {
        break missingId;
      }

      id = R.id.v_blue_follow_info;
      BLConstraintLayout vBlueFollowInfo = ViewBindings.findChildViewById(rootView, id);
      if (vBlueFollowInfo == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view, so no constructor argument is null.
      return new LiveRoomPkMaiBitSeatOperationViewBinding((ConstraintLayout) rootView, ivAudio,
          ivBlueFollowAdd, ivPkResult, tvBlueFollowName, tvGiftCount, tvTeam, tvWinCount,
          vBlueFollowInfo);
    }
    // The numeric id is turned into its resource name so the exception message names the missing
    // view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
