/*
 * Holds typed references to the ConstraintLayout root of live_room_pk_invitation_user_item and its
 * eight children. These mix framework widgets, BLTextView and the app's LevelView and UserSexView.
 * inflate loads the layout and passes the root to bind. bind walks the eight ids in declaration
 * order, keeps the current one in id, and either constructs the binding with all eight found or
 * throws on the first gap. Two of the fields are layout containers, a FrameLayout and a
 * LinearLayout, exposed in the same way as the others.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.raldario.winwin.R;
import com.raldario.winwin.widgit.LevelView;
import com.raldario.winwin.widgit.info.UserSexView;

public final class LiveRoomPkInvitationUserItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * The view with id ll_name_info must be a FrameLayout; the lookup in bind fails with
   * ClassCastException for any other class.
   */
  @NonNull
  public final FrameLayout llNameInfo;

  @NonNull
  public final LinearLayout llUserCount;

  @NonNull
  public final BLTextView tvInvitation;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final BLTextView tvUserCount;

  @NonNull
  public final LevelView vLevel;

  @NonNull
  public final UserSexView vSex;

  @NonNull
  public static LiveRoomPkInvitationUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomPkInvitationUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at the addView below, since parent is
    // dereferenced there.
    View root = inflater.inflate(R.layout.live_room_pk_invitation_user_item, parent, false);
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

  private LiveRoomPkInvitationUserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull FrameLayout llNameInfo,
      @NonNull LinearLayout llUserCount, @NonNull BLTextView tvInvitation,
      @NonNull TextView tvNickname, @NonNull BLTextView tvUserCount, @NonNull LevelView vLevel,
      @NonNull UserSexView vSex) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llNameInfo = llNameInfo;
    this.llUserCount = llUserCount;
    this.tvInvitation = tvInvitation;
    this.tvNickname = tvNickname;
    this.tvUserCount = tvUserCount;
    this.vLevel = vLevel;
    this.vSex = vSex;
  }

  @NonNull
  public static LiveRoomPkInvitationUserItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_name_info;
      FrameLayout llNameInfo = ViewBindings.findChildViewById(rootView, id);
      if (llNameInfo == null) {
        break missingId;
      }

      id = R.id.llUserCount;
      LinearLayout llUserCount = ViewBindings.findChildViewById(rootView, id);
      if (llUserCount == null) {
        break missingId;
      }

      id = R.id.tv_invitation;
      BLTextView tvInvitation = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitation == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_user_count;
      BLTextView tvUserCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCount == null) {
        break missingId;
      }

      id = R.id.v_level;
      // LevelView and UserSexView are app types; the view found under v_level or v_sex must be of
      // that class or a subclass for the assignment to succeed.
      LevelView vLevel = ViewBindings.findChildViewById(rootView, id);
      if (vLevel == null) {
        break missingId;
      }

      id = R.id.v_sex;
      UserSexView vSex = ViewBindings.findChildViewById(rootView, id);
      if (vSex == null) {
        break missingId;
      }

      // All eight children were found by this point; the root cast requires a ConstraintLayout.
      return new LiveRoomPkInvitationUserItemBinding((ConstraintLayout) rootView, ivAvatar, llNameInfo,
          llUserCount, tvInvitation, tvNickname, tvUserCount, vLevel, vSex);
    }
    // For example, a layout with every view but v_sex reaches here with id equal to R.id.v_sex, so
    // the exception names v_sex.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
