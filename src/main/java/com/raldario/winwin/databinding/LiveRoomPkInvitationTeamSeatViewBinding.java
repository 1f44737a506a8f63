/*
 * Holds typed references to the ConstraintLayout root of live_room_pk_invitation_team_seat_view
 * and its five children, one of which is a BLTextView from the com.noober.background library. Both
 * inflate overloads end in bind, which checks the five ids one after another and records the id
 * being tried so a failure can be reported by name. Only when all five are found does it construct
 * the binding through the private constructor. The result exposes the children as public final
 * fields and the root through getRoot.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.raldario.winwin.R;

public final class LiveRoomPkInvitationTeamSeatViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivHeader;

    @NonNull
    public final ImageView ivSelect;

    @NonNull
    public final TextView tvInvitationCount;

    /**
     * Declared as BLTextView, so the view with id tvInviter must be that class or a subclass; a
     * plain TextView there fails with ClassCastException inside bind.
     */
    @NonNull
    public final BLTextView tvInviter;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public static LiveRoomPkInvitationTeamSeatViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveRoomPkInvitationTeamSeatViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attach is false lets the inflater use the parent for the root's
        // layout params without adding it; the addView below does the adding only when asked.
        View root = inflater.inflate(R.layout.live_room_pk_invitation_team_seat_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private LiveRoomPkInvitationTeamSeatViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivHeader, @NonNull ImageView ivSelect, @NonNull TextView tvInvitationCount,
            @NonNull BLTextView tvInviter, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.ivHeader = ivHeader;
        this.ivSelect = ivSelect;
        this.tvInvitationCount = tvInvitationCount;
        this.tvInviter = tvInviter;
        this.tvTip = tvTip;
    }

    @NonNull
    public static LiveRoomPkInvitationTeamSeatViewBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.ivHeader;
            ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
            if (ivHeader == null) {
                break missingId;
            }

            id = R.id.ivSelect;
            ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            id = R.id.tvInvitationCount;
            TextView tvInvitationCount = ViewBindings.findChildViewById(rootView, id);
            if (tvInvitationCount == null) {
                break missingId;
            }

            id = R.id.tvInviter;
            BLTextView tvInviter = ViewBindings.findChildViewById(rootView, id);
            if (tvInviter == null) {
                break missingId;
            }

            // tvTip is looked up last, so it is reported only when the four earlier children are
            // all present.
            id = R.id.tvTip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            return new LiveRoomPkInvitationTeamSeatViewBinding((ConstraintLayout) rootView, ivHeader, ivSelect,
                    tvInvitationCount, tvInviter, tvTip);
        }
        // id was last assigned before the failing break, so getResourceName turns it into the
        // readable name carried in the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
