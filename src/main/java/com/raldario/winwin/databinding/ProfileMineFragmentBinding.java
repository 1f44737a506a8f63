/*
 * Binds the profile_mine_fragment layout, rooted in a FrameLayout, to typed fields. These cover a
 * banner, a tab layout, a ViewPager2, a scroll container, a list and several text and image views,
 * including app and library widgets. Construction follows the same route as the other bindings:
 * inflate leads into bind, bind resolves each required id and throws on the first absent one, and
 * only a complete set reaches the private constructor. The binding only holds references; it does
 * not configure the banner, tabs or pager, and it links none of them to each other.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.noober.background.view.BLView;
import com.raldario.winwin.R;
import com.raldario.winwin.widgit.AvatarFrameView;
import com.raldario.winwin.widgit.MarqueeTextView;
import com.raldario.winwin.widgit.info.UserSexView;
import com.youth.banner.Banner;

public final class ProfileMineFragmentBinding implements ViewBinding {
  /**
   * Exposed as a FrameLayout through getRoot; bind enforces that type with a cast at the end.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner avatarBanner;

  @NonNull
  public final FrameLayout flVip;

  @NonNull
  public final AvatarFrameView ivAvatar;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivVipLevel;

  @NonNull
  public final ImageView ivVipLevelIcon;

  @NonNull
  public final UserSexView levelView;

  @NonNull
  public final LinearLayoutCompat llInfo;

  @NonNull
  public final RelativeLayout llTopInfo;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView rvPrivilegeTag;

  @NonNull
  public final DslTabLayout tab;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final MarqueeTextView tvNikeName;

  @NonNull
  public final TextView tvUserNo;

  @NonNull
  public final BLView vInfoTopBg;

  @NonNull
  public final ViewPager2 vp;

  /**
   * Private, so instances exist only after bind has checked all nineteen child views against null.
   */
  private ProfileMineFragmentBinding(@NonNull FrameLayout rootView, @NonNull Banner avatarBanner,
      @NonNull FrameLayout flVip, @NonNull AvatarFrameView ivAvatar, @NonNull ImageView ivMenu,
      @NonNull ImageView ivVipLevel, @NonNull ImageView ivVipLevelIcon,
      @NonNull UserSexView levelView, @NonNull LinearLayoutCompat llInfo,
      @NonNull RelativeLayout llTopInfo, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView rvPrivilegeTag, @NonNull DslTabLayout tab, @NonNull TextView tvCoin,
      @NonNull TextView tvIntroduction, @NonNull TextView tvLocation,
      @NonNull MarqueeTextView tvNikeName, @NonNull TextView tvUserNo,
      @NonNull BLView vInfoTopBg, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.avatarBanner = avatarBanner;
    this.flVip = flVip;
    this.ivAvatar = ivAvatar;
    this.ivMenu = ivMenu;
    this.ivVipLevel = ivVipLevel;
    this.ivVipLevelIcon = ivVipLevelIcon;
    this.levelView = levelView;
    this.llInfo = llInfo;
    this.llTopInfo = llTopInfo;
    this.nestedScrollView = nestedScrollView;
    this.rvPrivilegeTag = rvPrivilegeTag;
    this.tab = tab;
    this.tvCoin = tvCoin;
    this.tvIntroduction = tvIntroduction;
    this.tvLocation = tvLocation;
    this.tvNikeName = tvNikeName;
    this.tvUserNo = tvUserNo;
    this.vInfoTopBg = vInfoTopBg;
    this.vp = vp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileMineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater applies none of the root's layout attributes as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileMineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the call returns the layout root; the parent, when given,
    // only supplies LayoutParams.
    View root = inflater.inflate(R.layout.profile_mine_fragment, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileMineFragmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the id of the first missing view can be reported.
    int id;
    // Nineteen checks run in alphabetical order of id name, and the first null one breaks out to
    // the error path with id left set to that view's id.
    missingId: {
      id = R.id.avatarBanner;
      // Banner is resolved like any other view. A view with this id but of another class fails
      // with ClassCastException on this assignment, not with the missing-id error.
      Banner avatarBanner = ViewBindings.findChildViewById(rootView, id);
      if (avatarBanner == null) {
        break missingId;
      }

      id = R.id.flVip;
      FrameLayout flVip = ViewBindings.findChildViewById(rootView, id);
      if (flVip == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AvatarFrameView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ivVipLevel;
      ImageView ivVipLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivVipLevel == null) {
        break missingId;
      }

      id = R.id.ivVipLevelIcon;
      ImageView ivVipLevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVipLevelIcon == null) {
        break missingId;
      }

      id = R.id.levelView;
      // The view with id levelView must be a UserSexView; the lookup checks only the id, and the
      // cast on assignment enforces the class.
      UserSexView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayoutCompat llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.llTopInfo;
      // llTopInfo is typed RelativeLayout here, so the layout element with that id must be one.
      RelativeLayout llTopInfo = ViewBindings.findChildViewById(rootView, id);
      if (llTopInfo == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rvPrivilegeTag;
      RecyclerView rvPrivilegeTag = ViewBindings.findChildViewById(rootView, id);
      if (rvPrivilegeTag == null) {
        break missingId;
      }

      id = R.id.tab;
      DslTabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tvCoin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tvIntroduction;
      TextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduction == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvNikeName;
      MarqueeTextView tvNikeName = ViewBindings.findChildViewById(rootView, id);
      if (tvNikeName == null) {
        break missingId;
      }

      id = R.id.tvUserNo;
      TextView tvUserNo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNo == null) {
        break missingId;
      }

      id = R.id.vInfoTopBg;
      BLView vInfoTopBg = ViewBindings.findChildViewById(rootView, id);
      if (vInfoTopBg == null) {
        break missingId;
      }

      id = R.id.vp;
      // vp is the last lookup, so reaching the return below means every local passed to the
      // constructor is non-null.
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The root cast to FrameLayout happens after every lookup succeeds. A wrong root type
      // therefore surfaces as ClassCastException only when all ids are present.
      return new ProfileMineFragmentBinding((FrameLayout) rootView, avatarBanner, flVip, ivAvatar,
          ivMenu, ivVipLevel, ivVipLevelIcon, levelView, llInfo, llTopInfo, nestedScrollView,
          rvPrivilegeTag, tab, tvCoin, tvIntroduction, tvLocation, tvNikeName, tvUserNo,
          vInfoTopBg, vp);
    }
    // Turns the numeric id left by the failed check into its package:id/entry name. For example,
    // the name ends in id/tvCoin when tvCoin was the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view with NullPointerException, an unchecked exception, so callers of
    // bind and inflate are not forced to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
