package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldario.winwin.R;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class PopUserInfoTipBinding implements ViewBinding {

    @NonNull
    private final TextView rootView;

    /**
     * Inflate PopUserInfoTipBinding into a view object
     *
     * @param inflater LayoutInflater
     * @return binding
     */
    @NonNull
    public static PopUserInfoTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate PopUserInfoTipBinding into a view object
     *
     * @param inflater LayoutInflater
     * @param parent   ViewGroup
     * @param attachToParent 是否添加到parent中
     * @return binding
     */
    @NonNull
    public static PopUserInfoTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params; attachment is done below when requested.
        View root = inflater.inflate(R.layout.pop_user_info_tip, parent, false);
        // attachToParent true needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }

    private PopUserInfoTipBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static PopUserInfoTipBinding bind(@NonNull View rootView) {
        // The layout's root is itself the TextView, so there are no child lookups; only a null
        // root is rejected, with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type throws ClassCastException.
        return new PopUserInfoTipBinding((TextView) rootView);
    }
}
