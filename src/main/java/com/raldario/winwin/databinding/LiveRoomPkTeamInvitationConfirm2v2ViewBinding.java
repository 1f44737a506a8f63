/*
 * Binds the live_room_pk_team_invitation_confirm_2v2_view layout, a ConstraintLayout root with an
 * icon and two PkInvitationTeamSeatView instances per side. inflate never attaches during
 * inflation; it adds the root to the parent afterwards if asked and hands that root to bind. bind
 * walks the five child ids in declaration order. A binding with all-final fields exists only when
 * each id resolves; otherwise bind throws, reporting the first id that did not resolve.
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
 * 左边2个位置 右边2个位置
 */
public final class LiveRoomPkTeamInvitationConfirm2v2ViewBinding implements ViewBinding {
    /**
     * Same view the caller can reach through getRoot; it is never reassigned after construction.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    /**
     * Seat fields are numbered 1 and 2 per side and are looked up left first, then right, in that
     * order.
     */
    @NonNull
    public final PkInvitationTeamSeatView left1SeatView;

    @NonNull
    public final PkInvitationTeamSeatView left2SeatView;

    @NonNull
    public final PkInvitationTeamSeatView right1SeatView;

    @NonNull
    public final PkInvitationTeamSeatView right2SeatView;

    /**
     * Only bind calls this, passing views it has already checked for null.
     */
    private LiveRoomPkTeamInvitationConfirm2v2ViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivIcon, @NonNull PkInvitationTeamSeatView left1SeatView,
            @NonNull PkInvitationTeamSeatView left2SeatView,
            @NonNull PkInvitationTeamSeatView right1SeatView,
            @NonNull PkInvitationTeamSeatView right2SeatView) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.left1SeatView = left1SeatView;
        this.left2SeatView = left2SeatView;
        this.right1SeatView = right1SeatView;
        this.right2SeatView = right2SeatView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveRoomPkTeamInvitationConfirm2v2ViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Convenience form with no parent. The resulting root has no container layout params until
        // the caller attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveRoomPkTeamInvitationConfirm2v2ViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so the returned View is the inflated root and not parent.
        // Passing true here would hand bind the parent instead.
        View root = inflater.inflate(R.layout.live_room_pk_team_invitation_confirm_2v2_view, parent, false);
        if (attachToParent) {
            // Requires parent to be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveRoomPkTeamInvitationConfirm2v2ViewBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the throw after the block can still read the last
        // id tried.
        int id;
        missingId: {
            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            // Order matters only for error reporting. If left1SeatView and right2SeatView are both
            // absent, the error names left1SeatView.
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

            // Runs only once all five views are found. A root that is not a ConstraintLayout fails
            // at this cast with ClassCastException.
            return new LiveRoomPkTeamInvitationConfirm2v2ViewBinding((ConstraintLayout) rootView,
                    ivIcon, left1SeatView, left2SeatView, right1SeatView, right2SeatView);
        }
        // Looks up the readable resource name of the failing id so the message shows a name
        // instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
