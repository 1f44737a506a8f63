/*
 * Gives typed access to the profile_user_item layout: a ConstraintLayout holding an
 * AvatarFrameView, a country flag, chat, frame, nickname, relation and user-id text views, and a
 * UserSexView. inflate builds the row and passes it to bind. bind finds eight children by id and
 * returns a binding only when every one exists. Several ids are snake_case while the fields are
 * camelCase, so a field name does not always match its id.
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
import com.raldario.winwin.widgit.AvatarFrameView;
import com.raldario.winwin.widgit.GradientTextView;
import com.raldario.winwin.widgit.info.UserSexView;

public final class ProfileUserItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarFrameView ivAvatar;

  @NonNull
  public final ImageView ivCountryFlag;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvFrame;

  @NonNull
  public final GradientTextView tvNikeName;

  @NonNull
  public final TextView tvRelationType;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final UserSexView userSexView;

  @NonNull
  public static ProfileUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only provides layout params. A true attachToParent
    // then adds the row to parent, which must be non-null.
    View root = inflater.inflate(R.layout.profile_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ProfileUserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarFrameView ivAvatar, @NonNull ImageView ivCountryFlag, @NonNull TextView tvChat,
      @NonNull TextView tvFrame, @NonNull GradientTextView tvNikeName,
      @NonNull TextView tvRelationType, @NonNull TextView tvUserId,
      @NonNull UserSexView userSexView) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCountryFlag = ivCountryFlag;
    this.tvChat = tvChat;
    this.tvFrame = tvFrame;
    this.tvNikeName = tvNikeName;
    this.tvRelationType = tvRelationType;
    this.tvUserId = tvUserId;
    this.userSexView = userSexView;
  }

  @NonNull
  public static ProfileUserItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id is iv_avatar while the field is ivAvatar. A layout edit must keep this snake_case
      // id, or this lookup fails.
      id = R.id.iv_avatar;
      AvatarFrameView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivCountryFlag;
      ImageView ivCountryFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryFlag == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      TextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tvFrame;
      TextView tvFrame = ViewBindings.findChildViewById(rootView, id);
      if (tvFrame == null) {
        break missingId;
      }

      // The field tvNikeName maps to the id tv_nike_name, spelled as it stands. Renaming one
      // without the other makes bind throw.
      id = R.id.tv_nike_name;
      GradientTextView tvNikeName = ViewBindings.findChildViewById(rootView, id);
      if (tvNikeName == null) {
        break missingId;
      }

      id = R.id.tv_relation_type;
      TextView tvRelationType = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationType == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.userSexView;
      UserSexView userSexView = ViewBindings.findChildViewById(rootView, id);
      if (userSexView == null) {
        break missingId;
      }

      // All eight lookups succeeded here. The argument order must match the constructor, since
      // four parameters share the type TextView and a swap would still compile.
      return new ProfileUserItemBinding((ConstraintLayout) rootView, ivAvatar, ivCountryFlag,
          tvChat, tvFrame, tvNikeName, tvRelationType, tvUserId, userSexView);
    }
    // Example: a row layout without tv_chat breaks with id set to R.id.tv_chat. The message then
    // ends with id/tv_chat, even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
