/*
 * Wraps the 1v2 invitation layout in one object. The layout has a ConstraintLayout root with an
 * icon, one seat on the left, two seats on the right, and a plain View on each side. inflate
 * inflates the layout and hands the root to bind. bind resolves all six children by id and builds
 * the binding only if each one is found. The fields are public and final, so callers read them
 * directly.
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
import com.raldario.winwin.ui.room.pk.team.view.invitation.PkInvitationTeamSeatView;

public final class LiveRoomPkTeamInvitation1v2ViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * leftClickView and rightClickView are typed only as View, so the layout can use any view class
   * for them without changing these fields.
   */
  @NonNull
  public final View leftClickView;

  @NonNull
  public final PkInvitationTeamSeatView leftSeatView;

  @NonNull
  public final PkInvitationTeamSeatView right1SeatView;

  @NonNull
  public final PkInvitationTeamSeatView right2SeatView;

  @NonNull
  public final View rightClickView;

  private LiveRoomPkTeamInvitation1v2ViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull View leftClickView,
      @NonNull PkInvitationTeamSeatView leftSeatView,
      @NonNull PkInvitationTeamSeatView right1SeatView,
      @NonNull PkInvitationTeamSeatView right2SeatView, @NonNull View rightClickView) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.leftClickView = leftClickView;
    this.leftSeatView = leftSeatView;
    this.right1SeatView = right1SeatView;
    this.right2SeatView = right2SeatView;
    this.rightClickView = rightClickView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomPkTeamInvitation1v2ViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomPkTeamInvitation1v2ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root that bind casts. When attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.live_room_pk_team_invitation_1v2_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomPkTeamInvitation1v2ViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Checks run in field order: ivIcon, leftClickView, leftSeatView, right1SeatView,
    // right2SeatView, rightClickView. A break at any step leaves id on that step and jumps
    // straight to the throw.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.leftClickView;
      View leftClickView = ViewBindings.findChildViewById(rootView, id);
      if (leftClickView == null) {
        break missingId;
      }

      id = R.id.leftSeatView;
      PkInvitationTeamSeatView leftSeatView = ViewBindings.findChildViewById(rootView, id);
      if (leftSeatView == null) {
        break missingId;
      }

      id = R.id.right1SeatView;
      PkInvitationTeamSeatView right1SeatView = ViewBindings.findChildViewById(rootView, id);
      if (right1SeatView == null) {
        break missingId;
      }

      id = R.id.right2SeatView;
      PkInvitationTeamSeatView right2SeatView = ViewBindings.findChildViewById(rootView, id);
      if (right2SeatView == null) {
        break missingId;
      }

      id = R.id.rightClickView;
      View rightClickView = ViewBindings.findChildViewById(rootView, id);
      if (rightClickView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new LiveRoomPkTeamInvitation1v2ViewBinding((ConstraintLayout) rootView, ivIcon,
          leftClickView, leftSeatView, right1SeatView, right2SeatView, rightClickView);
    }
    // The id becomes a package:id/entry name; for example, a missing right seat yields a name
    // ending in id/right2SeatView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
