/*
 * Binds the live_room_top_online_users_item layout, whose root is a single AvatarFrameView. bind
 * performs no child lookup. After a null check it casts the root once per field, so the binding's
 * root and ivOnlineUserAvatarFrame refer to the same view.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldario.winwin.R;
import com.raldario.winwin.widgit.AvatarFrameView;

/**
 * 直播间在线用户列表item
 */
public final class LiveRoomTopOnlineUsersItemBinding implements ViewBinding {
  @NonNull
  private final AvatarFrameView rootView;

  @NonNull
  public final AvatarFrameView ivOnlineUserAvatarFrame;

  private LiveRoomTopOnlineUsersItemBinding(@NonNull AvatarFrameView rootView,
      @NonNull AvatarFrameView ivOnlineUserAvatarFrame) {
    this.rootView = rootView;
    this.ivOnlineUserAvatarFrame = ivOnlineUserAvatarFrame;
  }

  @Override
  @NonNull
  public AvatarFrameView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomTopOnlineUsersItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomTopOnlineUsersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the addView below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.live_room_top_online_users_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomTopOnlineUsersItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field and the root come from casts of the same view, so a root of another type throws
    // ClassCastException here, before the binding is built.
    AvatarFrameView ivOnlineUserAvatarFrame = (AvatarFrameView) rootView;

    return new LiveRoomTopOnlineUsersItemBinding((AvatarFrameView) rootView,
        ivOnlineUserAvatarFrame);
  }
}
