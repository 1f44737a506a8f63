/*
 * Binds the views of the main_fragment layout to typed final fields so callers can reach them
 * without repeated lookups. Control enters through either inflate overload, which inflates the
 * layout and passes its root to bind; bind can also be called directly on a tree that is already
 * inflated. bind looks up every required child by id in a fixed order and builds the binding only
 * when all of them are found. Otherwise it throws, so no field of a returned binding is null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.noober.background.view.BLLinearLayout;
import com.raldario.winwin.R;
import com.raldario.winwin.ui.live.widgit.LiveEntranceShowView;
import com.raldario.winwin.widgit.info.UserCoinShowView;

/**
 * Immutable holder: every field is final and is set only by the private constructor, which is
 * reached only from bind after all lookups succeed.
 */
public final class MainFragmentBinding implements ViewBinding {
  /**
   * The layout's top view. It is private and exposed only through getRoot, while the child views
   * are public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flReward;

  @NonNull
  public final ImageView ivBottomBg;

  @NonNull
  public final ImageView ivButGiftNew;

  @NonNull
  public final ImageView ivCoinsSeller;

  @NonNull
  public final ImageView ivDealBg;

  @NonNull
  public final ImageView ivEventNew;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivMenuNew;

  @NonNull
  public final ImageView ivReward;

  @NonNull
  public final ImageView ivTaskNew;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LiveEntranceShowView liveEntranceShowView;

  @NonNull
  public final LinearLayoutCompat llBottomTab;

  @NonNull
  public final BLLinearLayout llTop;

  @NonNull
  public final DslTabLayout tabMain;

  @NonNull
  public final TextView tvEvent;

  @NonNull
  public final TextView tvInvite;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvRewardNew;

  @NonNull
  public final TextView tvTask;

  @NonNull
  public final UserCoinShowView userCoinShowView;

  @NonNull
  public final View vBuy;

  @NonNull
  public final View vDeal;

  @NonNull
  public final ViewPager2 vpMain;

  /**
   * Private so that instances come only from bind, which guarantees that every argument is
   * non-null. The parameters map one to one, in order, onto the fields.
   */
  private MainFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flReward,
      @NonNull ImageView ivBottomBg, @NonNull ImageView ivButGiftNew,
      @NonNull ImageView ivCoinsSeller, @NonNull ImageView ivDealBg, @NonNull ImageView ivEventNew,
      @NonNull ImageView ivMenu, @NonNull ImageView ivMenuNew, @NonNull ImageView ivReward,
      @NonNull ImageView ivTaskNew, @NonNull ImageView ivUserAvatar, @NonNull ImageView ivVip,
      @NonNull LiveEntranceShowView liveEntranceShowView, @NonNull LinearLayoutCompat llBottomTab,
      @NonNull BLLinearLayout llTop, @NonNull DslTabLayout tabMain, @NonNull TextView tvEvent,
      @NonNull TextView tvInvite, @NonNull TextView tvReward, @NonNull TextView tvRewardNew,
      @NonNull TextView tvTask, @NonNull UserCoinShowView userCoinShowView, @NonNull View vBuy,
      @NonNull View vDeal, @NonNull ViewPager2 vpMain) {
    this.rootView = rootView;
    this.flReward = flReward;
    this.ivBottomBg = ivBottomBg;
    this.ivButGiftNew = ivButGiftNew;
    this.ivCoinsSeller = ivCoinsSeller;
    this.ivDealBg = ivDealBg;
    this.ivEventNew = ivEventNew;
    this.ivMenu = ivMenu;
    this.ivMenuNew = ivMenuNew;
    this.ivReward = ivReward;
    this.ivTaskNew = ivTaskNew;
    this.ivUserAvatar = ivUserAvatar;
    this.ivVip = ivVip;
    this.liveEntranceShowView = liveEntranceShowView;
    this.llBottomTab = llBottomTab;
    this.llTop = llTop;
    this.tabMain = tabMain;
    this.tvEvent = tvEvent;
    this.tvInvite = tvInvite;
    this.tvReward = tvReward;
    this.tvRewardNew = tvRewardNew;
    this.tvTask = tvTask;
    this.userCoinShowView = userCoinShowView;
    this.vBuy = vBuy;
    this.vDeal = vDeal;
    this.vpMain = vpMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view object that bind received, typed as ConstraintLayout.
    return rootView;
  }

  /**
   * Convenience form with no parent: the root gets no layout params from a parent and is left
   * detached.
   */
  @NonNull
  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so LayoutInflater can build layout params for
    // the root from it and still return the inflated root rather than the parent. Attaching is
    // then done by hand below.
    View root = inflater.inflate(R.layout.main_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static MainFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.flReward;
      // Lookup order decides which id is reported. If both tvTask and vpMain were absent, the
      // error would name tvTask, because its check runs first and breaks out before vpMain is
      // tried.
      FrameLayout flReward = ViewBindings.findChildViewById(rootView, id);
      if (flReward == null) {
        break missingId;
      }

      id = R.id.ivBottomBg;
      ImageView ivBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomBg == null) {
        break missingId;
      }

      id = R.id.ivButGiftNew;
      ImageView ivButGiftNew = ViewBindings.findChildViewById(rootView, id);
      if (ivButGiftNew == null) {
        break missingId;
      }

      id = R.id.ivCoinsSeller;
      ImageView ivCoinsSeller = ViewBindings.findChildViewById(rootView, id);
      if (ivCoinsSeller == null) {
        break missingId;
      }

      id = R.id.ivDealBg;
      ImageView ivDealBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDealBg == null) {
        break missingId;
      }

      id = R.id.ivEventNew;
      ImageView ivEventNew = ViewBindings.findChildViewById(rootView, id);
      if (ivEventNew == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ivMenuNew;
      ImageView ivMenuNew = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuNew == null) {
        break missingId;
      }

      id = R.id.ivReward;
      ImageView ivReward = ViewBindings.findChildViewById(rootView, id);
      if (ivReward == null) {
        break missingId;
      }

      id = R.id.ivTaskNew;
      ImageView ivTaskNew = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskNew == null) {
        break missingId;
      }

      // Here, and for ll_top, tab_main and vp_main, the resource id is snake_case while the field
      // is camel case. Search the layout XML by the id, not by the field name.
      id = R.id.iv_user_avatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.liveEntranceShowView;
      LiveEntranceShowView liveEntranceShowView = ViewBindings.findChildViewById(rootView, id);
      if (liveEntranceShowView == null) {
        break missingId;
      }

      id = R.id.llBottomTab;
      LinearLayoutCompat llBottomTab = ViewBindings.findChildViewById(rootView, id);
      if (llBottomTab == null) {
        break missingId;
      }

      id = R.id.ll_top;
      BLLinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tab_main;
      DslTabLayout tabMain = ViewBindings.findChildViewById(rootView, id);
      if (tabMain == null) {
        break missingId;
      }

      id = R.id.tvEvent;
      TextView tvEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvEvent == null) {
        break missingId;
      }

      id = R.id.tvInvite;
      TextView tvInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvInvite == null) {
        break missingId;
      }

      id = R.id.tvReward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tvRewardNew;
      TextView tvRewardNew = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardNew == null) {
        break missingId;
      }

      id = R.id.tvTask;
      TextView tvTask = ViewBindings.findChildViewById(rootView, id);
      if (tvTask == null) {
        break missingId;
      }

      id = R.id.userCoinShowView;
      UserCoinShowView userCoinShowView = ViewBindings.findChildViewById(rootView, id);
      if (userCoinShowView == null) {
        break missingId;
      }

      id = R.id.vBuy;
      View vBuy = ViewBindings.findChildViewById(rootView, id);
      if (vBuy == null) {
        break missingId;
      }

      id = R.id.vDeal;
      View vDeal = ViewBindings.findChildViewById(rootView, id);
      if (vDeal == null) {
        break missingId;
      }

      id = R.id.vp_main;
      ViewPager2 vpMain = ViewBindings.findChildViewById(rootView, id);
      if (vpMain == null) {
        break missingId;
      }

      // Reached only when all 25 lookups returned a view. The cast requires the layout's root to
      // be a ConstraintLayout; binding a root of any other type throws ClassCastException here.
      return new MainFragmentBinding((ConstraintLayout) rootView, flReward, ivBottomBg,
          ivButGiftNew, ivCoinsSeller, ivDealBg, ivEventNew, ivMenu, ivMenuNew, ivReward,
          ivTaskNew, ivUserAvatar, ivVip, liveEntranceShowView, llBottomTab, llTop, tabMain,
          tvEvent, tvInvite, tvReward, tvRewardNew, tvTask, userCoinShowView, vBuy, vDeal, vpMain);
    }
    // getResourceName gives the full name in package:type/entry form, e.g.
    // "com.raldario.winwin:id/vp_main" when the pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a half-built binding. A
    // layout edit that removes or renames one of these ids surfaces here at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
