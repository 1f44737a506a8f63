/*
 * Wraps the PK invitation fragment layout, holding a tab strip, a refresh icon and a pager as
 * typed fields. Each inflate overload inflates the layout and passes the root to bind, which finds
 * the three required children by id and builds the binding only when all are present, throwing
 * otherwise with the first missing id.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.raldario.winwin.R;

public final class LiveRoomPkInvitationFragmentBinding implements ViewBinding {
  /**
   * Root layout; bind casts the given view to ConstraintLayout, so another root type raises a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DslTabLayout dslTabPk;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ViewPager2 vpPk;

  private LiveRoomPkInvitationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull DslTabLayout dslTabPk, @NonNull ImageView ivRefresh, @NonNull ViewPager2 vpPk) {
    this.rootView = rootView;
    this.dslTabPk = dslTabPk;
    this.ivRefresh = ivRefresh;
    this.vpPk = vpPk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomPkInvitationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomPkInvitationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for layout params but never attaches during inflation; addView below does
    // that, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.live_room_pk_invitation_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomPkInvitationFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // With dsl_tab_pk found and ivRefresh absent, id holds R.id.ivRefresh, vp_pk is never looked
    // up, and control reaches the throw.
    missingId: {
      id = R.id.dsl_tab_pk;
      DslTabLayout dslTabPk = ViewBindings.findChildViewById(rootView, id);
      if (dslTabPk == null) {
        break missingId;
      }

      id = R.id.ivRefresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.vp_pk;
      ViewPager2 vpPk = ViewBindings.findChildViewById(rootView, id);
      if (vpPk == null) {
        break missingId;
      }

      return new LiveRoomPkInvitationFragmentBinding((ConstraintLayout) rootView, dslTabPk,
          ivRefresh, vpPk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
