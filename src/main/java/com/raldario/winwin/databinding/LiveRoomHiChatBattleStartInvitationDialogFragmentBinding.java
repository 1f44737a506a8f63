/*
 * Inflates or wraps the live_room_hi_chat_battle_start_invitation_dialog_fragment layout and
 * exposes four required child views as final fields beside a ConstraintLayout root. inflate only
 * builds the view tree and hands it to bind. bind verifies each view before the private
 * constructor runs. A missing view ends the process with a NullPointerException naming the absent
 * id.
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

public final class LiveRoomHiChatBattleStartInvitationDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLImageView ivAvatar;

  @NonNull
  public final TextView tvInvitation;

  @NonNull
  public final TextView tvInvitationTip;

  @NonNull
  public final View vRotationAnim;

  /**
   * Private so that instances come only from bind, which ensures each argument has passed its null
   * check.
   */
  private LiveRoomHiChatBattleStartInvitationDialogFragmentBinding(
      @NonNull ConstraintLayout rootView, @NonNull BLImageView ivAvatar,
      @NonNull TextView tvInvitation, @NonNull TextView tvInvitationTip,
      @NonNull View vRotationAnim) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvInvitation = tvInvitation;
    this.tvInvitationTip = tvInvitationTip;
    this.vRotationAnim = vRotationAnim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomHiChatBattleStartInvitationDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from. The root's layout_
    // attributes from the XML are therefore dropped until the view is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomHiChatBattleStartInvitationDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_room_hi_chat_battle_start_invitation_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomHiChatBattleStartInvitationDialogFragmentBinding bind(
      @NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      // findChildViewById returns a type inferred from the assignment. A view under ivAvatar that
      // is not a BLImageView therefore raises ClassCastException here instead of reaching the null
      // check.
      BLImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvInvitation;
      TextView tvInvitation = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitation == null) {
        break missingId;
      }

      id = R.id.tvInvitationTip;
      TextView tvInvitationTip = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitationTip == null) {
        break missingId;
      }

      id = R.id.vRotationAnim;
      View vRotationAnim = ViewBindings.findChildViewById(rootView, id);
      if (vRotationAnim == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null views.
      return new LiveRoomHiChatBattleStartInvitationDialogFragmentBinding((ConstraintLayout) rootView,
          ivAvatar, tvInvitation, tvInvitationTip, vRotationAnim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
