/*
 * Binds the live_room_pk_team_invitation_confirm_3v3_view layout: a ConstraintLayout root
 * containing an icon and three PkInvitationTeamSeatView instances on each side. Unlike the 3v3
 * invitation binding, it has no leftClickView or rightClickView, so bind requires seven children
 * instead of nine. The inflate overloads inflate the layout unattached, attach it on request, and
 * pass the root to bind. bind resolves the ids in a fixed order into final fields, or throws
 * naming the first one missing.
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

public final class LiveRoomPkTeamInvitationConfirm3v3ViewBinding implements ViewBinding {
    /**
     * Root view, cast by bind to ConstraintLayout; any other root type fails before an instance is
     * made.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    /**
     * Left seats are numbered 1 to 3 and right seats 1 to 3. bind checks all left seats before any
     * right seat.
     */
    @NonNull
    public final PkInvitationTeamSeatView left1SeatView;

    @NonNull
    public final PkInvitationTeamSeatView left2SeatView;

    @NonNull
    public final PkInvitationTeamSeatView left3SeatView;

    @NonNull
    public final PkInvitationTeamSeatView right1SeatView;

    @NonNull
    public final PkInvitationTeamSeatView right2SeatView;

    @NonNull
    public final PkInvitationTeamSeatView right3SeatView;

    /**
     * Private constructor. The seven arguments are stored unchanged and have all been null-checked
     * by bind beforehand.
     */
    private LiveRoomPkTeamInvitationConfirm3v3ViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivIcon, @NonNull PkInvitationTeamSeatView left1SeatView,
            @NonNull PkInvitationTeamSeatView left2SeatView,
            @NonNull PkInvitationTeamSeatView left3SeatView,
            @NonNull PkInvitationTeamSeatView right1SeatView,
            @NonNull PkInvitationTeamSeatView right2SeatView,
            @NonNull PkInvitationTeamSeatView right3SeatView) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.left1SeatView = left1SeatView;
        this.left2SeatView = left2SeatView;
        this.left3SeatView = left3SeatView;
        this.right1SeatView = right1SeatView;
        this.right2SeatView = right2SeatView;
        this.right3SeatView = right3SeatView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveRoomPkTeamInvitationConfirm3v3ViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent. The caller must add getRoot() to a view
        // hierarchy for it to appear.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveRoomPkTeamInvitationConfirm3v3ViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation does not attach, so inflate returns the layout's root rather than parent.
        // parent, if non-null, only supplies layout params.
        View root = inflater.inflate(R.layout.live_room_pk_team_invitation_confirm_3v3_view, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this dereference throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveRoomPkTeamInvitationConfirm3v3ViewBinding bind(@NonNull View rootView) {
        int id;
        // Any break leaves this block with id set to the lookup that failed; a full success
        // returns from inside and skips the throw.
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

            // With left3SeatView and right3SeatView both absent, the break happens here, so the
            // error names left3SeatView.
            id = R.id.left3SeatView;
            PkInvitationTeamSeatView left3SeatView = ViewBindings.findChildViewById(rootView, id);
            if (left3SeatView == null) {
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

            id = R.id.right3SeatView;
            PkInvitationTeamSeatView right3SeatView = ViewBindings.findChildViewById(rootView, id);
            if (right3SeatView == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded. The ConstraintLayout cast can still
            // fail if the root has another type.
            return new LiveRoomPkTeamInvitationConfirm3v3ViewBinding((ConstraintLayout) rootView,
                    ivIcon, left1SeatView, left2SeatView, left3SeatView, right1SeatView,
                    right2SeatView, right3SeatView);
        }
        // Maps the failing numeric id to its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
