/*
 * Binds the live_room_pk_team_operation_widget layout. The layout has a ConstraintLayout root
 * holding a RoomPkEndCountdownV1View, an ImageView, a RoomPkContributionProgressView, a TextView
 * and a FrameLayout. The inflate overloads inflate the layout with the attach flag off, add it to
 * a parent only when asked, and then call bind. bind finds each of the five ids in order and
 * builds an instance with final fields, or throws for the first id it cannot find.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;
import com.raldario.winwin.ui.room.pk.view.RoomPkContributionProgressView;
import com.raldario.winwin.ui.room.pk.view.RoomPkEndCountdownV1View;

public final class LiveRoomPkTeamOperationWidgetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Looked up by R.id.end_countdown_View, so the field name differs from the id's resource name.
     * A failure message shows end_countdown_View, not endCountdownView.
     */
    @NonNull
    public final RoomPkEndCountdownV1View endCountdownView;

    @NonNull
    public final ImageView ivPkTimIcon;

    @NonNull
    public final RoomPkContributionProgressView roomPkContributionProgressView;

    @NonNull
    public final TextView tvPkTimeTip;

    /**
     * Typed as FrameLayout, so the view with id vVideoContent must be a FrameLayout or one of its
     * subclasses for the binding to work.
     */
    @NonNull
    public final FrameLayout vVideoContent;

    /**
     * Only bind constructs instances, after confirming all five views exist.
     */
    private LiveRoomPkTeamOperationWidgetBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoomPkEndCountdownV1View endCountdownView, @NonNull ImageView ivPkTimIcon,
            @NonNull RoomPkContributionProgressView roomPkContributionProgressView,
            @NonNull TextView tvPkTimeTip, @NonNull FrameLayout vVideoContent) {
        this.rootView = rootView;
        this.endCountdownView = endCountdownView;
        this.ivPkTimIcon = ivPkTimIcon;
        this.roomPkContributionProgressView = roomPkContributionProgressView;
        this.tvPkTimeTip = tvPkTimeTip;
        this.vVideoContent = vVideoContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveRoomPkTeamOperationWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root has no container layout params and is not attached; the caller
        // adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveRoomPkTeamOperationWidgetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the return value as the widget's own root. With true, inflate
        // would return parent and bind would search the wrong view.
        View root = inflater.inflate(R.layout.live_room_pk_team_operation_widget, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveRoomPkTeamOperationWidgetBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks out to the throw with id still set to that lookup, so only a
        // full success reaches the return inside the block.
        missingId: {
            id = R.id.end_countdown_View;
            RoomPkEndCountdownV1View endCountdownView = ViewBindings.findChildViewById(rootView, id);
            if (endCountdownView == null) {
                break missingId;
            }

            id = R.id.ivPkTimIcon;
            ImageView ivPkTimIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivPkTimIcon == null) {
                break missingId;
            }

            id = R.id.roomPkContributionProgressView;
            RoomPkContributionProgressView roomPkContributionProgressView = ViewBindings.findChildViewById(rootView, id);
            if (roomPkContributionProgressView == null) {
                break missingId;
            }

            // If both ivPkTimIcon and tvPkTimeTip are absent, the break happens earlier, at
            // ivPkTimIcon, and that is the id reported.
            id = R.id.tvPkTimeTip;
            TextView tvPkTimeTip = ViewBindings.findChildViewById(rootView, id);
            if (tvPkTimeTip == null) {
                break missingId;
            }

            id = R.id.vVideoContent;
            FrameLayout vVideoContent = ViewBindings.findChildViewById(rootView, id);
            if (vVideoContent == null) {
                break missingId;
            }

            // All five views are non-null here. The root cast still throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new LiveRoomPkTeamOperationWidgetBinding((ConstraintLayout) rootView,
                    endCountdownView, ivPkTimIcon, roomPkContributionProgressView, tvPkTimeTip,
                    vVideoContent);
        }
        // Converts the id into its resource name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
