/*
 * Binds the live_room_pk_team_show_widge layout, whose ConstraintLayout root has a single required
 * child, the FrameLayout vVideoContent. Inflation and binding follow the same path as the sibling
 * bindings: inflate without attaching, add to parent on request, then bind the root or throw if
 * vVideoContent is absent.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

public final class LiveRoomPkTeamShowWidgeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The only child this binding holds, so bind performs just one lookup.
     */
    @NonNull
    public final FrameLayout vVideoContent;

    private LiveRoomPkTeamShowWidgeBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout vVideoContent) {
        this.rootView = rootView;
        this.vVideoContent = vVideoContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveRoomPkTeamShowWidgeBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root unattached with no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveRoomPkTeamShowWidgeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so the returned View is this layout's root and not
        // parent.
        View root = inflater.inflate(R.layout.live_room_pk_team_show_widge, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveRoomPkTeamShowWidgeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.vVideoContent;
            FrameLayout vVideoContent = ViewBindings.findChildViewById(rootView, id);
            if (vVideoContent == null) {
                break missingId;
            }

            // Runs only when vVideoContent was found; the root must be a ConstraintLayout for the
            // cast to pass.
            return new LiveRoomPkTeamShowWidgeBinding((ConstraintLayout) rootView, vVideoContent);
        }
        // With a single lookup, a failure here always names vVideoContent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
