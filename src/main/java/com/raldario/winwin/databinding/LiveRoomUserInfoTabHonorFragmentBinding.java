/*
 * Wraps the honor tab layout so callers get each of its child views as a typed final field instead
 * of looking them up again. Callers usually start with one of the inflate overloads, which
 * inflates the layout and hands the root to bind. Callers can also call bind directly on a root
 * that is already inflated. bind looks up every required child by id in a fixed order. It then
 * either builds the binding through the private constructor or throws, naming the first id it
 * could not find. The binding holds only view references and no other state.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.base.view.RTLView;
import com.raldario.winwin.R;
import com.raldario.winwin.ui.profile.view.UserLevelProgressBarView;
import com.raldario.winwin.ui.room.info.view.LiveRoomUserInfoCardVipView;
import com.raldario.winwin.widgit.MarqueeTextView;

public final class LiveRoomUserInfoTabHonorFragmentBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it with its concrete
   * LinearLayoutCompat type rather than plain View.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Every public field is final and marked non-null. bind keeps that promise by never calling the
   * constructor unless each lookup returned a view.
   */
  @NonNull
  public final ImageView ivUserIdentityIcon;

  @NonNull
  public final ImageView ivUserLevelIcon;

  @NonNull
  public final RecyclerView rcvBadge;

  @NonNull
  public final RecyclerView rcvFrame;

  @NonNull
  public final RecyclerView rcvGiftWall;

  @NonNull
  public final TextView tvBadgeCount;

  @NonNull
  public final TextView tvEmptyGiftWall;

  @NonNull
  public final TextView tvFrameCount;

  @NonNull
  public final MarqueeTextView tvGameCount;

  @NonNull
  public final MarqueeTextView tvGiftCount;

  @NonNull
  public final TextView tvGiftWallCount;

  @NonNull
  public final TextView tvIdentityNot;

  @NonNull
  public final TextView tvUserIdentity;

  @NonNull
  public final TextView tvUserLevel;

  /**
   * Both progress bar fields share one type and are told apart only by the id each is looked up
   * with in bind. Swapping those ids would still compile but would swap which bar each field
   * points to.
   */
  @NonNull
  public final UserLevelProgressBarView userIdentityProgressBarView;

  @NonNull
  public final UserLevelProgressBarView userLevelProgressBarView;

  @NonNull
  public final ConstraintLayout vBadge;

  @NonNull
  public final ConstraintLayout vFrame;

  @NonNull
  public final ConstraintLayout vGiftWall;

  @NonNull
  public final RTLView vUserGameContent;

  @NonNull
  public final RTLView vUserGiftContent;

  @NonNull
  public final RTLView vUserIdentityContent;

  @NonNull
  public final RTLView vUserLevelContent;

  @NonNull
  public final LiveRoomUserInfoCardVipView vipView;

  /**
   * Private, so bind is the only way to create an instance. Many neighbouring parameters share a
   * type, so the argument order in bind must match this list exactly; a mismatch would compile but
   * wire the wrong view to a field.
   */
  private LiveRoomUserInfoTabHonorFragmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivUserIdentityIcon, @NonNull ImageView ivUserLevelIcon,
      @NonNull RecyclerView rcvBadge, @NonNull RecyclerView rcvFrame,
      @NonNull RecyclerView rcvGiftWall, @NonNull TextView tvBadgeCount,
      @NonNull TextView tvEmptyGiftWall, @NonNull TextView tvFrameCount,
      @NonNull MarqueeTextView tvGameCount, @NonNull MarqueeTextView tvGiftCount,
      @NonNull TextView tvGiftWallCount, @NonNull TextView tvIdentityNot,
      @NonNull TextView tvUserIdentity, @NonNull TextView tvUserLevel,
      @NonNull UserLevelProgressBarView userIdentityProgressBarView,
      @NonNull UserLevelProgressBarView userLevelProgressBarView, @NonNull ConstraintLayout vBadge,
      @NonNull ConstraintLayout vFrame, @NonNull ConstraintLayout vGiftWall,
      @NonNull RTLView vUserGameContent, @NonNull RTLView vUserGiftContent,
      @NonNull RTLView vUserIdentityContent, @NonNull RTLView vUserLevelContent,
      @NonNull LiveRoomUserInfoCardVipView vipView) {
    this.rootView = rootView;
    this.ivUserIdentityIcon = ivUserIdentityIcon;
    this.ivUserLevelIcon = ivUserLevelIcon;
    this.rcvBadge = rcvBadge;
    this.rcvFrame = rcvFrame;
    this.rcvGiftWall = rcvGiftWall;
    this.tvBadgeCount = tvBadgeCount;
    this.tvEmptyGiftWall = tvEmptyGiftWall;
    this.tvFrameCount = tvFrameCount;
    this.tvGameCount = tvGameCount;
    this.tvGiftCount = tvGiftCount;
    this.tvGiftWallCount = tvGiftWallCount;
    this.tvIdentityNot = tvIdentityNot;
    this.tvUserIdentity = tvUserIdentity;
    this.tvUserLevel = tvUserLevel;
    this.userIdentityProgressBarView = userIdentityProgressBarView;
    this.userLevelProgressBarView = userLevelProgressBarView;
    this.vBadge = vBadge;
    this.vFrame = vFrame;
    this.vGiftWall = vGiftWall;
    this.vUserGameContent = vUserGameContent;
    this.vUserGiftContent = vUserGiftContent;
    this.vUserIdentityContent = vUserIdentityContent;
    this.vUserLevelContent = vUserLevelContent;
    this.vipView = vipView;
  }

  /**
   * Returns the same root instance that bind received, not a copy, so the caller places this exact
   * view tree on screen.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout parameters are not resolved against any container and
   * nothing is attached.
   */
  @NonNull
  public static LiveRoomUserInfoTabHonorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomUserInfoTabHonorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToRoot false, even when a parent is given, so the parent only
    // supplies layout parameters. Passing true would make inflate return the parent instead of the
    // layout root, which is not what bind needs, so attaching is done separately below.
    View root = inflater.inflate(R.layout.live_room_user_info_tab_honor_fragment, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing the exception is thrown while
    // root is already inside parent.
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout. The root must be a LinearLayoutCompat;
   * otherwise the cast at construction throws ClassCastException, but only after every lookup has
   * succeeded.
   */
  @NonNull
  public static LiveRoomUserInfoTabHonorFragmentBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // Each step sets id before its lookup, so on break id still holds the view that was not found.
    // For example, if ivUserIdentityIcon is found but ivUserLevelIcon is not, id is left at
    // R.id.ivUserLevelIcon and the exception names that resource. The remaining lookups are never
    // tried.
    missingId: {
      id = R.id.ivUserIdentityIcon;
      // findChildViewById returns a generic type, so the result is cast to the variable's declared
      // type at this assignment. A view with this id but a different class throws
      // ClassCastException here instead of taking the missing-view path.
      ImageView ivUserIdentityIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUserIdentityIcon == null) {
        break missingId;
      }

      id = R.id.ivUserLevelIcon;
      ImageView ivUserLevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUserLevelIcon == null) {
        break missingId;
      }

      id = R.id.rcvBadge;
      RecyclerView rcvBadge = ViewBindings.findChildViewById(rootView, id);
      if (rcvBadge == null) {
        break missingId;
      }

      id = R.id.rcvFrame;
      RecyclerView rcvFrame = ViewBindings.findChildViewById(rootView, id);
      if (rcvFrame == null) {
        break missingId;
      }

      id = R.id.rcvGiftWall;
      RecyclerView rcvGiftWall = ViewBindings.findChildViewById(rootView, id);
      if (rcvGiftWall == null) {
        break missingId;
      }

      id = R.id.tvBadgeCount;
      TextView tvBadgeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeCount == null) {
        break missingId;
      }

      id = R.id.tvEmptyGiftWall;
      TextView tvEmptyGiftWall = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyGiftWall == null) {
        break missingId;
      }

      id = R.id.tvFrameCount;
      TextView tvFrameCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFrameCount == null) {
        break missingId;
      }

      id = R.id.tvGameCount;
      MarqueeTextView tvGameCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGameCount == null) {
        break missingId;
      }

      id = R.id.tvGiftCount;
      MarqueeTextView tvGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCount == null) {
        break missingId;
      }

      id = R.id.tvGiftWallCount;
      TextView tvGiftWallCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftWallCount == null) {
        break missingId;
      }

      id = R.id.tvIdentityNot;
      TextView tvIdentityNot = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentityNot == null) {
        break missingId;
      }

      id = R.id.tvUserIdentity;
      TextView tvUserIdentity = ViewBindings.findChildViewById(rootView, id);
      if (tvUserIdentity == null) {
        break missingId;
      }

      id = R.id.tvUserLevel;
      TextView tvUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLevel == null) {
        break missingId;
      }

      id = R.id.userIdentityProgressBarView;
      UserLevelProgressBarView userIdentityProgressBarView = ViewBindings.findChildViewById(rootView, id);
      if (userIdentityProgressBarView == null) {
        break missingId;
      }

      id = R.id.userLevelProgressBarView;
      UserLevelProgressBarView userLevelProgressBarView = ViewBindings.findChildViewById(rootView, id);
      if (userLevelProgressBarView == null) {
        break missingId;
      }

      id = R.id.vBadge;
      ConstraintLayout vBadge = ViewBindings.findChildViewById(rootView, id);
      if (vBadge == null) {
        break missingId;
      }

      id = R.id.vFrame;
      ConstraintLayout vFrame = ViewBindings.findChildViewById(rootView, id);
      if (vFrame == null) {
        break missingId;
      }

      id = R.id.vGiftWall;
      ConstraintLayout vGiftWall = ViewBindings.findChildViewById(rootView, id);
      if (vGiftWall == null) {
        break missingId;
      }

      id = R.id.vUserGameContent;
      RTLView vUserGameContent = ViewBindings.findChildViewById(rootView, id);
      if (vUserGameContent == null) {
        break missingId;
      }

      id = R.id.vUserGiftContent;
      RTLView vUserGiftContent = ViewBindings.findChildViewById(rootView, id);
      if (vUserGiftContent == null) {
        break missingId;
      }

      id = R.id.vUserIdentityContent;
      RTLView vUserIdentityContent = ViewBindings.findChildViewById(rootView, id);
      if (vUserIdentityContent == null) {
        break missingId;
      }

      id = R.id.vUserLevelContent;
      RTLView vUserLevelContent = ViewBindings.findChildViewById(rootView, id);
      if (vUserLevelContent == null) {
        break missingId;
      }

      id = R.id.vipView;
      LiveRoomUserInfoCardVipView vipView = ViewBindings.findChildViewById(rootView, id);
      if (vipView == null) {
        break missingId;
      }

      // Reached only when all twenty-four child lookups returned a view, so every constructor
      // argument is non-null.
      return new LiveRoomUserInfoTabHonorFragmentBinding((LinearLayoutCompat) rootView,
          ivUserIdentityIcon, ivUserLevelIcon, rcvBadge, rcvFrame, rcvGiftWall, tvBadgeCount,
          tvEmptyGiftWall, tvFrameCount, tvGameCount, tvGiftCount, tvGiftWallCount, tvIdentityNot,
          tvUserIdentity, tvUserLevel, userIdentityProgressBarView, userLevelProgressBarView, vBadge,
          vFrame, vGiftWall, vUserGameContent, vUserGiftContent, vUserIdentityContent,
          vUserLevelContent, vipView);
    }
    // Turns the numeric id into its full resource name so the message is readable. This code runs
    // only after a break, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so the non-null return of bind and of both inflate
    // overloads holds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
