/*
 * Maps the pop_profile_edit_sex_select layout to typed view references. The inflate overloads
 * build the view tree without attaching it, add the root to a parent only when asked, and then
 * pass the root to bind. bind looks up three TextView and three FrameLayout children by id in a
 * fixed order. If all six are found, it wraps them with the LinearLayout root in an immutable
 * holder. Otherwise it throws a NullPointerException naming the first id that was not found, so a
 * caller gets either a complete binding or an exception.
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
public final class PopProfileEditSexSelectBinding implements ViewBinding {

    /**
     * Kept private and reached only through getRoot, which returns it typed as LinearLayout rather
     * than plain View.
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
     * Inflate PopProfileEditSexSelectBinding into a view object
     *
     * @param inflater LayoutInflater
     * @return binding
     */
    @NonNull
    public static PopProfileEditSexSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the inflater has no container to build layout params from, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate PopProfileEditSexSelectBinding into a view object
     *
     * @param inflater LayoutInflater
     * @param parent   ViewGroup
     * @param attachToParent 是否添加到parent中
     * @return binding
     */
    @NonNull
    public static PopProfileEditSexSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only so that the root gets matching layout params.
        // attachToRoot stays false so that the call returns the new root itself, and the root
        // joins the parent through addView only when attachToParent is true.
        View root = inflater.inflate(R.layout.pop_profile_edit_sex_select, parent, false);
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

    private PopProfileEditSexSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSex1, @NonNull TextView tvSex2, @NonNull TextView tvSex3, @NonNull FrameLayout vSex1, @NonNull FrameLayout vSex2, @NonNull FrameLayout vSex3) {
        this.rootView = rootView;
        this.tvSex1 = tvSex1;
        this.tvSex2 = tvSex2;
        this.tvSex3 = tvSex3;
        this.vSex1 = vSex1;
        this.vSex2 = vSex2;
        this.vSex3 = vSex3;
    }

    @NonNull
    public static PopProfileEditSexSelectBinding bind(@NonNull View rootView) {
        // id always holds the id currently being searched. After a break it therefore names the
        // view that was missing. For example, if tv_sex_2 is absent, id is still R.id.tv_sex_2
        // when the block exits, and the three FrameLayouts are never looked up.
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

            // The cast requires the layout's root to be a LinearLayout. Any other root type fails
            // here with a ClassCastException, even after all six children were found.
            return new PopProfileEditSexSelectBinding((LinearLayout) rootView, tvSex1, tvSex2, tvSex3, vSex1, vSex2, vSex3);
        }
        // getResourceName turns the numeric id back into its readable package:type/name form for
        // the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
