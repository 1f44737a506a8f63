/*
 * Binds the views of the dialog_room_high_chat_invitation_confirm layout, whose root is a
 * BLConstraintLayout, to final fields, including a ProgressBarView and two FrameLayouts. inflate
 * builds the tree and hands it to bind. bind resolves all nine children in declaration order and
 * constructs the binding only if none is missing. The binding keeps no state beyond these
 * references, so one instance serves one inflated tree.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.raldario.winwin.R;
import com.raldario.winwin.widgit.ProgressBarView;

public final class DialogRoomBelraTraInvitationConfirmBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivVideoLock;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final ProgressBarView progressBarView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReject;

  @NonNull
  public final TextView tvTip1;

  /**
   * Typed as FrameLayout, so the assignment in bind fails with ClassCastException if the layout
   * declares vAudio as another view type.
   */
  @NonNull
  public final FrameLayout vAudio;

  @NonNull
  public final FrameLayout vVideo;

  private DialogRoomBelraTraInvitationConfirmBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivVideoLock, @NonNull LinearLayout llName,
      @NonNull ProgressBarView progressBarView, @NonNull TextView tvName,
      @NonNull TextView tvReject, @NonNull TextView tvTip1, @NonNull FrameLayout vAudio,
      @NonNull FrameLayout vVideo) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivVideoLock = ivVideoLock;
    this.llName = llName;
    this.progressBarView = progressBarView;
    this.tvName = tvName;
    this.tvReject = tvReject;
    this.tvTip1 = tvTip1;
    this.vAudio = vAudio;
    this.vVideo = vVideo;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomBelraTraInvitationConfirmBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the root without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomBelraTraInvitationConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the layout root. The optional parent contributes only
    // layout params, and attaching is done in the next step.
    View root = inflater.inflate(R.layout.dialog_room_high_chat_invitation_confirm, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, because addView is invoked on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomBelraTraInvitationConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so a break carries the id of the first absent view. For
    // example, it is ivVideoLock when the avatar exists but the lock icon does not.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivVideoLock;
      ImageView ivVideoLock = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoLock == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.progressBarView;
      // The lookup assigns straight to ProgressBarView, so a view with this id of a different type
      // fails with ClassCastException rather than giving null.
      ProgressBarView progressBarView = ViewBindings.findChildViewById(rootView, id);
      if (progressBarView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvReject;
      TextView tvReject = ViewBindings.findChildViewById(rootView, id);
      if (tvReject == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.vAudio;
      FrameLayout vAudio = ViewBindings.findChildViewById(rootView, id);
      if (vAudio == null) {
        break missingId;
      }

      id = R.id.vVideo;
      FrameLayout vVideo = ViewBindings.findChildViewById(rootView, id);
      if (vVideo == null) {
        break missingId;
      }

      // Reached only when all nine children were found; the root must be a BLConstraintLayout for
      // the cast to succeed.
      return new DialogRoomBelraTraInvitationConfirmBinding((BLConstraintLayout) rootView, ivAvatar,
          ivVideoLock, llName, progressBarView, tvName, tvReject, tvTip1, vAudio, vVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
