/*
 * Binds the live_room_pk_team_exit_1v2_view layout: a ConstraintLayout holding one left and two
 * right PkTeamExitSeatView children, plus an ImageView and a plain View. inflate creates the tree
 * and passes its root to bind. bind looks up the five children by id in a fixed order and builds
 * the binding only when all are found. Otherwise it throws a NullPointerException naming the first
 * missing id.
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
import com.raldario.winwin.ui.room.pk.team.view.exit.PkTeamExitSeatView;

public final class LiveRoomPkTeamExit1v2ViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * A single left seat faces right1 and right2. The 2v2 binding uses the same ids, except that
   * leftSeatView is split into left1SeatView and left2SeatView.
   */
  @NonNull
  public final PkTeamExitSeatView leftSeatView;

  @NonNull
  public final PkTeamExitSeatView right1SeatView;

  @NonNull
  public final PkTeamExitSeatView right2SeatView;

  @NonNull
  public final View vLine;

  private LiveRoomPkTeamExit1v2ViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull PkTeamExitSeatView leftSeatView,
      @NonNull PkTeamExitSeatView right1SeatView, @NonNull PkTeamExitSeatView right2SeatView,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.leftSeatView = leftSeatView;
    this.right1SeatView = right1SeatView;
    this.right2SeatView = right2SeatView;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomPkTeamExit1v2ViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving attachment and any container layout params to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomPkTeamExit1v2ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching makes the inflater return the new root itself,
    // which bind needs, while still giving that root layout params for parent.
    View root = inflater.inflate(R.layout.live_room_pk_team_exit_1v2_view, parent, false);
    if (attachToParent) {
      // Runs only on request and needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomPkTeamExit1v2ViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each null result breaks out of this block to the throw below, skipping the constructor. With
    // ivIcon present but leftSeatView missing, id is R.id.leftSeatView when the block exits.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.leftSeatView;
      PkTeamExitSeatView leftSeatView = ViewBindings.findChildViewById(rootView, id);
      if (leftSeatView == null) {
        break missingId;
      }

      id = R.id.right1SeatView;
      PkTeamExitSeatView right1SeatView = ViewBindings.findChildViewById(rootView, id);
      if (right1SeatView == null) {
        break missingId;
      }

      id = R.id.right2SeatView;
      PkTeamExitSeatView right2SeatView = ViewBindings.findChildViewById(rootView, id);
      if (right2SeatView == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new LiveRoomPkTeamExit1v2ViewBinding((ConstraintLayout) rootView, ivIcon,
          leftSeatView, right1SeatView, right2SeatView, vLine);
    }
    // The resource name makes the failure readable instead of showing a bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
