/*
 * Holds typed references to the GridLayout root of live_room_pk_layout_2v2_view and four
 * FrameLayouts: hostContainer and seatContainer1 to seatContainer3. inflate loads that layout and
 * calls bind. bind resolves the four ids in order, carrying the current id so the first missing
 * one can be named in a NullPointerException; otherwise it returns a binding with every field set.
 * It differs from the 1v2 and 2v1 bindings only by the layout and the extra seatContainer3.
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

public final class LiveRoomPkLayout2v2ViewBinding implements ViewBinding {
    @NonNull
    private final GridLayout rootView;

    @NonNull
    public final FrameLayout hostContainer;

    @NonNull
    public final FrameLayout seatContainer1;

    @NonNull
    public final FrameLayout seatContainer2;

    /**
     * The only container absent from the 1v2 and 2v1 bindings; it is required here, so binding a
     * root without it fails.
     */
    @NonNull
    public final FrameLayout seatContainer3;

    @NonNull
    public static LiveRoomPkLayout2v2ViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and leaves the root unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveRoomPkLayout2v2ViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false during inflation; addView below runs only for attachToParent true and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.live_room_pk_layout_2v2_view, parent, false);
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

    private LiveRoomPkLayout2v2ViewBinding(@NonNull GridLayout rootView,
            @NonNull FrameLayout hostContainer, @NonNull FrameLayout seatContainer1,
            @NonNull FrameLayout seatContainer2, @NonNull FrameLayout seatContainer3) {
        this.rootView = rootView;
        this.hostContainer = hostContainer;
        this.seatContainer1 = seatContainer1;
        this.seatContainer2 = seatContainer2;
        this.seatContainer3 = seatContainer3;
    }

    @NonNull
    public static LiveRoomPkLayout2v2ViewBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its id.
        int id;
        missingId: {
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

            // Checked last, so a missing seatContainer3 is reported only once the other three
            // lookups succeeded.
            id = R.id.seatContainer3;
            FrameLayout seatContainer3 = ViewBindings.findChildViewById(rootView, id);
            if (seatContainer3 == null) {
                break missingId;
            }

            return new LiveRoomPkLayout2v2ViewBinding((GridLayout) rootView, hostContainer, seatContainer1,
                    seatContainer2, seatContainer3);
        }
        // id still holds the failed lookup; for a layout missing only seatContainer3 the message
        // names seatContainer3.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
