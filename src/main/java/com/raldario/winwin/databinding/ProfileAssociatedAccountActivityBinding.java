/*
 * Binds the profile_associated_account_activity layout: a ConstraintLayout root with an ImageView,
 * a TextView and a plain View as required children. Each inflate path ends in bind, which finds
 * the three children by id in order. bind returns a holder only when all three exist and otherwise
 * throws a NullPointerException naming the first missing id.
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

import com.raldario.winwin.R;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class ProfileAssociatedAccountActivityBinding implements ViewBinding {

    /**
     * Private and exposed through getRoot as a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvBar;

    /**
     * Typed as plain View, so only base View methods are available without a cast.
     */
    @NonNull
    public final View vSafeContent;

    /**
     * Inflate ProfileAssociatedAccountActivityBinding into a view object
     *
     * @param inflater LayoutInflater
     * @return binding
     */
    @NonNull
    public static ProfileAssociatedAccountActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is involved, so the root is neither attached nor given container layout
        // params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate ProfileAssociatedAccountActivityBinding into a view object
     *
     * @param inflater LayoutInflater
     * @param parent   ViewGroup
     * @param attachToParent 是否添加到parent中
     * @return binding
     */
    @NonNull
    public static ProfileAssociatedAccountActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the inflater returns the inflated root rather than the parent.
        // bind depends on this, since it expects the ConstraintLayout root.
        View root = inflater.inflate(R.layout.profile_associated_account_activity, parent, false);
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

    private ProfileAssociatedAccountActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvBar, @NonNull View vSafeContent) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvBar = tvBar;
        this.vSafeContent = vSafeContent;
    }

    @NonNull
    public static ProfileAssociatedAccountActivityBinding bind(@NonNull View rootView) {
        // id always holds the id being searched. If tvBar is missing, for instance, id is
        // R.id.tvBar at the break and vSafeContent is never looked up.
        int id;
        missingId:
        {
            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tvBar;
            TextView tvBar = ViewBindings.findChildViewById(rootView, id);
            if (tvBar == null) {
                break missingId;
            }

            id = R.id.vSafeContent;
            View vSafeContent = ViewBindings.findChildViewById(rootView, id);
            if (vSafeContent == null) {
                break missingId;
            }

            // Runs only when all three lookups succeeded. The cast throws ClassCastException if
            // the layout root is not a ConstraintLayout.
            return new ProfileAssociatedAccountActivityBinding((ConstraintLayout) rootView, ivBack,
                    tvBar, vSafeContent);
        }
        // Converts the missing view's numeric id into its resource name so the
        // NullPointerException message identifies it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
