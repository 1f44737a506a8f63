/*
 * Wraps the exit 3v3 layout in one object with a typed field for each child. The layout has a
 * ConstraintLayout root holding an icon, three left and three right PkTeamExitSeatView seats, and
 * a divider view. inflate inflates the layout and passes its root to bind, and bind can also be
 * called on a root that already exists. bind finds all eight children by id and either builds the
 * binding or throws. Once built, the fields never change.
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

/**
 * The constructor is private, so every instance comes from bind and has passed its check for each
 * child. No field is ever null.
 */
public final class LiveRoomPkTeamExit3v3ViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final PkTeamExitSeatView left1SeatView;

  @NonNull
  public final PkTeamExitSeatView left2SeatView;

  @NonNull
  public final PkTeamExitSeatView left3SeatView;

  @NonNull
  public final PkTeamExitSeatView right1SeatView;

  @NonNull
  public final PkTeamExitSeatView right2SeatView;

  @NonNull
  public final PkTeamExitSeatView right3SeatView;

  @NonNull
  public final View vLine;

  private LiveRoomPkTeamExit3v3ViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull PkTeamExitSeatView left1SeatView,
      @NonNull PkTeamExitSeatView left2SeatView, @NonNull PkTeamExitSeatView left3SeatView,
      @NonNull PkTeamExitSeatView right1SeatView, @NonNull PkTeamExitSeatView right2SeatView,
      @NonNull PkTeamExitSeatView right3SeatView, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.left1SeatView = left1SeatView;
    this.left2SeatView = left2SeatView;
    this.left3SeatView = left3SeatView;
    this.right1SeatView = right1SeatView;
    this.right2SeatView = right2SeatView;
    this.right3SeatView = right3SeatView;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomPkTeamExit3v3ViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomPkTeamExit3v3ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, which bind then casts. parent,
    // when given, still sets the root's layout params.
    View root = inflater.inflate(R.layout.live_room_pk_team_exit_3v3_view, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and parent is used without a check, so it must
      // be non-null then.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomPkTeamExit3v3ViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out with id still set to the view being checked, which skips the
    // return. For example, if left2SeatView and vLine are both absent, the left2SeatView break
    // fires first and that id is reported.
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

      id = R.id.left3SeatView;
      PkTeamExitSeatView left3SeatView = ViewBindings.findChildViewById(rootView, id);
      if (left3SeatView == null) {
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

      id = R.id.right3SeatView;
      PkTeamExitSeatView right3SeatView = ViewBindings.findChildViewById(rootView, id);
      if (right3SeatView == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, since
      // no lookup above checks the root's type.
      return new LiveRoomPkTeamExit3v3ViewBinding((ConstraintLayout) rootView, ivIcon,
          left1SeatView, left2SeatView, left3SeatView, right1SeatView, right2SeatView,
          right3SeatView, vLine);
    }
    // Turns the numeric id into a name of the form package:id/entry, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
