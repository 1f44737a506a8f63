/*
 * Wraps the PK invitation settings layout, holding a header frame with a back icon, a PK initiate
 * icon, a PK time row with its label and two icons, and a divider as typed fields. Each inflate
 * overload inflates the layout and hands the root to bind, which resolves eight required children
 * by id in order. The binding is built only when all eight exist, and the first missing id is
 * named in a thrown exception.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.raldario.winwin.R;

public final class LiveRoomPkInvitationSettingsFragmentBinding implements ViewBinding {
  /**
   * Root of the settings layout; bind casts the given view to LinearLayout, so another root type
   * raises a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flHead;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPkInitiate;

  @NonNull
  public final ImageView ivPkTimeNews;

  @NonNull
  public final ImageView ivPkTimeRight;

  @NonNull
  public final TextView tvPkTime;

  /**
   * Typed as plain View, so any widget carrying the v_line id satisfies bind.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final BLConstraintLayout vPkTime;

  private LiveRoomPkInvitationSettingsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flHead, @NonNull ImageView ivBack, @NonNull ImageView ivPkInitiate,
      @NonNull ImageView ivPkTimeNews, @NonNull ImageView ivPkTimeRight,
      @NonNull TextView tvPkTime, @NonNull View vLine, @NonNull BLConstraintLayout vPkTime) {
    this.rootView = rootView;
    this.flHead = flHead;
    this.ivBack = ivBack;
    this.ivPkInitiate = ivPkInitiate;
    this.ivPkTimeNews = ivPkTimeNews;
    this.ivPkTimeRight = ivPkTimeRight;
    this.tvPkTime = tvPkTime;
    this.vLine = vLine;
    this.vPkTime = vPkTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomPkInvitationSettingsFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomPkInvitationSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the root is added to parent below only when attachToParent is
    // true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.live_room_pk_invitation_settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomPkInvitationSettingsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The eight lookups run in field order; with the first five found and tv_pk_time absent, id
    // holds R.id.tv_pk_time, v_line and vPkTime are never looked up, and the throw names
    // tv_pk_time.
    missingId: {
      id = R.id.fl_head;
      FrameLayout flHead = ViewBindings.findChildViewById(rootView, id);
      if (flHead == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_pk_initiate;
      ImageView ivPkInitiate = ViewBindings.findChildViewById(rootView, id);
      if (ivPkInitiate == null) {
        break missingId;
      }

      id = R.id.iv_pk_time_news;
      ImageView ivPkTimeNews = ViewBindings.findChildViewById(rootView, id);
      if (ivPkTimeNews == null) {
        break missingId;
      }

      id = R.id.iv_pk_time_right;
      ImageView ivPkTimeRight = ViewBindings.findChildViewById(rootView, id);
      if (ivPkTimeRight == null) {
        break missingId;
      }

      id = R.id.tv_pk_time;
      TextView tvPkTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPkTime == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vPkTime;
      BLConstraintLayout vPkTime = ViewBindings.findChildViewById(rootView, id);
      if (vPkTime == null) {
        break missingId;
      }

      return new LiveRoomPkInvitationSettingsFragmentBinding((LinearLayout) rootView, flHead,
          ivBack, ivPkInitiate, ivPkTimeNews, ivPkTimeRight, tvPkTime, vLine, vPkTime);
    }
    // Resolves the id to its resource name so the exception tells which required view the inflated
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
