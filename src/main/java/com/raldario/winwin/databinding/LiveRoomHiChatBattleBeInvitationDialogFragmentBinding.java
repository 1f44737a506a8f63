/*
 * Binds the live_room_hi_chat_battle_be_invitation_dialog_fragment layout: an avatar ImageView and
 * five TextViews under a ConstraintLayout root. Callers go through an inflate overload or call
 * bind on an existing root. bind resolves all six children by id in declaration order and returns
 * a binding only when none is missing; otherwise it throws with the name of the first absent id.
 * The binding keeps final references, and the root is reachable only through getRoot.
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

public final class LiveRoomHiChatBattleBeInvitationDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvAccept;

  @NonNull
  public final TextView tvHostName;

  @NonNull
  public final TextView tvInvitationTip;

  @NonNull
  public final TextView tvRefuse;

  @NonNull
  public final TextView tvSeat;

  private LiveRoomHiChatBattleBeInvitationDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull TextView tvAccept, @NonNull TextView tvHostName,
      @NonNull TextView tvInvitationTip, @NonNull TextView tvRefuse, @NonNull TextView tvSeat) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvAccept = tvAccept;
    this.tvHostName = tvHostName;
    this.tvInvitationTip = tvInvitationTip;
    this.tvRefuse = tvRefuse;
    this.tvSeat = tvSeat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomHiChatBattleBeInvitationDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomHiChatBattleBeInvitationDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given for layout params only; attaching inside inflate would make the inflater
    // return parent, and bind needs the layout root.
    View root = inflater.inflate(R.layout.live_room_hi_chat_battle_be_invitation_dialog_fragment, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomHiChatBattleBeInvitationDialogFragmentBinding bind(
      @NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Order matters for error reporting: if tvHostName and tvSeat were both missing, the checks
      // stop at tvHostName and report that id.
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvAccept;
      TextView tvAccept = ViewBindings.findChildViewById(rootView, id);
      if (tvAccept == null) {
        break missingId;
      }

      id = R.id.tvHostName;
      TextView tvHostName = ViewBindings.findChildViewById(rootView, id);
      if (tvHostName == null) {
        break missingId;
      }

      id = R.id.tvInvitationTip;
      TextView tvInvitationTip = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitationTip == null) {
        break missingId;
      }

      id = R.id.tvRefuse;
      TextView tvRefuse = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuse == null) {
        break missingId;
      }

      id = R.id.tvSeat;
      TextView tvSeat = ViewBindings.findChildViewById(rootView, id);
      if (tvSeat == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LiveRoomHiChatBattleBeInvitationDialogFragmentBinding((ConstraintLayout) rootView,
          ivAvatar, tvAccept, tvHostName, tvInvitationTip, tvRefuse, tvSeat);
    }
    // The resource name, not the raw integer, goes into the message so the missing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
