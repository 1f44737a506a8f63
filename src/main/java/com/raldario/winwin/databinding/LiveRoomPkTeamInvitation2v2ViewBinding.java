/*
 * Wraps the 2v2 invitation layout in one object with a typed field per child. The layout has a
 * ConstraintLayout root with an icon, two PkInvitationTeamSeatView seats on each side, and a plain
 * View on each side. inflate inflates the layout and passes its root to bind, or callers can bind
 * an existing root. bind looks up all seven children by id and returns a binding only if each is
 * present; otherwise it throws with the first missing id.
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

/**
 * With a private constructor, bind is the only source of instances, so each of the seven fields is
 * always set.
 */
public final class LiveRoomPkTeamInvitation2v2ViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final PkInvitationTeamSeatView left1SeatView;

  @NonNull
  public final PkInvitationTeamSeatView left2SeatView;

  @NonNull
  public final View leftClickView;

  @NonNull
  public final PkInvitationTeamSeatView right1SeatView;

  @NonNull
  public final PkInvitationTeamSeatView right2SeatView;

  @NonNull
  public final View rightClickView;

  private LiveRoomPkTeamInvitation2v2ViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull PkInvitationTeamSeatView left1SeatView,
      @NonNull PkInvitationTeamSeatView left2SeatView, @NonNull View leftClickView,
      @NonNull PkInvitationTeamSeatView right1SeatView,
      @NonNull PkInvitationTeamSeatView right2SeatView, @NonNull View rightClickView) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.left1SeatView = left1SeatView;
    this.left2SeatView = left2SeatView;
    this.leftClickView = leftClickView;
    this.right1SeatView = right1SeatView;
    this.right2SeatView = right2SeatView;
    this.rightClickView = rightClickView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root, the view to add to a container when inflate was not asked
    // to attach it.
    return rootView;
  }

  @NonNull
  public static LiveRoomPkTeamInvitation2v2ViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomPkTeamInvitation2v2ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself for bind to cast. A
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.live_room_pk_team_invitation_2v2_view, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, where parent is dereferenced and so must be
      // non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomPkTeamInvitation2v2ViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A break leaves id on the view that failed and skips the return. For example, if both left
    // seats are found but right1SeatView is absent, the error names right1SeatView even if
    // right2SeatView is also missing.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.left1SeatView;
      PkInvitationTeamSeatView left1SeatView = ViewBindings.findChildViewById(rootView, id);
      if (left1SeatView == null) {
        break missingId;
      }

      id = R.id.left2SeatView;
      PkInvitationTeamSeatView left2SeatView = ViewBindings.findChildViewById(rootView, id);
      if (left2SeatView == null) {
        break missingId;
      }

      // Here leftClickView is checked after both left seats, while the 1v2 binding checks it
      // before its seat. This order decides which id is reported when several views are missing.
      id = R.id.leftClickView;
      View leftClickView = ViewBindings.findChildViewById(rootView, id);
      if (leftClickView == null) {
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
      return new LiveRoomPkTeamInvitation2v2ViewBinding((ConstraintLayout) rootView, ivIcon,
          left1SeatView, left2SeatView, leftClickView, right1SeatView, right2SeatView,
          rightClickView);
    }
    // getResourceName turns the int id into a package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
