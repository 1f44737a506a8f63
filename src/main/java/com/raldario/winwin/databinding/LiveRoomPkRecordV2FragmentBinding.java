/*
 * Binds the PK record screen layout: a header frame with a back button, a SmartRefreshLayout with
 * a RecyclerView, and a divider view, all under a ConstraintLayout root. inflate builds the tree
 * and passes it to bind, which finds the five views in order and fails fast on the first absent
 * id. Callers use rcv for the list content and srl for pull to refresh or loading.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.raldario.winwin.R;

public final class LiveRoomPkRecordV2FragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flHead;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rcv;

  /**
   * Typed as SmartRefreshLayout, so the view with id srl must be that class, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout srl;

  /**
   * Held as a plain View, so any view type under id v_line satisfies the lookup.
   */
  @NonNull
  public final View vLine;

  private LiveRoomPkRecordV2FragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flHead, @NonNull ImageView ivBack, @NonNull RecyclerView rcv,
      @NonNull SmartRefreshLayout srl, @NonNull View vLine) {
    this.rootView = rootView;
    this.flHead = flHead;
    this.ivBack = ivBack;
    this.rcv = rcv;
    this.srl = srl;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomPkRecordV2FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomPkRecordV2FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false, so the fragment's root view, not
    // the parent, is what bind receives.
    View root = inflater.inflate(R.layout.live_room_pk_record_v2_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomPkRecordV2FragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is updated before each search so that a break leaves it on the failing view. If rcv is
      // missing, fl_head and iv_back have been found, id holds R.id.rcv, and srl and v_line are
      // skipped.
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

      id = R.id.rcv;
      RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast still throws if the root is not a ConstraintLayout.
      return new LiveRoomPkRecordV2FragmentBinding((ConstraintLayout) rootView, flHead, ivBack, rcv,
          srl, vLine);
    }
    // Looks up the failed id's resource name so the message identifies which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
