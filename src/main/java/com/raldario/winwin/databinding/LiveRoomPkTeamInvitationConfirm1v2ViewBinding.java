/*
 * Binds the live_room_pk_team_invitation_confirm_1v2_view layout: a ConstraintLayout root holding
 * an icon, one PkInvitationTeamSeatView on the left and two on the right. The inflate overloads
 * inflate the layout without attaching it, optionally add it to a parent, then call bind. bind
 * resolves the four child ids in a fixed order and either returns a binding whose final fields
 * hold them or throws for the first one missing.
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

public final class LiveRoomPkTeamInvitationConfirm1v2ViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    /**
     * A single unnumbered left seat, unlike the numbered left seats in the 2v2 and 3v3 bindings of
     * this package.
     */
    @NonNull
    public final PkInvitationTeamSeatView leftSeatView;

    @NonNull
    public final PkInvitationTeamSeatView right1SeatView;

    @NonNull
    public final PkInvitationTeamSeatView right2SeatView;

    /**
     * Reachable only from bind, so every field is non-null once an instance exists.
     */
    private LiveRoomPkTeamInvitationConfirm1v2ViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivIcon, @NonNull PkInvitationTeamSeatView leftSeatView,
            @NonNull PkInvitationTeamSeatView right1SeatView,
            @NonNull PkInvitationTeamSeatView right2SeatView) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.leftSeatView = leftSeatView;
        this.right1SeatView = right1SeatView;
        this.right2SeatView = right2SeatView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveRoomPkTeamInvitationConfirm1v2ViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Produces a root with no parent layout params; adding it to a container is left to the
        // caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveRoomPkTeamInvitationConfirm1v2ViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the View returned is this layout's own root, which
        // is what bind expects. The parent argument only shapes its layout params.
        View root = inflater.inflate(R.layout.live_room_pk_team_invitation_confirm_1v2_view, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveRoomPkTeamInvitationConfirm1v2ViewBinding bind(@NonNull View rootView) {
        int id;
        // A null from any lookup breaks past the return to the throw, with id still set to the id
        // that was not found.
        missingId: {
            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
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

            // Reached only after all four lookups returned views. The root must actually be a
            // ConstraintLayout, or the cast fails.
            return new LiveRoomPkTeamInvitationConfirm1v2ViewBinding((ConstraintLayout) rootView,
                    ivIcon, leftSeatView, right1SeatView, right2SeatView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For a missing leftSeatView, the message is the fixed prefix followed by the resource
        // name of that id, and the exception type is NullPointerException rather than a resource
        // error.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
