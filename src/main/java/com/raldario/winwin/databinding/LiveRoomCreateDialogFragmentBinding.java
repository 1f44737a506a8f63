/*
 * Binds the thirteen required child views of the live_room_create_dialog_fragment layout, among
 * them a BLEditText, a DslTabLayout, a NestedScrollView and a FrameLayout, to typed final fields.
 * inflate builds the tree from the layout and forwards its root to bind; bind may also be called
 * on a tree inflated elsewhere. bind looks up each child in a fixed order and stops at the first
 * missing one, throwing with that id's resource name. As a result, a returned binding has every
 * field set.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.angcyo.tablayout.DslTabLayout;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLView;
import com.raldario.winwin.R;

public final class LiveRoomCreateDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLEditText etRoomNotice;

  @NonNull
  public final FrameLayout fragmentContainerViewRoomGameplay;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout llRootInfo;

  @NonNull
  public final NestedScrollView svRoomInfo;

  @NonNull
  public final DslTabLayout tabRoomTheme;

  @NonNull
  public final TextView tvBar;

  @NonNull
  public final TextView tvCreateRoom;

  @NonNull
  public final TextView tvReplaceCover;

  @NonNull
  public final TextView tvRoomNotice;

  @NonNull
  public final TextView tvRoomNoticeSize;

  @NonNull
  public final BLView vEditBg;

  /**
   * Private, so the only route in is bind, which has already checked that none of the thirteen
   * views is null; the arguments follow the order of the lookups.
   */
  private LiveRoomCreateDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLEditText etRoomNotice, @NonNull FrameLayout fragmentContainerViewRoomGameplay,
      @NonNull ImageView ivBack, @NonNull ImageView ivCover, @NonNull LinearLayout llRootInfo,
      @NonNull NestedScrollView svRoomInfo, @NonNull DslTabLayout tabRoomTheme,
      @NonNull TextView tvBar, @NonNull TextView tvCreateRoom, @NonNull TextView tvReplaceCover,
      @NonNull TextView tvRoomNotice, @NonNull TextView tvRoomNoticeSize, @NonNull BLView vEditBg) {
    this.rootView = rootView;
    this.etRoomNotice = etRoomNotice;
    this.fragmentContainerViewRoomGameplay = fragmentContainerViewRoomGameplay;
    this.ivBack = ivBack;
    this.ivCover = ivCover;
    this.llRootInfo = llRootInfo;
    this.svRoomInfo = svRoomInfo;
    this.tabRoomTheme = tabRoomTheme;
    this.tvBar = tvBar;
    this.tvCreateRoom = tvCreateRoom;
    this.tvReplaceCover = tvReplaceCover;
    this.tvRoomNotice = tvRoomNotice;
    this.tvRoomNoticeSize = tvRoomNoticeSize;
    this.vEditBg = vEditBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomCreateDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomCreateDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while leaving attach off lets the root take that parent's layout params
    // without being added twice when attachToParent is true.
    View root = inflater.inflate(R.layout.live_room_create_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomCreateDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Thirteen lookups run in field order, and a view late in the list is reported only after all
    // earlier ones were found. For example, a tree lacking both ivBack and vEditBg is reported as
    // missing ivBack, because the block ends there.
    missingId: {
      id = R.id.et_room_notice;
      BLEditText etRoomNotice = ViewBindings.findChildViewById(rootView, id);
      if (etRoomNotice == null) {
        break missingId;
      }

      id = R.id.fragmentContainerViewRoomGameplay;
      // findChildViewById is generic, so the result is typed by this assignment; a view carrying
      // this id but of an incompatible type would fail here with ClassCastException.
      FrameLayout fragmentContainerViewRoomGameplay = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerViewRoomGameplay == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.llRootInfo;
      LinearLayout llRootInfo = ViewBindings.findChildViewById(rootView, id);
      if (llRootInfo == null) {
        break missingId;
      }

      id = R.id.sv_room_info;
      NestedScrollView svRoomInfo = ViewBindings.findChildViewById(rootView, id);
      if (svRoomInfo == null) {
        break missingId;
      }

      id = R.id.tab_room_theme;
      DslTabLayout tabRoomTheme = ViewBindings.findChildViewById(rootView, id);
      if (tabRoomTheme == null) {
        break missingId;
      }

      id = R.id.tvBar;
      TextView tvBar = ViewBindings.findChildViewById(rootView, id);
      if (tvBar == null) {
        break missingId;
      }

      id = R.id.tvCreateRoom;
      TextView tvCreateRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateRoom == null) {
        break missingId;
      }

      id = R.id.tv_replace_cover;
      TextView tvReplaceCover = ViewBindings.findChildViewById(rootView, id);
      if (tvReplaceCover == null) {
        break missingId;
      }

      id = R.id.tv_room_notice;
      TextView tvRoomNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomNotice == null) {
        break missingId;
      }

      id = R.id.tvRoomNoticeSize;
      TextView tvRoomNoticeSize = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomNoticeSize == null) {
        break missingId;
      }

      id = R.id.vEditBg;
      BLView vEditBg = ViewBindings.findChildViewById(rootView, id);
      if (vEditBg == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast also requires the layout's root
      // to be a ConstraintLayout.
      return new LiveRoomCreateDialogFragmentBinding((ConstraintLayout) rootView, etRoomNotice,
          fragmentContainerViewRoomGameplay, ivBack, ivCover, llRootInfo, svRoomInfo, tabRoomTheme,
          tvBar, tvCreateRoom, tvReplaceCover, tvRoomNotice, tvRoomNoticeSize, vEditBg);
    }
    // id holds the lookup that broke the block, and getResourceName turns it into the readable
    // package:type/entry form appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
