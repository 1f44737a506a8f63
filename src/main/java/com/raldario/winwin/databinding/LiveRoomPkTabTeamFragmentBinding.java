/*
 * Gives typed access to the views of live_room_pk_tab_team_fragment under a LinearLayout root: a
 * FrameLayout container, a RoomPkTeamInvitationView, a DslTabLayout from the angcyo tablayout
 * library and a TextView. Both inflate overloads end in bind, which finds each child by id. bind
 * stops at the first absent child and reports it by resource name; otherwise it hands all the
 * children to the private constructor.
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

import com.angcyo.tablayout.DslTabLayout;
import com.raldario.winwin.R;
import com.raldario.winwin.ui.room.pk.team.view.invitation.RoomPkTeamInvitationView;

public final class LiveRoomPkTabTeamFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All four view fields are final and are non-null in any binding bind returns, since the
   * constructor runs only after every lookup passes.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RoomPkTeamInvitationView mRoomPkTeamInvitationView;

  @NonNull
  public final DslTabLayout tabDsl;

  @NonNull
  public final TextView tvExitTeam;

  private LiveRoomPkTabTeamFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer,
      @NonNull RoomPkTeamInvitationView mRoomPkTeamInvitationView, @NonNull DslTabLayout tabDsl,
      @NonNull TextView tvExitTeam) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.mRoomPkTeamInvitationView = mRoomPkTeamInvitationView;
    this.tabDsl = tabDsl;
    this.tvExitTeam = tvExitTeam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomPkTabTeamFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, which leaves the caller to add getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomPkTabTeamFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater parent but not attaching means it returns the inflated root itself, with
    // layout params built for parent.
    View root = inflater.inflate(R.layout.live_room_pk_tab_team_fragment, parent, false);
    if (attachToParent) {
      // Attachment uses parent.addView, so a caller passing true must also pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomPkTabTeamFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is updated before each lookup so that, after a break, it names the view that was not
    // found. For example, a missing tabDsl leaves id equal to R.id.tabDsl, and the thrown message
    // names it.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.mRoomPkTeamInvitationView;
      RoomPkTeamInvitationView mRoomPkTeamInvitationView = ViewBindings.findChildViewById(rootView, id);
      if (mRoomPkTeamInvitationView == null) {
        break missingId;
      }

      id = R.id.tabDsl;
      DslTabLayout tabDsl = ViewBindings.findChildViewById(rootView, id);
      if (tabDsl == null) {
        break missingId;
      }

      id = R.id.tvExitTeam;
      TextView tvExitTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvExitTeam == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; another root type throws ClassCastException instead
      // of the missing-view error.
      return new LiveRoomPkTabTeamFragmentBinding((LinearLayout) rootView, fragmentContainer,
          mRoomPkTeamInvitationView, tabDsl, tvExitTeam);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
