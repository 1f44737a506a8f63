/*
 * Binds the live_room_top_online_users_view layout: a LinearLayoutCompat root holding a guard
 * AvatarFrameView, a BLTextView for the online count and a RecyclerView of users. inflate builds
 * the layout, adds it to the parent only if asked, and calls bind. bind requires all three
 * children and throws, naming the first one not found.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.raldario.winwin.R;
import com.raldario.winwin.widgit.AvatarFrameView;

/**
 * 直播间在线用户头像列表 布局
 */
public final class LiveRoomTopOnlineUsersViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AvatarFrameView guardAvatar;

  @NonNull
  public final BLTextView ivOnlineUserCount;

  @NonNull
  public final RecyclerView rvTopOnlineUsers;

  private LiveRoomTopOnlineUsersViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AvatarFrameView guardAvatar, @NonNull BLTextView ivOnlineUserCount,
      @NonNull RecyclerView rvTopOnlineUsers) {
    this.rootView = rootView;
    this.guardAvatar = guardAvatar;
    this.ivOnlineUserCount = ivOnlineUserCount;
    this.rvTopOnlineUsers = rvTopOnlineUsers;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomTopOnlineUsersViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomTopOnlineUsersViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_room_top_online_users_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomTopOnlineUsersViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before every search, so a break leaves it at the missing child. For
      // example, with guardAvatar present but ivOnlineUserCount absent, the message names the
      // resource for R.id.ivOnlineUserCount.
      id = R.id.guardAvatar;
      AvatarFrameView guardAvatar = ViewBindings.findChildViewById(rootView, id);
      if (guardAvatar == null) {
        break missingId;
      }

      id = R.id.ivOnlineUserCount;
      BLTextView ivOnlineUserCount = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlineUserCount == null) {
        break missingId;
      }

      // The resource id is rv_top_online_users while the field is rvTopOnlineUsers, so a failure
      // here reports the rv_top_online_users resource name.
      id = R.id.rv_top_online_users;
      RecyclerView rvTopOnlineUsers = ViewBindings.findChildViewById(rootView, id);
      if (rvTopOnlineUsers == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. A root that is not a LinearLayoutCompat
      // makes the cast throw ClassCastException.
      return new LiveRoomTopOnlineUsersViewBinding((LinearLayoutCompat) rootView, guardAvatar,
          ivOnlineUserCount, rvTopOnlineUsers);
    }
    // Reached only after a break; turns the recorded id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
