/*
 * Binds the live_room_top_host_info_view layout. Its ConstraintLayout root holds the avatar frame,
 * the exit, live-tag and follow icons, the online-users strip, the id row and text, the room
 * functions, the rank view and a MarqueeTextView nickname. inflate creates the layout and hands it
 * to bind, which searches each child by id in field order. Ten children are required and throw
 * when absent. clTop and vContent are looked up without a check and may be null, so code reading
 * them must test for null first.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.raldario.winwin.R;
import com.raldario.winwin.ui.room.users.widgit.LiveRoomTopOnlineUsersView;
import com.raldario.winwin.ui.room.widgit.LiveRoomTopRankView;
import com.raldario.winwin.ui.room.widgit.RoomFunctionShowView;
import com.raldario.winwin.widgit.AvatarFrameView;
import com.raldario.winwin.widgit.MarqueeTextView;

/**
 * 直播间顶部主播信息布局
 */
public final class LiveRoomTopHostInfoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarFrameView avatarFrame;

  /**
   * Null when the inflated layout has no view with id cl_top; bind never fails because it is
   * absent.
   */
  @Nullable
  public final BLLinearLayout clTop;

  @NonNull
  public final ImageView ivExitRoom;

  @NonNull
  public final ImageView ivLiveTag;

  @NonNull
  public final ImageView ivTopHostInfoFollow;

  @NonNull
  public final LiveRoomTopOnlineUsersView liveRoomTopOnlineUsers;

  @NonNull
  public final LinearLayoutCompat llTopHostInfoId;

  @NonNull
  public final RoomFunctionShowView roomFunctionShow;

  @NonNull
  public final LiveRoomTopRankView topRankView;

  @NonNull
  public final TextView tvTopHostInfoId;

  @NonNull
  public final MarqueeTextView tvTopHostInfoNikeName;

  /**
   * Null when the layout lacks a vContent view, so callers must null-check it before use.
   */
  @Nullable
  public final BLLinearLayout vContent;

  private LiveRoomTopHostInfoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarFrameView avatarFrame, @Nullable BLLinearLayout clTop,
      @NonNull ImageView ivExitRoom, @NonNull ImageView ivLiveTag,
      @NonNull ImageView ivTopHostInfoFollow,
      @NonNull LiveRoomTopOnlineUsersView liveRoomTopOnlineUsers,
      @NonNull LinearLayoutCompat llTopHostInfoId, @NonNull RoomFunctionShowView roomFunctionShow,
      @NonNull LiveRoomTopRankView topRankView, @NonNull TextView tvTopHostInfoId,
      @NonNull MarqueeTextView tvTopHostInfoNikeName, @Nullable BLLinearLayout vContent) {
    this.rootView = rootView;
    this.avatarFrame = avatarFrame;
    this.clTop = clTop;
    this.ivExitRoom = ivExitRoom;
    this.ivLiveTag = ivLiveTag;
    this.ivTopHostInfoFollow = ivTopHostInfoFollow;
    this.liveRoomTopOnlineUsers = liveRoomTopOnlineUsers;
    this.llTopHostInfoId = llTopHostInfoId;
    this.roomFunctionShow = roomFunctionShow;
    this.topRankView = topRankView;
    this.tvTopHostInfoId = tvTopHostInfoId;
    this.tvTopHostInfoNikeName = tvTopHostInfoNikeName;
    this.vContent = vContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomTopHostInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomTopHostInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_room_top_host_info_view, parent, false);
    // The layout is always inflated detached. When attachToParent is true, parent must be non-null
    // for addView to succeed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomTopHostInfoViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id holds the id being searched at each step, so a break leaves it at the first required
      // child that was not found.
      id = R.id.avatarFrame;
      AvatarFrameView avatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      // optional view, may be absent in some layout variants
      id = R.id.cl_top;
      // No null check follows, so a missing cl_top is passed to the constructor as null, and id
      // moves on to ivExitRoom without a break.
      BLLinearLayout clTop = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ivExitRoom;
      ImageView ivExitRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivExitRoom == null) {
        break missingId;
      }

      id = R.id.ivLiveTag;
      ImageView ivLiveTag = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveTag == null) {
        break missingId;
      }

      id = R.id.iv_top_host_info_follow;
      ImageView ivTopHostInfoFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivTopHostInfoFollow == null) {
        break missingId;
      }

      id = R.id.liveRoomTopOnlineUsers;
      // If this view is missing, id is R.id.liveRoomTopOnlineUsers when the exception is built,
      // and the message names that resource.
      LiveRoomTopOnlineUsersView liveRoomTopOnlineUsers = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomTopOnlineUsers == null) {
        break missingId;
      }

      id = R.id.ll_top_host_info_id;
      LinearLayoutCompat llTopHostInfoId = ViewBindings.findChildViewById(rootView, id);
      if (llTopHostInfoId == null) {
        break missingId;
      }

      id = R.id.roomFunctionShow;
      RoomFunctionShowView roomFunctionShow = ViewBindings.findChildViewById(rootView, id);
      if (roomFunctionShow == null) {
        break missingId;
      }

      id = R.id.topRankView;
      LiveRoomTopRankView topRankView = ViewBindings.findChildViewById(rootView, id);
      if (topRankView == null) {
        break missingId;
      }

      id = R.id.tv_top_host_info_id;
      TextView tvTopHostInfoId = ViewBindings.findChildViewById(rootView, id);
      if (tvTopHostInfoId == null) {
        break missingId;
      }

      id = R.id.tv_top_host_info_nike_name;
      MarqueeTextView tvTopHostInfoNikeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopHostInfoNikeName == null) {
        break missingId;
      }

      // optional view, may be absent in some layout variants
      id = R.id.vContent;
      // As with clTop, a missing vContent is passed on as null. Because it is searched last and
      // never checked, its absence can never produce the exception.
      BLLinearLayout vContent = ViewBindings.findChildViewById(rootView, id);

      // Reached once all ten required lookups have succeeded. The root must be a ConstraintLayout,
      // or the cast throws ClassCastException.
      return new LiveRoomTopHostInfoViewBinding((ConstraintLayout) rootView, avatarFrame, clTop,
          ivExitRoom, ivLiveTag, ivTopHostInfoFollow, liveRoomTopOnlineUsers, llTopHostInfoId,
          roomFunctionShow, topRankView, tvTopHostInfoId, tvTopHostInfoNikeName, vContent);
    }
    // Resolves the id recorded at the break to its resource name, so the message names the exact
    // required view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
