/*
 * Holds typed references to the GridLayout root of live_room_pk_layout_2v1_view and its host and
 * two seat FrameLayouts. The fields and lookup order match the 1v2 binding, and only the inflated
 * layout differs. A view tree from either layout file therefore binds here, as long as its root is
 * a GridLayout holding those three ids.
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

public final class LiveRoomPkLayout2v1ViewBinding implements ViewBinding {
    @NonNull
    private final GridLayout rootView;

    @NonNull
    public final FrameLayout hostContainer;

    @NonNull
    public final FrameLayout seatContainer1;

    @NonNull
    public final FrameLayout seatContainer2;

    @NonNull
    public static LiveRoomPkLayout2v1ViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is inflated detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveRoomPkLayout2v1ViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates live_room_pk_layout_2v1_view with attach false; attachToParent then decides
        // whether parent.addView runs, which requires a non-null parent.
        View root = inflater.inflate(R.layout.live_room_pk_layout_2v1_view, parent, false);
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

    private LiveRoomPkLayout2v1ViewBinding(@NonNull GridLayout rootView,
            @NonNull FrameLayout hostContainer, @NonNull FrameLayout seatContainer1,
            @NonNull FrameLayout seatContainer2) {
        this.rootView = rootView;
        this.hostContainer = hostContainer;
        this.seatContainer1 = seatContainer1;
        this.seatContainer2 = seatContainer2;
    }

    @NonNull
    public static LiveRoomPkLayout2v1ViewBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            // hostContainer is checked first, so a root lacking every id reports hostContainer.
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

            // Reached only when all three lookups returned non-null views; the root cast needs a
            // GridLayout.
            return new LiveRoomPkLayout2v1ViewBinding((GridLayout) rootView, hostContainer, seatContainer1,
                    seatContainer2);
        }
        // id names the lookup that broke out of the block, and getResourceName turns it into the
        // package:id/name text of the thrown NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
