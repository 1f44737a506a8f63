/*
 * Holds typed references to the GridLayout root of live_room_pk_layout_1v2_view and three
 * FrameLayout containers: hostContainer, seatContainer1 and seatContainer2. inflate loads the
 * layout and delegates to bind. bind resolves the three ids in that order and throws on the first
 * one it cannot find, so a returned binding always has all three containers.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

public final class LiveRoomPkLayout1v2ViewBinding implements ViewBinding {
    @NonNull
    private final GridLayout rootView;

    @NonNull
    public final FrameLayout hostContainer;

    @NonNull
    public final FrameLayout seatContainer1;

    @NonNull
    public final FrameLayout seatContainer2;

    @NonNull
    public static LiveRoomPkLayout1v2ViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to supply layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveRoomPkLayout1v2ViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here; when attachToParent is true, the root is added afterwards
        // with parent.addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.live_room_pk_layout_1v2_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public GridLayout getRoot() {
        return rootView;
    }

    private LiveRoomPkLayout1v2ViewBinding(@NonNull GridLayout rootView,
            @NonNull FrameLayout hostContainer, @NonNull FrameLayout seatContainer1,
            @NonNull FrameLayout seatContainer2) {
        this.rootView = rootView;
        this.hostContainer = hostContainer;
        this.seatContainer1 = seatContainer1;
        this.seatContainer2 = seatContainer2;
    }

    @NonNull
    public static LiveRoomPkLayout1v2ViewBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            // The three lookups share ids with the 2v1 and 2v2 bindings, but each binding is built
            // only from its own root.
            id = R.id.hostContainer;
            FrameLayout hostContainer = ViewBindings.findChildViewById(rootView, id);
            if (hostContainer == null) {
                break missingId;
            }

            id = R.id.seatContainer1;
            FrameLayout seatContainer1 = ViewBindings.findChildViewById(rootView, id);
            if (seatContainer1 == null) {
                break missingId;
            }

            id = R.id.seatContainer2;
            FrameLayout seatContainer2 = ViewBindings.findChildViewById(rootView, id);
            if (seatContainer2 == null) {
                break missingId;
            }

            // Casting requires that layout's root to be a GridLayout; a different root type throws
            // ClassCastException.
            return new LiveRoomPkLayout1v2ViewBinding((GridLayout) rootView, hostContainer, seatContainer1,
                    seatContainer2);
        }
        // With seatContainer1 missing, for example, id was last set to R.id.seatContainer1 before
        // the break, so that name is reported and seatContainer2 is never tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
