/*
 * Gives typed access to the privacy_policy_dialog_fragment layout: a FrameLayout root holding a
 * LinearLayoutCompat and four TextViews. Both inflate overloads inflate the layout detached and
 * optionally add it to a parent, then pass the root to bind. bind resolves the five children one
 * by one and constructs the holder only if all of them exist. Otherwise it throws a
 * NullPointerException that names the first id it could not find.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class PrivacyPolicyDialogFragmentBinding implements ViewBinding {

    /**
     * Kept private and exposed through getRoot as a FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayoutCompat llContent;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvSubmit;

    @NonNull
    public final TextView tvTip;

    /**
     * Inflate PrivacyPolicyDialogFragmentBinding into a view object
     *
     * @param inflater LayoutInflater
     * @return binding
     */
    @NonNull
    public static PrivacyPolicyDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate PrivacyPolicyDialogFragmentBinding into a view object
     *
     * @param inflater LayoutInflater
     * @param parent   ViewGroup
     * @param attachToParent 是否添加到parent中
     * @return binding
     */
    @NonNull
    public static PrivacyPolicyDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the result is the layout's own FrameLayout root, which is what
        // bind expects. The parent, if any, only supplies layout params unless attachToParent asks
        // for addView.
        View root = inflater.inflate(R.layout.privacy_policy_dialog_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    private PrivacyPolicyDialogFragmentBinding(@NonNull FrameLayout rootView, @NonNull LinearLayoutCompat llContent, @NonNull TextView tvCancel, @NonNull TextView tvContent, @NonNull TextView tvSubmit, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.llContent = llContent;
        this.tvCancel = tvCancel;
        this.tvContent = tvContent;
        this.tvSubmit = tvSubmit;
        this.tvTip = tvTip;
    }

    @NonNull
    public static PrivacyPolicyDialogFragmentBinding bind(@NonNull View rootView) {
        // The layout mixes id styles, and each one maps to a camelCase field: tv_content becomes
        // tvContent, while tvCancel keeps its name. id is updated before every lookup, so if
        // tv_tip alone is missing, the message names tv_tip after the first four views were found.
        int id;
        missingId:
        {
            id = R.id.llContent;
            LinearLayoutCompat llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvSubmit;
            TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // All five children are non-null here. The cast fails with ClassCastException if the
            // root is not a FrameLayout.
            return new PrivacyPolicyDialogFragmentBinding((FrameLayout) rootView, llContent, tvCancel, tvContent, tvSubmit, tvTip);
        }
        // Maps the numeric id of the missing view back to its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
