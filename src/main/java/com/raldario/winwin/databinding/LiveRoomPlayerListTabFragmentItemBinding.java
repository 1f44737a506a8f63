/*
 * Binds the live_room_player_list_tab_fragment_item layout: a ConstraintLayout root with eleven
 * required children. These mix platform widgets, BL-styled views and custom views such as
 * AvatarFrameView and UserSexView. bind resolves them in declaration order and stops at the first
 * absent one, throwing with its resource name, so any returned binding has every field non-null.
 * Both inflate overloads finish in bind, so they apply the same checks.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.raldario.winwin.R;
import com.raldario.winwin.widgit.AvatarFrameView;
import com.raldario.winwin.widgit.GradientTextView;
import com.raldario.winwin.widgit.info.UserSexView;

public final class LiveRoomPlayerListTabFragmentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarFrameView avatarFrame;

  @NonNull
  public final FrameLayout flRank;

  @NonNull
  public final ImageView ivCountryFlag;

  @NonNull
  public final ImageView ivWin;

  @NonNull
  public final UserSexView sexView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvFrame;

  /**
   * Typed as GradientTextView, so a view of another class under tv_nike_name fails the assignment
   * cast with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final GradientTextView tvNikeName;

  @NonNull
  public final BLTextView tvRank;

  @NonNull
  public final BLLinearLayout vEnd;

  /**
   * Plain View, so any view class carrying the vRank ID passes the check.
   */
  @NonNull
  public final View vRank;

  /**
   * Stores references only; every argument has already been checked non-null by bind.
   */
  private LiveRoomPlayerListTabFragmentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarFrameView avatarFrame, @NonNull FrameLayout flRank,
      @NonNull ImageView ivCountryFlag, @NonNull ImageView ivWin,
      @NonNull UserSexView sexView, @NonNull TextView tvCount,
      @NonNull TextView tvFrame,
      @NonNull GradientTextView tvNikeName, @NonNull BLTextView tvRank,
      @NonNull BLLinearLayout vEnd,@NonNull View vRank) {
    this.rootView = rootView;
    this.avatarFrame = avatarFrame;
    this.flRank = flRank;
    this.ivCountryFlag = ivCountryFlag;
    this.ivWin = ivWin;
    this.sexView = sexView;
    this.tvCount = tvCount;
    this.tvFrame = tvFrame;
    this.tvNikeName = tvNikeName;
    this.tvRank = tvRank;
    this.vEnd = vEnd;
    this.vRank = vRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomPlayerListTabFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomPlayerListTabFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attaching false gives the root layout params from that parent
    // without adding it; attachToParent true then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.live_room_player_list_tab_fragment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomPlayerListTabFragmentItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id assignment precedes its lookup, so after a break id names the first missing view;
    // with avatarFrame, flRank and ivCountryFlag present but iv_win absent, the message names
    // iv_win.
    missingId: {
      id = R.id.avatarFrame;
      AvatarFrameView avatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.flRank;
      FrameLayout flRank = ViewBindings.findChildViewById(rootView, id);
      if (flRank == null) {
        break missingId;
      }

      id = R.id.ivCountryFlag;
      ImageView ivCountryFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryFlag == null) {
        break missingId;
      }

      id = R.id.iv_win;
      ImageView ivWin = ViewBindings.findChildViewById(rootView, id);
      if (ivWin == null) {
        break missingId;
      }


      id = R.id.sex_view;
      UserSexView sexView = ViewBindings.findChildViewById(rootView, id);
      if (sexView == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvFrame;
      TextView tvFrame = ViewBindings.findChildViewById(rootView, id);
      if (tvFrame == null) {
        break missingId;
      }

      id = R.id.tv_nike_name;
      GradientTextView tvNikeName = ViewBindings.findChildViewById(rootView, id);
      if (tvNikeName == null) {
        break missingId;
      }

      id = R.id.tvRank;
      BLTextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.v_end;
      BLLinearLayout vEnd = ViewBindings.findChildViewById(rootView, id);
      if (vEnd == null) {
        break missingId;
      }

      // Final lookup; reaching the return means all eleven children resolved.
      id = R.id.vRank;
      View vRank = ViewBindings.findChildViewById(rootView, id);
      if (vRank == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; another root type throws ClassCastException here.
      return new LiveRoomPlayerListTabFragmentItemBinding((ConstraintLayout) rootView, avatarFrame,
          flRank, ivCountryFlag, ivWin, sexView, tvCount, tvFrame, tvNikeName, tvRank, vEnd, vRank);
    }
    // Converts the numeric ID recorded in id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
