/*
 * Binds the live_room_pk_tab_all_people_fragment layout, whose root is a LinearLayout, to typed
 * fields for two PkInvitationTeamSeatView instances, a FrameLayout container and a TextView.
 * inflate builds the view tree and delegates to bind. bind resolves the four children by id and
 * either constructs the binding or throws, naming the first missing id.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;
import com.raldario.winwin.ui.room.pk.team.view.invitation.PkInvitationTeamSeatView;

public final class LiveRoomPkTabAllPeopleFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once by the constructor. bind constructs the binding only when all four lookups succeed,
   * so no field is null afterwards.
   */
  @NonNull
  public final PkInvitationTeamSeatView blueSeatView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final PkInvitationTeamSeatView hostSeatView;

  @NonNull
  public final TextView tvRandomPk;

  private LiveRoomPkTabAllPeopleFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull PkInvitationTeamSeatView blueSeatView, @NonNull FrameLayout fragmentContainer,
      @NonNull PkInvitationTeamSeatView hostSeatView, @NonNull TextView tvRandomPk) {
    this.rootView = rootView;
    this.blueSeatView = blueSeatView;
    this.fragmentContainer = fragmentContainer;
    this.hostSeatView = hostSeatView;
    this.tvRandomPk = tvRandomPk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomPkTabAllPeopleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached anywhere and its XML layout
    // params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomPkTabAllPeopleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params. Attachment is left to the next step so
    // that the new root, not parent, is what gets bound.
    View root = inflater.inflate(R.layout.live_room_pk_tab_all_people_fragment, parent, false);
    if (attachToParent) {
      // This uses parent directly, so a caller passing true for attachToParent must also pass a
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomPkTabAllPeopleFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The order of lookups decides the error. If blueSeatView and tv_random_pk are both missing,
    // id still holds blueSeatView when the break jumps past the return.
    missingId: {
      id = R.id.blueSeatView;
      PkInvitationTeamSeatView blueSeatView = ViewBindings.findChildViewById(rootView, id);
      if (blueSeatView == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.hostSeatView;
      PkInvitationTeamSeatView hostSeatView = ViewBindings.findChildViewById(rootView, id);
      if (hostSeatView == null) {
        break missingId;
      }

      id = R.id.tv_random_pk;
      TextView tvRandomPk = ViewBindings.findChildViewById(rootView, id);
      if (tvRandomPk == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes the layout's root type; any other root type throws
      // ClassCastException here.
      return new LiveRoomPkTabAllPeopleFragmentBinding((LinearLayout) rootView, blueSeatView,
          fragmentContainer, hostSeatView, tvRandomPk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
