/*
 * Wraps the exit dialog layout in one object with a typed field for each child. The layout has a
 * LinearLayout root whose children are three team exit views (1V2, 2V2 and 3V3), two text views
 * and a ViewFlipper. inflate inflates the layout and passes its root to bind, and bind can also be
 * called on an existing root. bind finds each child by id in a fixed order. It either returns a
 * binding with all six fields set or throws, naming the first missing id.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;
import com.raldario.winwin.ui.room.pk.team.view.exit.RoomPkTeamExit1V2View;
import com.raldario.winwin.ui.room.pk.team.view.exit.RoomPkTeamExit2V2View;
import com.raldario.winwin.ui.room.pk.team.view.exit.RoomPkTeamExit3V3View;

/**
 * The constructor is private, so bind is the only way an instance is built. No field of a built
 * instance is null.
 */
public final class LiveRoomPkTeamExitDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoomPkTeamExit1V2View mRoomPkTeamExit1V2View;

    @NonNull
    public final RoomPkTeamExit2V2View mRoomPkTeamExit2V2View;

    @NonNull
    public final RoomPkTeamExit3V3View mRoomPkTeamExit3V3View;

    @NonNull
    public final TextView tvExit;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final ViewFlipper viewFlipper;

    private LiveRoomPkTeamExitDialogBinding(@NonNull LinearLayout rootView, @NonNull RoomPkTeamExit1V2View mRoomPkTeamExit1V2View, @NonNull RoomPkTeamExit2V2View mRoomPkTeamExit2V2View, @NonNull RoomPkTeamExit3V3View mRoomPkTeamExit3V3View, @NonNull TextView tvExit, @NonNull TextView tvTip, @NonNull ViewFlipper viewFlipper) {
        this.rootView = rootView;
        this.mRoomPkTeamExit1V2View = mRoomPkTeamExit1V2View;
        this.mRoomPkTeamExit2V2View = mRoomPkTeamExit2V2View;
        this.mRoomPkTeamExit3V3View = mRoomPkTeamExit3V3View;
        this.tvExit = tvExit;
        this.tvTip = tvTip;
        this.viewFlipper = viewFlipper;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout root; adding or showing it is left to the caller.
        return rootView;
    }

    @NonNull
    public static LiveRoomPkTeamExitDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveRoomPkTeamExitDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so this returns the layout root rather than parent. A
        // given parent still shapes the root's layout params.
        View root = inflater.inflate(R.layout.live_room_pk_team_exit_dialog, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, because it is used here without
            // a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveRoomPkTeamExitDialogBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its id.
        int id;
        // On a failed lookup, break skips the return and leaves id set to the missing view, which
        // the code after the block reports.
        missingId: {
            id = R.id.mRoomPkTeamExit1V2View;
            RoomPkTeamExit1V2View mRoomPkTeamExit1V2View = ViewBindings.findChildViewById(rootView, id);
            if (mRoomPkTeamExit1V2View == null) {
                break missingId;
            }

            id = R.id.mRoomPkTeamExit2V2View;
            RoomPkTeamExit2V2View mRoomPkTeamExit2V2View = ViewBindings.findChildViewById(rootView, id);
            if (mRoomPkTeamExit2V2View == null) {
                break missingId;
            }

            id = R.id.mRoomPkTeamExit3V3View;
            RoomPkTeamExit3V3View mRoomPkTeamExit3V3View = ViewBindings.findChildViewById(rootView, id);
            if (mRoomPkTeamExit3V3View == null) {
                break missingId;
            }

            // The layout ids use underscores (tv_exit, tv_tip) while the fields are camel case.
            // Renaming an id in the layout therefore means changing the matching R.id reference
            // here.
            id = R.id.tv_exit;
            TextView tvExit = ViewBindings.findChildViewById(rootView, id);
            if (tvExit == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.viewFlipper;
            ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
            if (viewFlipper == null) {
                break missingId;
            }

            // Casting to LinearLayout throws ClassCastException if the layout's root is another
            // type.
            return new LiveRoomPkTeamExitDialogBinding((LinearLayout) rootView, mRoomPkTeamExit1V2View, mRoomPkTeamExit2V2View,
                    mRoomPkTeamExit3V3View, tvExit, tvTip, viewFlipper);
        }
        // getResourceName gives a name of the form package:id/entry; a missing flipper, for
        // example, yields one ending in id/viewFlipper.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
