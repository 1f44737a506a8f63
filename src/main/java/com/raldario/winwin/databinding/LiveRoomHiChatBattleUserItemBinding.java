/*
 * Binds each row of the live_room_hi_chat_battle_user_item layout: a ConstraintLayout root plus
 * nine required child views, two of them typed as LevelView and UserSexView. inflate creates the
 * row without letting the inflater attach it and then calls bind. bind can also be used on a row
 * view inflated elsewhere. It finds the views in a fixed order, throws on the first missing one,
 * and otherwise builds the instance through the private constructor.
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

public final class LiveRoomHiChatBattleUserItemBinding implements ViewBinding {
  /**
   * Private. getRoot is the only way callers reach the row's top-level view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final FrameLayout llNameInfo;

  @NonNull
  public final LinearLayout llUserCount;

  @NonNull
  public final BLTextView tvInvitation;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRoomSeat;

  @NonNull
  public final TextView tvUserCount;

  @NonNull
  public final LevelView vLevel;

  @NonNull
  public final UserSexView vSex;

  /**
   * Only bind calls this constructor, so once an instance exists, each field is non-null and of
   * its declared type.
   */
  private LiveRoomHiChatBattleUserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull FrameLayout llNameInfo,
      @NonNull LinearLayout llUserCount, @NonNull BLTextView tvInvitation,
      @NonNull TextView tvNickname, @NonNull TextView tvRoomSeat, @NonNull TextView tvUserCount,
      @NonNull LevelView vLevel, @NonNull UserSexView vSex) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llNameInfo = llNameInfo;
    this.llUserCount = llUserCount;
    this.tvInvitation = tvInvitation;
    this.tvNickname = tvNickname;
    this.tvRoomSeat = tvRoomSeat;
    this.tvUserCount = tvUserCount;
    this.vLevel = vLevel;
    this.vSex = vSex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomHiChatBattleUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the row is created detached and without layout
    // params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomHiChatBattleUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, whatever attachToParent says. When that flag is true,
    // the addView below does the attaching and requires a non-null parent.
    View root = inflater.inflate(R.layout.live_room_hi_chat_battle_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomHiChatBattleUserItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Nine lookups run in this order, from iv_avatar to v_sex. Example: if only v_sex is missing,
    // the first eight views are found, then the break leaves id set to v_sex and the message names
    // it.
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

      id = R.id.tvRoomSeat;
      TextView tvRoomSeat = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomSeat == null) {
        break missingId;
      }

      id = R.id.tvUserCount;
      TextView tvUserCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCount == null) {
        break missingId;
      }

      id = R.id.v_level;
      LevelView vLevel = ViewBindings.findChildViewById(rootView, id);
      if (vLevel == null) {
        break missingId;
      }

      id = R.id.v_sex;
      // The cast to UserSexView happens at this assignment. A view of another class under v_sex
      // therefore throws ClassCastException instead of being reported as missing.
      UserSexView vSex = ViewBindings.findChildViewById(rootView, id);
      if (vSex == null) {
        break missingId;
      }

      return new LiveRoomHiChatBattleUserItemBinding((ConstraintLayout) rootView, ivAvatar,
          llNameInfo, llUserCount, tvInvitation, tvNickname, tvRoomSeat, tvUserCount, vLevel, vSex);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
