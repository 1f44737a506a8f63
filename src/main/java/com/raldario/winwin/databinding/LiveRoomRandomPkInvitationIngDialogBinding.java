/*
 * Binds the random PK invitation dialog layout: three images (iv_anim, iv_close, iv_tip) and two
 * texts (tv_cancel, tv_start) under a ConstraintLayout root. inflate builds the tree and delegates
 * to bind, which looks up all five children in a fixed order. The private constructor runs only
 * after every lookup succeeds, so each field of an instance is non-null. Otherwise bind throws,
 * naming the first missing view.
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

public final class LiveRoomRandomPkInvitationIngDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAnim;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvStart;

  private LiveRoomRandomPkInvitationIngDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAnim, @NonNull ImageView ivClose, @NonNull ImageView ivTip,
      @NonNull TextView tvCancel, @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.ivAnim = ivAnim;
    this.ivClose = ivClose;
    this.ivTip = ivTip;
    this.tvCancel = tvCancel;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomRandomPkInvitationIngDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the dialog content is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomRandomPkInvitationIngDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; the addView below attaches when requested and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.live_room_random_pk_invitation_ing_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomRandomPkInvitationIngDialogBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out so its ID can be reported.
    int id;
    // Lookups run iv_anim, iv_close, iv_tip, tv_cancel, tv_start, and id is updated before each
    // one. For example, if only tv_cancel and tv_start are absent, the break at tv_cancel leaves
    // id at tv_cancel, so tv_start is never checked or reported.
    missingId: {
      id = R.id.iv_anim;
      ImageView ivAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivAnim == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // Reached only when all five lookups return views.
      return new LiveRoomRandomPkInvitationIngDialogBinding((ConstraintLayout) rootView, ivAnim,
          ivClose, ivTip, tvCancel, tvStart);
    }
    // Converts the id left by the break into its package:id/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
