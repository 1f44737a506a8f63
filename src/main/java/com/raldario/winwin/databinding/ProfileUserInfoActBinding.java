/*
 * Binds the views of the profile_user_info_act layout to typed, final fields, so callers can reach
 * each sub-view without doing their own lookups. A caller gets an instance in one of two ways. It
 * can call one of the two inflate methods, which inflate the layout and pass the root to bind. Or
 * it can call bind directly on a view tree that already holds this layout. bind looks up each
 * required ID under the root in a fixed order and stops at the first one not found, throwing with
 * that ID's resource name. Only when every lookup succeeds does it call the private constructor,
 * which stores the references; getRoot then returns the root ConstraintLayout.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.raldario.winwin.R;
import com.raldario.winwin.ui.profile.view.ProfileUserInfoVipView;
import com.raldario.winwin.ui.profile.view.UserLevelProgressBarView;
import com.raldario.winwin.widgit.AvatarFrameView;
import com.raldario.winwin.widgit.AvatarStackNewView;
import com.raldario.winwin.widgit.GuideSafeView;
import com.raldario.winwin.widgit.MarqueeTextView;

public final class ProfileUserInfoActBinding implements ViewBinding {
  /**
   * Private, so callers reach it only through getRoot. Its type is ConstraintLayout because bind
   * casts the given root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarFrameView avatarFrame;

  /**
   * Same class as guardAvatars; in bind only the ID tells the two apart.
   */
  @NonNull
  public final AvatarStackNewView cherishAvatars;

  /**
   * Guidelines are invisible ConstraintLayout anchors that other views are constrained to. Moving
   * one, for example with setGuidelinePercent or setGuidelineBegin, shifts every view tied to it.
   * The same applies to the other gl and GLStart fields.
   */
  @NonNull
  public final Guideline glBadgeEnd;

  @NonNull
  public final Guideline glBadgeStart;

  @NonNull
  public final Guideline glFrameEnd;

  @NonNull
  public final Guideline glFrameStart;

  @NonNull
  public final Guideline glGiftWallEnd;

  @NonNull
  public final Guideline glGiftWallStart;

  /**
   * A ConstraintLayout Group applies its own visibility to every view it references. Setting
   * visibility on a member directly can be overridden when the Group's visibility is applied.
   * Which views it references is set in the layout file, not here.
   */
  @NonNull
  public final Group groupFollow3;

  /**
   * Works like groupFollow3: its visibility is pushed to every view it references.
   */
  @NonNull
  public final Group groupFollowers3;

  @NonNull
  public final AvatarStackNewView guardAvatars;

  @NonNull
  public final GuideSafeView guideSafeView;

  @NonNull
  public final ImageView ivAgencyInfo;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBadgeMore;

  @NonNull
  public final ImageView ivCherishMore;

  @NonNull
  public final ImageView ivCoinsSeller;

  @NonNull
  public final ImageView ivCountryFlag;

  @NonNull
  public final BLImageView ivFollow1;

  @NonNull
  public final BLImageView ivFollow2;

  /**
   * Bound to the layout ID ivFollow3_1; the field name drops the underscore. ivFollow32 and
   * ivFollow33, and ivFollowers31 to ivFollowers33, map the same way, so use the underscored names
   * when editing the layout.
   */
  @NonNull
  public final BLImageView ivFollow31;

  @NonNull
  public final BLImageView ivFollow32;

  @NonNull
  public final BLImageView ivFollow33;

  @NonNull
  public final ImageView ivFollowBnt;

  @NonNull
  public final BLImageView ivFollowers1;

  @NonNull
  public final BLImageView ivFollowers2;

  @NonNull
  public final BLImageView ivFollowers31;

  @NonNull
  public final BLImageView ivFollowers32;

  @NonNull
  public final BLImageView ivFollowers33;

  @NonNull
  public final ImageView ivGuardMore;

  @NonNull
  public final ImageView ivHostLevel;

  @NonNull
  public final ImageView ivToChatBnt;

  @NonNull
  public final ImageView ivUserIdentityIcon;

  @NonNull
  public final ImageView ivUserLevelIcon;

  @NonNull
  public final ImageView ivUserMoreOpt;

  @NonNull
  public final ImageView line;

  @NonNull
  public final ConstraintLayout llAlbum;

  /**
   * RecyclerView shows nothing until a LayoutManager and an adapter are set on it. The binding
   * only supplies the reference; rcvFrame, rcvGiftWall and the album content lists are the same.
   */
  @NonNull
  public final RecyclerView rcvBadge;

  @NonNull
  public final RecyclerView rcvFrame;

  @NonNull
  public final RecyclerView rcvGiftWall;

  /**
   * NestedScrollView accepts only one direct child, so extra sections belong inside that child
   * rather than beside it.
   */
  @NonNull
  public final NestedScrollView scContent;

  @NonNull
  public final LinearLayoutCompat scRightContent;

  @NonNull
  public final MarqueeTextView tvAgencyInfo;

  @NonNull
  public final TextView tvAlbum2Title;

  @NonNull
  public final TextView tvAlbumTitle;

  @NonNull
  public final TextView tvBadgeCount;

  @NonNull
  public final BLTextView tvBirthday;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvEmptyGiftWall;

  @NonNull
  public final TextView tvFollowEmpty;

  @NonNull
  public final TextView tvFollowersCount;

  @NonNull
  public final TextView tvFollowersEmpty;

  @NonNull
  public final TextView tvFollowersTip;

  @NonNull
  public final TextView tvFollowingCount;

  @NonNull
  public final TextView tvFollowingTip;

  @NonNull
  public final TextView tvFrameCount;

  @NonNull
  public final BLTextView tvGame;

  @NonNull
  public final BLTextView tvGift;

  @NonNull
  public final TextView tvGiftWallCount;

  @NonNull
  public final TextView tvGuardTip;

  @NonNull
  public final TextView tvIdentityNot;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final TextView tvIntroductionTitle;

  @NonNull
  public final MarqueeTextView tvName;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserIdentity;

  @NonNull
  public final TextView tvUserIdentityTip;

  @NonNull
  public final TextView tvUserLevel;

  @NonNull
  public final TextView tvUserLevelTip;

  /**
   * Shares the class UserLevelProgressBarView with userLevelProgressBarView; only the ID decides
   * which field gets which bar.
   */
  @NonNull
  public final UserLevelProgressBarView userIdentityProgressBarView;

  @NonNull
  public final UserLevelProgressBarView userLevelProgressBarView;

  @NonNull
  public final ConstraintLayout vAlbum;

  @NonNull
  public final ConstraintLayout vAlbum2;

  @NonNull
  public final RecyclerView vAlbum2Content;

  @NonNull
  public final Guideline vAlbum2GLStart;

  @NonNull
  public final RecyclerView vAlbumContent;

  @NonNull
  public final Guideline vAlbumGLStart;

  @NonNull
  public final ConstraintLayout vBadge;

  @NonNull
  public final BLView vBirthday;

  @NonNull
  public final ConstraintLayout vCherish;

  @NonNull
  public final FrameLayout vEdit;

  @NonNull
  public final ConstraintLayout vFollowers;

  @NonNull
  public final ConstraintLayout vFollowing;

  @NonNull
  public final ConstraintLayout vFrame;

  @NonNull
  public final ConstraintLayout vGiftWall;

  @NonNull
  public final ConstraintLayout vGuard;

  @NonNull
  public final ConstraintLayout vIdentity;

  @NonNull
  public final ConstraintLayout vIntroduction;

  @NonNull
  public final Guideline vIntroductionGLStart;

  @NonNull
  public final BLView vLeftBg;

  @NonNull
  public final ConstraintLayout vLevel;

  @NonNull
  public final LinearLayoutCompat vOtherUserOpt;

  @NonNull
  public final ProfileUserInfoVipView vipView;

  /**
   * Private, so an instance only comes from bind, after every reference has been checked for null.
   * The parameters follow field order. Adding a view means changing this list, the assignments
   * below and the constructor call at the end of bind together.
   */
  private ProfileUserInfoActBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarFrameView avatarFrame, @NonNull AvatarStackNewView cherishAvatars,
      @NonNull Guideline glBadgeEnd, @NonNull Guideline glBadgeStart,
      @NonNull Guideline glFrameEnd, @NonNull Guideline glFrameStart,
      @NonNull Guideline glGiftWallEnd, @NonNull Guideline glGiftWallStart,
      @NonNull Group groupFollow3, @NonNull Group groupFollowers3,
      @NonNull AvatarStackNewView guardAvatars, @NonNull GuideSafeView guideSafeView,
      @NonNull ImageView ivAgencyInfo, @NonNull ImageView ivBack, @NonNull ImageView ivBadgeMore,
      @NonNull ImageView ivCherishMore, @NonNull ImageView ivCoinsSeller,
      @NonNull ImageView ivCountryFlag, @NonNull BLImageView ivFollow1,
      @NonNull BLImageView ivFollow2, @NonNull BLImageView ivFollow31,
      @NonNull BLImageView ivFollow32, @NonNull BLImageView ivFollow33,
      @NonNull ImageView ivFollowBnt, @NonNull BLImageView ivFollowers1,
      @NonNull BLImageView ivFollowers2, @NonNull BLImageView ivFollowers31,
      @NonNull BLImageView ivFollowers32, @NonNull BLImageView ivFollowers33,
      @NonNull ImageView ivGuardMore, @NonNull ImageView ivHostLevel,
      @NonNull ImageView ivToChatBnt, @NonNull ImageView ivUserIdentityIcon,
      @NonNull ImageView ivUserLevelIcon, @NonNull ImageView ivUserMoreOpt, @NonNull ImageView line,
      @NonNull ConstraintLayout llAlbum, @NonNull RecyclerView rcvBadge,
      @NonNull RecyclerView rcvFrame, @NonNull RecyclerView rcvGiftWall,
      @NonNull NestedScrollView scContent, @NonNull LinearLayoutCompat scRightContent,
      @NonNull MarqueeTextView tvAgencyInfo, @NonNull TextView tvAlbum2Title,
      @NonNull TextView tvAlbumTitle, @NonNull TextView tvBadgeCount,
      @NonNull BLTextView tvBirthday, @NonNull TextView tvEdit, @NonNull TextView tvEmptyGiftWall,
      @NonNull TextView tvFollowEmpty, @NonNull TextView tvFollowersCount,
      @NonNull TextView tvFollowersEmpty, @NonNull TextView tvFollowersTip,
      @NonNull TextView tvFollowingCount, @NonNull TextView tvFollowingTip,
      @NonNull TextView tvFrameCount, @NonNull BLTextView tvGame, @NonNull BLTextView tvGift,
      @NonNull TextView tvGiftWallCount, @NonNull TextView tvGuardTip,
      @NonNull TextView tvIdentityNot, @NonNull TextView tvIntroduction,
      @NonNull TextView tvIntroductionTitle, @NonNull MarqueeTextView tvName,
      @NonNull TextView tvUserId, @NonNull TextView tvUserIdentity,
      @NonNull TextView tvUserIdentityTip, @NonNull TextView tvUserLevel,
      @NonNull TextView tvUserLevelTip, @NonNull UserLevelProgressBarView userIdentityProgressBarView,
      @NonNull UserLevelProgressBarView userLevelProgressBarView, @NonNull ConstraintLayout vAlbum,
      @NonNull ConstraintLayout vAlbum2, @NonNull RecyclerView vAlbum2Content,
      @NonNull Guideline vAlbum2GLStart, @NonNull RecyclerView vAlbumContent,
      @NonNull Guideline vAlbumGLStart, @NonNull ConstraintLayout vBadge, @NonNull BLView vBirthday,
      @NonNull ConstraintLayout vCherish, @NonNull FrameLayout vEdit,
      @NonNull ConstraintLayout vFollowers, @NonNull ConstraintLayout vFollowing,
      @NonNull ConstraintLayout vFrame, @NonNull ConstraintLayout vGiftWall,
      @NonNull ConstraintLayout vGuard, @NonNull ConstraintLayout vIdentity,
      @NonNull ConstraintLayout vIntroduction, @NonNull Guideline vIntroductionGLStart,
      @NonNull BLView vLeftBg, @NonNull ConstraintLayout vLevel,
      @NonNull LinearLayoutCompat vOtherUserOpt, @NonNull ProfileUserInfoVipView vipView) {
    // Plain reference assignments with no lookups or listeners. Nothing here can fail, so all
    // failure handling lives in bind.
    this.rootView = rootView;
    this.avatarFrame = avatarFrame;
    this.cherishAvatars = cherishAvatars;
    this.glBadgeEnd = glBadgeEnd;
    this.glBadgeStart = glBadgeStart;
    this.glFrameEnd = glFrameEnd;
    this.glFrameStart = glFrameStart;
    this.glGiftWallEnd = glGiftWallEnd;
    this.glGiftWallStart = glGiftWallStart;
    this.groupFollow3 = groupFollow3;
    this.groupFollowers3 = groupFollowers3;
    this.guardAvatars = guardAvatars;
    this.guideSafeView = guideSafeView;
    this.ivAgencyInfo = ivAgencyInfo;
    this.ivBack = ivBack;
    this.ivBadgeMore = ivBadgeMore;
    this.ivCherishMore = ivCherishMore;
    this.ivCoinsSeller = ivCoinsSeller;
    this.ivCountryFlag = ivCountryFlag;
    this.ivFollow1 = ivFollow1;
    this.ivFollow2 = ivFollow2;
    this.ivFollow31 = ivFollow31;
    this.ivFollow32 = ivFollow32;
    this.ivFollow33 = ivFollow33;
    this.ivFollowBnt = ivFollowBnt;
    this.ivFollowers1 = ivFollowers1;
    this.ivFollowers2 = ivFollowers2;
    this.ivFollowers31 = ivFollowers31;
    this.ivFollowers32 = ivFollowers32;
    this.ivFollowers33 = ivFollowers33;
    this.ivGuardMore = ivGuardMore;
    this.ivHostLevel = ivHostLevel;
    this.ivToChatBnt = ivToChatBnt;
    this.ivUserIdentityIcon = ivUserIdentityIcon;
    this.ivUserLevelIcon = ivUserLevelIcon;
    this.ivUserMoreOpt = ivUserMoreOpt;
    this.line = line;
    this.llAlbum = llAlbum;
    this.rcvBadge = rcvBadge;
    this.rcvFrame = rcvFrame;
    this.rcvGiftWall = rcvGiftWall;
    this.scContent = scContent;
    this.scRightContent = scRightContent;
    this.tvAgencyInfo = tvAgencyInfo;
    this.tvAlbum2Title = tvAlbum2Title;
    this.tvAlbumTitle = tvAlbumTitle;
    this.tvBadgeCount = tvBadgeCount;
    this.tvBirthday = tvBirthday;
    this.tvEdit = tvEdit;
    this.tvEmptyGiftWall = tvEmptyGiftWall;
    this.tvFollowEmpty = tvFollowEmpty;
    this.tvFollowersCount = tvFollowersCount;
    this.tvFollowersEmpty = tvFollowersEmpty;
    this.tvFollowersTip = tvFollowersTip;
    this.tvFollowingCount = tvFollowingCount;
    this.tvFollowingTip = tvFollowingTip;
    this.tvFrameCount = tvFrameCount;
    this.tvGame = tvGame;
    this.tvGift = tvGift;
    this.tvGiftWallCount = tvGiftWallCount;
    this.tvGuardTip = tvGuardTip;
    this.tvIdentityNot = tvIdentityNot;
    this.tvIntroduction = tvIntroduction;
    this.tvIntroductionTitle = tvIntroductionTitle;
    this.tvName = tvName;
    this.tvUserId = tvUserId;
    this.tvUserIdentity = tvUserIdentity;
    this.tvUserIdentityTip = tvUserIdentityTip;
    this.tvUserLevel = tvUserLevel;
    this.tvUserLevelTip = tvUserLevelTip;
    this.userIdentityProgressBarView = userIdentityProgressBarView;
    this.userLevelProgressBarView = userLevelProgressBarView;
    this.vAlbum = vAlbum;
    this.vAlbum2 = vAlbum2;
    this.vAlbum2Content = vAlbum2Content;
    this.vAlbum2GLStart = vAlbum2GLStart;
    this.vAlbumContent = vAlbumContent;
    this.vAlbumGLStart = vAlbumGLStart;
    this.vBadge = vBadge;
    this.vBirthday = vBirthday;
    this.vCherish = vCherish;
    this.vEdit = vEdit;
    this.vFollowers = vFollowers;
    this.vFollowing = vFollowing;
    this.vFrame = vFrame;
    this.vGiftWall = vGiftWall;
    this.vGuard = vGuard;
    this.vIdentity = vIdentity;
    this.vIntroduction = vIntroduction;
    this.vIntroductionGLStart = vIntroductionGLStart;
    this.vLeftBg = vLeftBg;
    this.vLevel = vLevel;
    this.vOtherUserOpt = vOtherUserOpt;
    this.vipView = vipView;
  }

  /**
   * Returns the same ConstraintLayout that bind received. After inflate(inflater) this root has no
   * parent until the caller adds it somewhere, for example through setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attach. With no parent, the
   * inflater cannot build layout params for the root, so the root element's layout_width and
   * layout_height attributes take effect only once it is added to a container.
   */
  @NonNull
  public static ProfileUserInfoActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Returns the binding for the new layout root, never for parent. When attachToParent is true,
   * parent must be non-null, because the code calls addView on it directly.
   */
  @NonNull
  public static ProfileUserInfoActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching. With true, the inflater would return
    // parent instead of the layout root, and bind would then search and cast the wrong view.
    // Passing parent still lets the inflater create parent-type LayoutParams from the root
    // element's attributes.
    View root = inflater.inflate(R.layout.profile_user_info_act, parent, false);
    if (attachToParent) {
      // addView puts the root after parent's existing children and reuses the layout params made
      // during inflation.
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds this layout, including one inflated elsewhere. Each lookup
   * returns null when its ID is absent. A view that has the ID but is of another class fails with
   * ClassCastException at the typed local, because the generic result is cast on assignment.
   * Lookups run in field order, so the first missing ID wins: with both ivBack and vipView absent,
   * id is left at R.id.ivBack and the message names ivBack.
   */
  @NonNull
  public static ProfileUserInfoActBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // Every path inside the labeled block ends in either a break or the final return. Falling out
    // of the block therefore always means a lookup failed.
    missingId: {
      // Each step assigns id before the lookup, not after it. That is what lets a break carry the
      // failing ID out to the message code below.
      id = R.id.avatarFrame;
      // The search covers the children of rootView and not rootView itself, so the root's own ID
      // never matches. Views set to GONE or INVISIBLE are still found, because visibility does not
      // remove them from the tree.
      AvatarFrameView avatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.cherishAvatars;
      AvatarStackNewView cherishAvatars = ViewBindings.findChildViewById(rootView, id);
      if (cherishAvatars == null) {
        break missingId;
      }

      id = R.id.glBadgeEnd;
      Guideline glBadgeEnd = ViewBindings.findChildViewById(rootView, id);
      if (glBadgeEnd == null) {
        break missingId;
      }

      id = R.id.glBadgeStart;
      Guideline glBadgeStart = ViewBindings.findChildViewById(rootView, id);
      if (glBadgeStart == null) {
        break missingId;
      }

      id = R.id.glFrameEnd;
      Guideline glFrameEnd = ViewBindings.findChildViewById(rootView, id);
      if (glFrameEnd == null) {
        break missingId;
      }

      id = R.id.glFrameStart;
      Guideline glFrameStart = ViewBindings.findChildViewById(rootView, id);
      if (glFrameStart == null) {
        break missingId;
      }

      id = R.id.glGiftWallEnd;
      Guideline glGiftWallEnd = ViewBindings.findChildViewById(rootView, id);
      if (glGiftWallEnd == null) {
        break missingId;
      }

      id = R.id.glGiftWallStart;
      Guideline glGiftWallStart = ViewBindings.findChildViewById(rootView, id);
      if (glGiftWallStart == null) {
        break missingId;
      }

      id = R.id.groupFollow3;
      Group groupFollow3 = ViewBindings.findChildViewById(rootView, id);
      if (groupFollow3 == null) {
        break missingId;
      }

      id = R.id.groupFollowers3;
      Group groupFollowers3 = ViewBindings.findChildViewById(rootView, id);
      if (groupFollowers3 == null) {
        break missingId;
      }

      id = R.id.guardAvatars;
      AvatarStackNewView guardAvatars = ViewBindings.findChildViewById(rootView, id);
      if (guardAvatars == null) {
        break missingId;
      }

      id = R.id.guideSafeView;
      GuideSafeView guideSafeView = ViewBindings.findChildViewById(rootView, id);
      if (guideSafeView == null) {
        break missingId;
      }

      id = R.id.ivAgencyInfo;
      ImageView ivAgencyInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivAgencyInfo == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBadgeMore;
      ImageView ivBadgeMore = ViewBindings.findChildViewById(rootView, id);
      if (ivBadgeMore == null) {
        break missingId;
      }

      id = R.id.ivCherishMore;
      ImageView ivCherishMore = ViewBindings.findChildViewById(rootView, id);
      if (ivCherishMore == null) {
        break missingId;
      }

      id = R.id.ivCoinsSeller;
      ImageView ivCoinsSeller = ViewBindings.findChildViewById(rootView, id);
      if (ivCoinsSeller == null) {
        break missingId;
      }

      id = R.id.ivCountryFlag;
      ImageView ivCountryFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryFlag == null) {
        break missingId;
      }

      id = R.id.ivFollow1;
      BLImageView ivFollow1 = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow1 == null) {
        break missingId;
      }

      id = R.id.ivFollow2;
      BLImageView ivFollow2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow2 == null) {
        break missingId;
      }

      // Every lookup, including these image slots, is required. A layout variant that leaves out
      // any one of them makes the whole bind throw, even if that view would only be shown in some
      // states.
      id = R.id.ivFollow3_1;
      BLImageView ivFollow31 = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow31 == null) {
        break missingId;
      }

      id = R.id.ivFollow3_2;
      BLImageView ivFollow32 = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow32 == null) {
        break missingId;
      }

      id = R.id.ivFollow3_3;
      BLImageView ivFollow33 = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow33 == null) {
        break missingId;
      }

      id = R.id.ivFollowBnt;
      ImageView ivFollowBnt = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowBnt == null) {
        break missingId;
      }

      id = R.id.ivFollowers1;
      BLImageView ivFollowers1 = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowers1 == null) {
        break missingId;
      }

      id = R.id.ivFollowers2;
      BLImageView ivFollowers2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowers2 == null) {
        break missingId;
      }

      id = R.id.ivFollowers3_1;
      BLImageView ivFollowers31 = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowers31 == null) {
        break missingId;
      }

      id = R.id.ivFollowers3_2;
      BLImageView ivFollowers32 = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowers32 == null) {
        break missingId;
      }

      id = R.id.ivFollowers3_3;
      BLImageView ivFollowers33 = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowers33 == null) {
        break missingId;
      }

      id = R.id.ivGuardMore;
      ImageView ivGuardMore = ViewBindings.findChildViewById(rootView, id);
      if (ivGuardMore == null) {
        break missingId;
      }

      id = R.id.ivHostLevel;
      ImageView ivHostLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivHostLevel == null) {
        break missingId;
      }

      id = R.id.ivToChatBnt;
      ImageView ivToChatBnt = ViewBindings.findChildViewById(rootView, id);
      if (ivToChatBnt == null) {
        break missingId;
      }

      id = R.id.ivUserIdentityIcon;
      ImageView ivUserIdentityIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUserIdentityIcon == null) {
        break missingId;
      }

      id = R.id.ivUserLevelIcon;
      ImageView ivUserLevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUserLevelIcon == null) {
        break missingId;
      }

      id = R.id.ivUserMoreOpt;
      ImageView ivUserMoreOpt = ViewBindings.findChildViewById(rootView, id);
      if (ivUserMoreOpt == null) {
        break missingId;
      }

      id = R.id.line;
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.llAlbum;
      ConstraintLayout llAlbum = ViewBindings.findChildViewById(rootView, id);
      if (llAlbum == null) {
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

      id = R.id.scContent;
      // Views nested inside this scroll view are found by the same kind of lookup, since the
      // search descends through nested ViewGroups at any depth.
      NestedScrollView scContent = ViewBindings.findChildViewById(rootView, id);
      if (scContent == null) {
        break missingId;
      }

      id = R.id.scRightContent;
      LinearLayoutCompat scRightContent = ViewBindings.findChildViewById(rootView, id);
      if (scRightContent == null) {
        break missingId;
      }

      id = R.id.tvAgencyInfo;
      MarqueeTextView tvAgencyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAgencyInfo == null) {
        break missingId;
      }

      id = R.id.tvAlbum2Title;
      TextView tvAlbum2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbum2Title == null) {
        break missingId;
      }

      id = R.id.tvAlbumTitle;
      TextView tvAlbumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumTitle == null) {
        break missingId;
      }

      id = R.id.tvBadgeCount;
      TextView tvBadgeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeCount == null) {
        break missingId;
      }

      id = R.id.tvBirthday;
      BLTextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvEmptyGiftWall;
      TextView tvEmptyGiftWall = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyGiftWall == null) {
        break missingId;
      }

      id = R.id.tvFollowEmpty;
      TextView tvFollowEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowEmpty == null) {
        break missingId;
      }

      id = R.id.tvFollowersCount;
      TextView tvFollowersCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowersCount == null) {
        break missingId;
      }

      id = R.id.tvFollowersEmpty;
      TextView tvFollowersEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowersEmpty == null) {
        break missingId;
      }

      id = R.id.tvFollowersTip;
      TextView tvFollowersTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowersTip == null) {
        break missingId;
      }

      id = R.id.tvFollowingCount;
      TextView tvFollowingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowingCount == null) {
        break missingId;
      }

      id = R.id.tvFollowingTip;
      TextView tvFollowingTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowingTip == null) {
        break missingId;
      }

      id = R.id.tvFrameCount;
      TextView tvFrameCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFrameCount == null) {
        break missingId;
      }

      id = R.id.tvGame;
      BLTextView tvGame = ViewBindings.findChildViewById(rootView, id);
      if (tvGame == null) {
        break missingId;
      }

      id = R.id.tvGift;
      BLTextView tvGift = ViewBindings.findChildViewById(rootView, id);
      if (tvGift == null) {
        break missingId;
      }

      id = R.id.tvGiftWallCount;
      TextView tvGiftWallCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftWallCount == null) {
        break missingId;
      }

      id = R.id.tvGuardTip;
      TextView tvGuardTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardTip == null) {
        break missingId;
      }

      id = R.id.tvIdentityNot;
      TextView tvIdentityNot = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentityNot == null) {
        break missingId;
      }

      id = R.id.tvIntroduction;
      TextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduction == null) {
        break missingId;
      }

      id = R.id.tvIntroductionTitle;
      TextView tvIntroductionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroductionTitle == null) {
        break missingId;
      }

      id = R.id.tvName;
      MarqueeTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tvUserIdentity;
      TextView tvUserIdentity = ViewBindings.findChildViewById(rootView, id);
      if (tvUserIdentity == null) {
        break missingId;
      }

      id = R.id.tvUserIdentityTip;
      TextView tvUserIdentityTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUserIdentityTip == null) {
        break missingId;
      }

      id = R.id.tvUserLevel;
      TextView tvUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLevel == null) {
        break missingId;
      }

      id = R.id.tvUserLevelTip;
      TextView tvUserLevelTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLevelTip == null) {
        break missingId;
      }

      // Two lookups in a row return the same class under different IDs. Swapping the IDs in the
      // layout would still pass bind but attach each field to the other bar.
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

      id = R.id.vAlbum;
      ConstraintLayout vAlbum = ViewBindings.findChildViewById(rootView, id);
      if (vAlbum == null) {
        break missingId;
      }

      id = R.id.vAlbum2;
      ConstraintLayout vAlbum2 = ViewBindings.findChildViewById(rootView, id);
      if (vAlbum2 == null) {
        break missingId;
      }

      id = R.id.vAlbum2Content;
      RecyclerView vAlbum2Content = ViewBindings.findChildViewById(rootView, id);
      if (vAlbum2Content == null) {
        break missingId;
      }

      id = R.id.vAlbum2GLStart;
      Guideline vAlbum2GLStart = ViewBindings.findChildViewById(rootView, id);
      if (vAlbum2GLStart == null) {
        break missingId;
      }

      id = R.id.vAlbumContent;
      RecyclerView vAlbumContent = ViewBindings.findChildViewById(rootView, id);
      if (vAlbumContent == null) {
        break missingId;
      }

      id = R.id.vAlbumGLStart;
      Guideline vAlbumGLStart = ViewBindings.findChildViewById(rootView, id);
      if (vAlbumGLStart == null) {
        break missingId;
      }

      id = R.id.vBadge;
      ConstraintLayout vBadge = ViewBindings.findChildViewById(rootView, id);
      if (vBadge == null) {
        break missingId;
      }

      id = R.id.vBirthday;
      BLView vBirthday = ViewBindings.findChildViewById(rootView, id);
      if (vBirthday == null) {
        break missingId;
      }

      id = R.id.vCherish;
      ConstraintLayout vCherish = ViewBindings.findChildViewById(rootView, id);
      if (vCherish == null) {
        break missingId;
      }

      id = R.id.vEdit;
      FrameLayout vEdit = ViewBindings.findChildViewById(rootView, id);
      if (vEdit == null) {
        break missingId;
      }

      id = R.id.vFollowers;
      ConstraintLayout vFollowers = ViewBindings.findChildViewById(rootView, id);
      if (vFollowers == null) {
        break missingId;
      }

      id = R.id.vFollowing;
      ConstraintLayout vFollowing = ViewBindings.findChildViewById(rootView, id);
      if (vFollowing == null) {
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

      id = R.id.vGuard;
      ConstraintLayout vGuard = ViewBindings.findChildViewById(rootView, id);
      if (vGuard == null) {
        break missingId;
      }

      id = R.id.vIdentity;
      ConstraintLayout vIdentity = ViewBindings.findChildViewById(rootView, id);
      if (vIdentity == null) {
        break missingId;
      }

      id = R.id.vIntroduction;
      ConstraintLayout vIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (vIntroduction == null) {
        break missingId;
      }

      id = R.id.vIntroductionGLStart;
      Guideline vIntroductionGLStart = ViewBindings.findChildViewById(rootView, id);
      if (vIntroductionGLStart == null) {
        break missingId;
      }

      id = R.id.vLeftBg;
      BLView vLeftBg = ViewBindings.findChildViewById(rootView, id);
      if (vLeftBg == null) {
        break missingId;
      }

      id = R.id.vLevel;
      ConstraintLayout vLevel = ViewBindings.findChildViewById(rootView, id);
      if (vLevel == null) {
        break missingId;
      }

      id = R.id.vOtherUserOpt;
      LinearLayoutCompat vOtherUserOpt = ViewBindings.findChildViewById(rootView, id);
      if (vOtherUserOpt == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means every required ID was found with a matching
      // class.
      id = R.id.vipView;
      ProfileUserInfoVipView vipView = ViewBindings.findChildViewById(rootView, id);
      if (vipView == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout. A root of another type
      // passes every lookup and then fails here with ClassCastException, not with the missing-view
      // message.
      return new ProfileUserInfoActBinding((ConstraintLayout) rootView, avatarFrame,
          cherishAvatars, glBadgeEnd, glBadgeStart, glFrameEnd, glFrameStart, glGiftWallEnd,
          glGiftWallStart, groupFollow3, groupFollowers3, guardAvatars, guideSafeView, ivAgencyInfo,
          ivBack, ivBadgeMore, ivCherishMore, ivCoinsSeller, ivCountryFlag, ivFollow1, ivFollow2,
          ivFollow31, ivFollow32, ivFollow33, ivFollowBnt, ivFollowers1, ivFollowers2, ivFollowers31,
          ivFollowers32, ivFollowers33, ivGuardMore, ivHostLevel, ivToChatBnt, ivUserIdentityIcon,
          ivUserLevelIcon, ivUserMoreOpt, line, llAlbum, rcvBadge, rcvFrame, rcvGiftWall, scContent,
          scRightContent, tvAgencyInfo, tvAlbum2Title, tvAlbumTitle, tvBadgeCount, tvBirthday,
          tvEdit, tvEmptyGiftWall, tvFollowEmpty, tvFollowersCount, tvFollowersEmpty, tvFollowersTip,
          tvFollowingCount, tvFollowingTip, tvFrameCount, tvGame, tvGift, tvGiftWallCount, tvGuardTip,
          tvIdentityNot, tvIntroduction, tvIntroductionTitle, tvName, tvUserId, tvUserIdentity,
          tvUserIdentityTip, tvUserLevel, tvUserLevelTip, userIdentityProgressBarView,
          userLevelProgressBarView, vAlbum, vAlbum2, vAlbum2Content, vAlbum2GLStart, vAlbumContent,
          vAlbumGLStart, vBadge, vBirthday, vCherish, vEdit, vFollowers, vFollowing, vFrame,
          vGiftWall, vGuard, vIdentity, vIntroduction, vIntroductionGLStart, vLeftBg, vLevel,
          vOtherUserOpt, vipView);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a name of the form
    // package:type/entry, for example ending in id/ivBack when ivBack was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown type is NullPointerException, so a caller that wants to catch a missing view must
    // catch that class. No partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
