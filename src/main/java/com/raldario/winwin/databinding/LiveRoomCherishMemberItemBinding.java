/*
 * Gives typed access to the seven child views of the live_room_cherish_member_item layout. The
 * inflate overloads build the view tree from that layout and pass its root to bind, and bind can
 * also be called alone on a tree inflated elsewhere. bind looks up each required child in a fixed
 * order. It either returns a binding holding all of them or throws naming the first one it could
 * not find, so a returned binding never holds a null field.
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
import com.raldario.winwin.ui.room.cherish.view.CherishView;
import com.raldario.winwin.widgit.LevelView;
import com.raldario.winwin.widgit.info.UserSexView;

public final class LiveRoomCherishMemberItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CherishView cvLevel;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final LevelView slvLevel;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final UserSexView vSex;

  private LiveRoomCherishMemberItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CherishView cvLevel, @NonNull ImageView ivAvatar, @NonNull ImageView ivChat,
      @NonNull LevelView slvLevel, @NonNull TextView tvDay, @NonNull TextView tvNickname,
      @NonNull UserSexView vSex) {
    this.rootView = rootView;
    this.cvLevel = cvLevel;
    this.ivAvatar = ivAvatar;
    this.ivChat = ivChat;
    this.slvLevel = slvLevel;
    this.tvDay = tvDay;
    this.tvNickname = tvNickname;
    this.vSex = vSex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomCherishMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomCherishMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in this call, so the parent only supplies layout params. When attachToParent
    // is true, the root is added by the explicit addView below instead.
    View root = inflater.inflate(R.layout.live_room_cherish_member_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomCherishMemberItemBinding bind(@NonNull View rootView) {
    int id;
    // id sits outside the labeled block so that after any break it still holds the lookup that
    // failed. For example, if cv_level and iv_avatar are found but iv_chat is not, the exception
    // names iv_chat and the later ids are never searched.
    missingId: {
      id = R.id.cv_level;
      CherishView cvLevel = ViewBindings.findChildViewById(rootView, id);
      if (cvLevel == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_chat;
      ImageView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.slv_level;
      LevelView slvLevel = ViewBindings.findChildViewById(rootView, id);
      if (slvLevel == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.v_sex;
      UserSexView vSex = ViewBindings.findChildViewById(rootView, id);
      if (vSex == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException rather than with the missing-view error.
      return new LiveRoomCherishMemberItemBinding((ConstraintLayout) rootView, cvLevel, ivAvatar,
          ivChat, slvLevel, tvDay, tvNickname, vSex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
