/*
 * Binds the live_room_seat_invitation_dialog_fragment layout, whose root is a ConstraintLayout, to
 * seven typed child fields: an ImageView, a ProgressBarView, four TextViews and a BLView. inflate
 * builds the tree and then calls bind. bind must find every child or it throws, and the private
 * constructor only stores what bind found. An instance holds nothing beyond these final
 * references, so calling bind again on the same root yields an equivalent binding.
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

import com.noober.background.view.BLView;
import com.raldario.winwin.R;
import com.raldario.winwin.widgit.ProgressBarView;

public final class LiveRoomSeatInvitationDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ProgressBarView progressBarView;

  @NonNull
  public final TextView tvAccept;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvInvitationTip;

  @NonNull
  public final TextView tvNikeName;

  @NonNull
  public final BLView vContent;

  @NonNull
  public static LiveRoomSeatInvitationDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomSeatInvitationDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive the root's layout params without attaching it; the
    // attach step below is separate. If attachToParent is true and parent is null, the call throws
    // at addView.
    View root = inflater.inflate(R.layout.live_room_seat_invitation_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomSeatInvitationDialogFragmentBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out with its ID.
    int id;
    // The seven lookups follow field order, and the first failure ends the block. If tvAccept and
    // vContent are both absent, the break happens at tvAccept, so only that ID reaches the
    // exception and vContent is never searched for.
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.progressBarView;
      // The lookup's result is cast to the assigned type. A view with this ID that is not a
      // ProgressBarView therefore fails with ClassCastException, not with the missing-view error.
      ProgressBarView progressBarView = ViewBindings.findChildViewById(rootView, id);
      if (progressBarView == null) {
        break missingId;
      }

      id = R.id.tvAccept;
      TextView tvAccept = ViewBindings.findChildViewById(rootView, id);
      if (tvAccept == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvInvitationTip;
      TextView tvInvitationTip = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitationTip == null) {
        break missingId;
      }

      id = R.id.tvNikeName;
      TextView tvNikeName = ViewBindings.findChildViewById(rootView, id);
      if (tvNikeName == null) {
        break missingId;
      }

      id = R.id.vContent;
      BLView vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      // This cast requires the layout's top element to be a ConstraintLayout. The constructor
      // arguments must stay in the same order as its parameters, because several of them share the
      // type TextView.
      return new LiveRoomSeatInvitationDialogFragmentBinding((ConstraintLayout) rootView, ivAvatar,
          progressBarView, tvAccept, tvCancel, tvInvitationTip, tvNikeName, vContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private LiveRoomSeatInvitationDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ProgressBarView progressBarView,
      @NonNull TextView tvAccept, @NonNull TextView tvCancel, @NonNull TextView tvInvitationTip,
      @NonNull TextView tvNikeName, @NonNull BLView vContent) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.progressBarView = progressBarView;
    this.tvAccept = tvAccept;
    this.tvCancel = tvCancel;
    this.tvInvitationTip = tvInvitationTip;
    this.tvNikeName = tvNikeName;
    this.vContent = vContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
