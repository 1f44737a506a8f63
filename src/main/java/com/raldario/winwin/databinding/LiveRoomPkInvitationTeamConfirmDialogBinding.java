/*
 * Holds typed references to the LinearLayout root of live_room_pk_invitation_team_confirm_dialog,
 * a RoomPkTeamInvitationConfirmView and three text views. inflate loads the layout and passes its
 * root to bind. bind resolves the four children by id in a fixed order and builds the binding only
 * if all exist; otherwise it throws, naming the first missing id. Every field is final and
 * non-null once bind returns.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;
import com.raldario.winwin.ui.room.pk.team.view.invitation.RoomPkTeamInvitationConfirmView;

public final class LiveRoomPkInvitationTeamConfirmDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The lookup in bind returns this view without a type check, so the layout's view with this id
     * must be of this class or the assignment fails with ClassCastException.
     */
    @NonNull
    public final RoomPkTeamInvitationConfirmView mRoomPkTeamInvitationConfirmView;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvReject;

    @NonNull
    public final TextView tvTip1;

    @NonNull
    public static LiveRoomPkInvitationTeamConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveRoomPkInvitationTeamConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly; attachment, if requested, is a separate addView call,
        // and requesting it with a null parent fails at that call.
        View root = inflater.inflate(R.layout.live_room_pk_invitation_team_confirm_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    private LiveRoomPkInvitationTeamConfirmDialogBinding(@NonNull LinearLayout rootView,
            @NonNull RoomPkTeamInvitationConfirmView mRoomPkTeamInvitationConfirmView,
            @NonNull TextView tvConfirm, @NonNull TextView tvReject, @NonNull TextView tvTip1) {
        this.rootView = rootView;
        this.mRoomPkTeamInvitationConfirmView = mRoomPkTeamInvitationConfirmView;
        this.tvConfirm = tvConfirm;
        this.tvReject = tvReject;
        this.tvTip1 = tvTip1;
    }

    @NonNull
    public static LiveRoomPkInvitationTeamConfirmDialogBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.mRoomPkTeamInvitationConfirmView;
            // Lookup order decides which id is reported when several are missing: this one is
            // checked first, so a layout lacking both it and tv_reject reports only this id.
            RoomPkTeamInvitationConfirmView mRoomPkTeamInvitationConfirmView = ViewBindings.findChildViewById(rootView, id);
            if (mRoomPkTeamInvitationConfirmView == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_reject;
            TextView tvReject = ViewBindings.findChildViewById(rootView, id);
            if (tvReject == null) {
                break missingId;
            }

            id = R.id.tv_tip1;
            TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTip1 == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed; getRoot later returns the
            // same object typed as LinearLayout.
            return new LiveRoomPkInvitationTeamConfirmDialogBinding((LinearLayout) rootView,
                    mRoomPkTeamInvitationConfirmView, tvConfirm, tvReject, tvTip1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
