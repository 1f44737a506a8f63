/*
 * Gives typed access to the views of the live_room_pk_team_invitation_3v3_view layout. That layout
 * has a ConstraintLayout root, an icon, three PkInvitationTeamSeatView instances on each side, and
 * one plain View per side named as a click area. Both inflate overloads end in bind. bind looks up
 * every required id under the root and then either builds the binding or throws, naming the first
 * id it could not find. All fields are final and set once in the private constructor, so every
 * instance comes from bind and its references never change afterwards.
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

public final class LiveRoomPkTeamInvitation3v3ViewBinding implements ViewBinding {
    /**
     * Root of the bound layout, returned by getRoot. It is stored only after bind has found all
     * nine children and cast the root to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final PkInvitationTeamSeatView left1SeatView;

    @NonNull
    public final PkInvitationTeamSeatView left2SeatView;

    @NonNull
    public final PkInvitationTeamSeatView left3SeatView;

    /**
     * Only typed as View, so bind checks that this id exists but not what kind of view it is.
     */
    @NonNull
    public final View leftClickView;

    @NonNull
    public final PkInvitationTeamSeatView right1SeatView;

    @NonNull
    public final PkInvitationTeamSeatView right2SeatView;

    @NonNull
    public final PkInvitationTeamSeatView right3SeatView;

    /**
     * Right-hand counterpart of leftClickView. It is the last id bind checks, so it is reported
     * only when everything before it was found.
     */
    @NonNull
    public final View rightClickView;

    /**
     * Private, so the only way to get an instance is through bind, after all lookups have
     * succeeded. The arguments are stored as given, with no further checks.
     */
    private LiveRoomPkTeamInvitation3v3ViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivIcon, @NonNull PkInvitationTeamSeatView left1SeatView,
            @NonNull PkInvitationTeamSeatView left2SeatView,
            @NonNull PkInvitationTeamSeatView left3SeatView, @NonNull View leftClickView,
            @NonNull PkInvitationTeamSeatView right1SeatView,
            @NonNull PkInvitationTeamSeatView right2SeatView,
            @NonNull PkInvitationTeamSeatView right3SeatView, @NonNull View rightClickView) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.left1SeatView = left1SeatView;
        this.left2SeatView = left2SeatView;
        this.left3SeatView = left3SeatView;
        this.leftClickView = leftClickView;
        this.right1SeatView = right1SeatView;
        this.right2SeatView = right2SeatView;
        this.right3SeatView = right3SeatView;
        this.rightClickView = rightClickView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveRoomPkTeamInvitation3v3ViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a container and is not added
        // anywhere; the caller must place getRoot() into a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveRoomPkTeamInvitation3v3ViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is always false, because attaching during inflation would make
        // inflate return parent instead of the new root, and bind would then search the wrong
        // view. parent, when non-null, only supplies layout params here.
        View root = inflater.inflate(R.layout.live_room_pk_team_invitation_3v3_view, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveRoomPkTeamInvitation3v3ViewBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block to the throw below, while success
        // returns from inside it, so the code after the block runs only on failure.
        missingId: {
            // id is reassigned before every lookup so that it still holds the failing id after a
            // break. For example, with both left2SeatView and right1SeatView absent, the error
            // names left2SeatView because it is checked first.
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

            id = R.id.left3SeatView;
            PkInvitationTeamSeatView left3SeatView = ViewBindings.findChildViewById(rootView, id);
            if (left3SeatView == null) {
                break missingId;
            }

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

            id = R.id.right3SeatView;
            PkInvitationTeamSeatView right3SeatView = ViewBindings.findChildViewById(rootView, id);
            if (right3SeatView == null) {
                break missingId;
            }

            id = R.id.rightClickView;
            View rightClickView = ViewBindings.findChildViewById(rootView, id);
            if (rightClickView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a ConstraintLayout, even
            // when all the children were found.
            return new LiveRoomPkTeamInvitation3v3ViewBinding((ConstraintLayout) rootView, ivIcon,
                    left1SeatView, left2SeatView, left3SeatView, leftClickView, right1SeatView,
                    right2SeatView, right3SeatView, rightClickView);
        }
        // Converts the numeric id into its package:type/entry resource name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
