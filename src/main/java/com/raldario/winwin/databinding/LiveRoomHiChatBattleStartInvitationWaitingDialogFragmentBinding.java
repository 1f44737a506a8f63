/*
 * Binds the live_room_hi_chat_battle_start_invitation_waiting_dialog_fragment layout to an object
 * holding its ConstraintLayout root and six required child views. inflate creates the view tree
 * without letting the inflater attach it, optionally adds it to a parent, and passes it to bind.
 * bind looks the views up one by one, stops at the first absent id and reports it by resource
 * name. Otherwise it builds the instance through the private constructor, so every public field is
 * set and non-null.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLImageView;
import com.raldario.winwin.R;

public final class LiveRoomHiChatBattleStartInvitationWaitingDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLImageView ivAvatar;

  /**
   * Every view field is public and final and is assigned once in the constructor. Callers read
   * these fields directly after binding.
   */
  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvHostName;

  @NonNull
  public final TextView tvInvitationTip;

  @NonNull
  public final TextView tvWaiting;

  @NonNull
  public final View vRotationAnim;

  private LiveRoomHiChatBattleStartInvitationWaitingDialogFragmentBinding(
      @NonNull ConstraintLayout rootView, @NonNull BLImageView ivAvatar,
      @NonNull TextView tvClose, @NonNull TextView tvHostName, @NonNull TextView tvInvitationTip,
      @NonNull TextView tvWaiting, @NonNull View vRotationAnim) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvClose = tvClose;
    this.tvHostName = tvHostName;
    this.tvInvitationTip = tvInvitationTip;
    this.tvWaiting = tvWaiting;
    this.vRotationAnim = vRotationAnim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomHiChatBattleStartInvitationWaitingDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomHiChatBattleStartInvitationWaitingDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_room_hi_chat_battle_start_invitation_waiting_dialog_fragment, parent, false);
    // attachToParent set to true requires a non-null parent, since parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomHiChatBattleStartInvitationWaitingDialogFragmentBinding bind(
      @NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order: ivAvatar, tvClose, tvHostName, tvInvitationTip, tvWaiting,
    // vRotationAnim. If tvClose and tvWaiting were both missing, the block exits at tvClose with
    // id holding that value, so only the earlier one appears in the message.
    missingId: {
      id = R.id.ivAvatar;
      BLImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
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

      id = R.id.tvWaiting;
      TextView tvWaiting = ViewBindings.findChildViewById(rootView, id);
      if (tvWaiting == null) {
        break missingId;
      }

      id = R.id.vRotationAnim;
      View vRotationAnim = ViewBindings.findChildViewById(rootView, id);
      if (vRotationAnim == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is the last check and runs only after all six lookups
      // succeed.
      return new LiveRoomHiChatBattleStartInvitationWaitingDialogFragmentBinding((ConstraintLayout) rootView,
          ivAvatar, tvClose, tvHostName, tvInvitationTip, tvWaiting, vRotationAnim);
    }
    // Reached only through a break, so id always refers to a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
