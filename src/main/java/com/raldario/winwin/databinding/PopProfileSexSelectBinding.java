/*
 * Maps the pop_profile_sex_select layout to a holder of six child views: tvSex1 to tvSex3 as
 * TextViews and vSex1 to vSex3 as FrameLayouts, under a LinearLayout root. Each inflate path ends
 * in bind. bind only returns an instance once every listed child has been found, so callers can
 * use all public fields without null checks. The first child that cannot be found stops the
 * process with a NullPointerException that carries that child's resource name.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class PopProfileSexSelectBinding implements ViewBinding {

    /**
     * Private, and exposed through the getRoot override with its concrete LinearLayout type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvSex1;

    @NonNull
    public final TextView tvSex2;

    @NonNull
    public final TextView tvSex3;

    @NonNull
    public final FrameLayout vSex1;

    @NonNull
    public final FrameLayout vSex2;

    @NonNull
    public final FrameLayout vSex3;

    /**
     * Inflate PopProfileSexSelectBinding into a view object
     *
     * @param inflater LayoutInflater
     * @return binding
     */
    @NonNull
    public static PopProfileSexSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching. The returned root must be placed in a
        // hierarchy by the caller.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate PopProfileSexSelectBinding into a view object
     *
     * @param inflater LayoutInflater
     * @param parent   ViewGroup
     * @param attachToParent 是否添加到parent中
     * @return binding
     */
    @NonNull
    public static PopProfileSexSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the inflater return the layout's own root
        // instead of the parent. This lets bind receive the right view whether or not the root is
        // added to the parent afterwards.
        View root = inflater.inflate(R.layout.pop_profile_sex_select, parent, false);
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

    private PopProfileSexSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSex1, @NonNull TextView tvSex2, @NonNull TextView tvSex3, @NonNull FrameLayout vSex1, @NonNull FrameLayout vSex2, @NonNull FrameLayout vSex3) {
        this.rootView = rootView;
        this.tvSex1 = tvSex1;
        this.tvSex2 = tvSex2;
        this.tvSex3 = tvSex3;
        this.vSex1 = vSex1;
        this.vSex2 = vSex2;
        this.vSex3 = vSex3;
    }

    @NonNull
    public static PopProfileSexSelectBinding bind(@NonNull View rootView) {
        // Before each lookup, id is set to the id being searched, so the throw after the labelled
        // block reports exactly the lookup that returned null. Children after that one are not
        // searched at all.
        int id;
        missingId:
        {
            id = R.id.tv_sex_1;
            TextView tvSex1 = ViewBindings.findChildViewById(rootView, id);
            if (tvSex1 == null) {
                break missingId;
            }

            id = R.id.tv_sex_2;
            TextView tvSex2 = ViewBindings.findChildViewById(rootView, id);
            if (tvSex2 == null) {
                break missingId;
            }

            id = R.id.tv_sex_3;
            TextView tvSex3 = ViewBindings.findChildViewById(rootView, id);
            if (tvSex3 == null) {
                break missingId;
            }

            id = R.id.vSex1;
            FrameLayout vSex1 = ViewBindings.findChildViewById(rootView, id);
            if (vSex1 == null) {
                break missingId;
            }

            id = R.id.vSex2;
            FrameLayout vSex2 = ViewBindings.findChildViewById(rootView, id);
            if (vSex2 == null) {
                break missingId;
            }

            id = R.id.vSex3;
            FrameLayout vSex3 = ViewBindings.findChildViewById(rootView, id);
            if (vSex3 == null) {
                break missingId;
            }

            // Reached only when all six lookups returned non-null. The root must be a LinearLayout
            // or this cast throws ClassCastException.
            return new PopProfileSexSelectBinding((LinearLayout) rootView, tvSex1, tvSex2, tvSex3, vSex1, vSex2, vSex3);
        }
        // Converts the failing numeric id into its resource name so the message identifies the
        // view rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
