/*
 * Binds the live_room_pk_team_exit_2v2_view layout, a ConstraintLayout with two left and two right
 * PkTeamExitSeatView children, an ImageView and a plain View, to typed fields. The inflate
 * overloads produce the view tree and call bind, which resolves all six children by id. The
 * binding exists only if every lookup succeeds, and its fields never change afterwards. A missing
 * child makes bind throw with that child's resource name.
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

public final class LiveRoomPkTeamExit2v2ViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Seats are split two per side, left1/left2 and right1/right2. The ids right1SeatView,
   * right2SeatView, ivIcon and vLine are the same ones the 1v2 binding looks up.
   */
  @NonNull
  public final PkTeamExitSeatView left1SeatView;

  @NonNull
  public final PkTeamExitSeatView left2SeatView;

  @NonNull
  public final PkTeamExitSeatView right1SeatView;

  @NonNull
  public final PkTeamExitSeatView right2SeatView;

  @NonNull
  public final View vLine;

  private LiveRoomPkTeamExit2v2ViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull PkTeamExitSeatView left1SeatView,
      @NonNull PkTeamExitSeatView left2SeatView, @NonNull PkTeamExitSeatView right1SeatView,
      @NonNull PkTeamExitSeatView right2SeatView, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.left1SeatView = left1SeatView;
    this.left2SeatView = left2SeatView;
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
  public static LiveRoomPkTeamExit2v2ViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller is responsible for attaching getRoot and supplying any layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomPkTeamExit2v2ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_room_pk_team_exit_2v2_view, parent, false);
    if (attachToParent) {
      // Attachment happens only on request and only after inflation, so bind always receives the
      // inflated root. This call needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomPkTeamExit2v2ViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The first failure wins. If left2SeatView and vLine are both absent, the break after the
    // left2SeatView lookup leaves id at R.id.left2SeatView, and vLine is never searched.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.left1SeatView;
      PkTeamExitSeatView left1SeatView = ViewBindings.findChildViewById(rootView, id);
      if (left1SeatView == null) {
        break missingId;
      }

      id = R.id.left2SeatView;
      PkTeamExitSeatView left2SeatView = ViewBindings.findChildViewById(rootView, id);
      if (left2SeatView == null) {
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

      // The cast fails with ClassCastException if the root passed in is not a ConstraintLayout,
      // before any binding is built.
      return new LiveRoomPkTeamExit2v2ViewBinding((ConstraintLayout) rootView, ivIcon,
          left1SeatView, left2SeatView, right1SeatView, right2SeatView, vLine);
    }
    // Turning the id into its resource name gives the exception a readable view name instead of an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
