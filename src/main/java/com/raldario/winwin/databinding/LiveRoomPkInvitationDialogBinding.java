/*
 * Wraps the PK invitation dialog layout: a header with history and settings icons, a BLView, a
 * count label inside a styled row, a tab strip, a pager and a frame container. Inflation and
 * binding share one path, where inflate produces the root and bind resolves ten required children
 * by id before building the instance. A missing child stops binding at the first gap and throws,
 * naming that id, so any binding that exists holds all ten views.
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
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLView;
import com.raldario.winwin.R;

public final class LiveRoomPkInvitationDialogBinding implements ViewBinding {
  /**
   * Root of the dialog layout; bind casts the given view to ConstraintLayout, so another root type
   * fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DslTabLayout dslTabPk;

  @NonNull
  public final FrameLayout fragmentContainerRoot;

  @NonNull
  public final ImageView ivPkHistory;

  @NonNull
  public final ImageView ivPkSettings;

  @NonNull
  public final TextView tvPkCount;

  @NonNull
  public final ConstraintLayout vHeader;

  /**
   * Typed as plain View, so any widget carrying the v_line id passes the check in bind.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final BLLinearLayout vPkCount;

  @NonNull
  public final BLView vPkSettingsNews;

  @NonNull
  public final ViewPager2 vpPk;

  private LiveRoomPkInvitationDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull DslTabLayout dslTabPk, @NonNull FrameLayout fragmentContainerRoot,
      @NonNull ImageView ivPkHistory, @NonNull ImageView ivPkSettings, @NonNull TextView tvPkCount,
      @NonNull ConstraintLayout vHeader, @NonNull View vLine, @NonNull BLLinearLayout vPkCount,
      @NonNull BLView vPkSettingsNews, @NonNull ViewPager2 vpPk) {
    this.rootView = rootView;
    this.dslTabPk = dslTabPk;
    this.fragmentContainerRoot = fragmentContainerRoot;
    this.ivPkHistory = ivPkHistory;
    this.ivPkSettings = ivPkSettings;
    this.tvPkCount = tvPkCount;
    this.vHeader = vHeader;
    this.vLine = vLine;
    this.vPkCount = vPkCount;
    this.vPkSettingsNews = vPkSettingsNews;
    this.vpPk = vpPk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomPkInvitationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomPkInvitationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; attaching happens below when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.live_room_pk_invitation_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomPkInvitationDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Ten lookups run in field order and the first null ends the block: with the first four views
    // present and tvPkCount absent, id holds R.id.tvPkCount, the remaining five lookups never run,
    // and the throw below names it.
    missingId: {
      id = R.id.dsl_tab_pk;
      DslTabLayout dslTabPk = ViewBindings.findChildViewById(rootView, id);
      if (dslTabPk == null) {
        break missingId;
      }

      id = R.id.fragment_container_root;
      FrameLayout fragmentContainerRoot = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerRoot == null) {
        break missingId;
      }

      id = R.id.iv_pk_history;
      ImageView ivPkHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivPkHistory == null) {
        break missingId;
      }

      id = R.id.iv_pk_settings;
      ImageView ivPkSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivPkSettings == null) {
        break missingId;
      }

      id = R.id.tvPkCount;
      TextView tvPkCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPkCount == null) {
        break missingId;
      }

      id = R.id.vHeader;
      // The result is cast to the declared type on assignment, so a view of another type carrying
      // this id raises a ClassCastException here instead of the missing-view error.
      ConstraintLayout vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vPkCount;
      BLLinearLayout vPkCount = ViewBindings.findChildViewById(rootView, id);
      if (vPkCount == null) {
        break missingId;
      }

      id = R.id.v_pk_settings_news;
      BLView vPkSettingsNews = ViewBindings.findChildViewById(rootView, id);
      if (vPkSettingsNews == null) {
        break missingId;
      }

      id = R.id.vp_pk;
      ViewPager2 vpPk = ViewBindings.findChildViewById(rootView, id);
      if (vpPk == null) {
        break missingId;
      }

      return new LiveRoomPkInvitationDialogBinding((ConstraintLayout) rootView, dslTabPk,
          fragmentContainerRoot, ivPkHistory, ivPkSettings, tvPkCount, vHeader, vLine, vPkCount,
          vPkSettingsNews, vpPk);
    }
    // Turns the id into its resource name so the failure message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
