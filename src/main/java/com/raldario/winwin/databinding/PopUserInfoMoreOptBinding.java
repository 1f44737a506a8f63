/*
 * Wraps the pop_user_info_more_opt layout, whose root is a LinearLayoutCompat, together with its
 * two required TextViews, tvBlack and tvReport. inflate creates the tree and passes its root to
 * bind. bind finds both children by id, in that order, before building the holder. If either child
 * is absent, bind throws a NullPointerException naming the first missing resource instead of
 * returning a partial binding.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
public final class PopUserInfoMoreOptBinding implements ViewBinding {

    /**
     * Returned by getRoot typed as LinearLayoutCompat, the layout's top-level view.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final TextView tvBlack;

    @NonNull
    public final TextView tvReport;

    /**
     * Inflate PopUserInfoMoreOptBinding into a view object
     *
     * @param inflater LayoutInflater
     * @return binding
     */
    @NonNull
    public static PopUserInfoMoreOptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate PopUserInfoMoreOptBinding into a view object
     *
     * @param inflater LayoutInflater
     * @param parent   ViewGroup
     * @param attachToParent 是否添加到parent中
     * @return binding
     */
    @NonNull
    public static PopUserInfoMoreOptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so this call returns the inflated root. The optional addView
        // below is the only way the root reaches the parent.
        View root = inflater.inflate(R.layout.pop_user_info_more_opt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    private PopUserInfoMoreOptBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView tvBlack, @NonNull TextView tvReport) {
        this.rootView = rootView;
        this.tvBlack = tvBlack;
        this.tvReport = tvReport;
    }

    @NonNull
    public static PopUserInfoMoreOptBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress. For example, if tvBlack exists but tvReport does not,
        // id is R.id.tvReport when the break jumps to the error path.
        int id;
        missingId:
        {
            id = R.id.tvBlack;
            TextView tvBlack = ViewBindings.findChildViewById(rootView, id);
            if (tvBlack == null) {
                break missingId;
            }

            id = R.id.tvReport;
            TextView tvReport = ViewBindings.findChildViewById(rootView, id);
            if (tvReport == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayoutCompat, or a subclass of it, and
            // otherwise throws ClassCastException.
            return new PopUserInfoMoreOptBinding((LinearLayoutCompat) rootView, tvBlack, tvReport);
        }
        // Resolves the failing id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
