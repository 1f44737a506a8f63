/*
 * Holds typed references to the root and four child views of the layout
 * live_room_pk_invitation_start_tip_dialog. The inflate overloads inflate that layout, optionally
 * attach it, then hand the root to bind. bind finds each child by id beneath the root and either
 * returns a fully populated binding or throws, so no half-bound instance exists. All fields are
 * final and set once by the private constructor, which only bind calls.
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

public final class LiveRoomPkInvitationStartTipDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivAvatarBg;

    @NonNull
    public final TextView tvTip1;

    @NonNull
    public final TextView tvTip2;

    @NonNull
    public static LiveRoomPkInvitationStartTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated root is detached and gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveRoomPkInvitationStartTipDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach set to false and added by hand below; with
        // attachToParent true the parent must be non-null because it is dereferenced.
        View root = inflater.inflate(R.layout.live_room_pk_invitation_start_tip_dialog, parent, false);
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

    private LiveRoomPkInvitationStartTipDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivAvatar, @NonNull ImageView ivAvatarBg, @NonNull TextView tvTip1,
            @NonNull TextView tvTip2) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivAvatarBg = ivAvatarBg;
        this.tvTip1 = tvTip1;
        this.tvTip2 = tvTip2;
    }

    @NonNull
    public static LiveRoomPkInvitationStartTipDialogBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_avatar_bg;
            ImageView ivAvatarBg = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatarBg == null) {
                break missingId;
            }

            id = R.id.tv_tip1;
            TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTip1 == null) {
                break missingId;
            }

            id = R.id.tv_tip2;
            TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTip2 == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException even when every child was found.
            return new LiveRoomPkInvitationStartTipDialogBinding((ConstraintLayout) rootView, ivAvatar, ivAvatarBg,
                    tvTip1, tvTip2);
        }
        // Reached only by a break, so id still holds the failed lookup: if iv_avatar is found but
        // iv_avatar_bg is not, the message ends with the package:id/iv_avatar_bg name from
        // getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
