/*
 * Binds the live_room_task_tip_view layout: a ConstraintLayout root holding three ImageViews and
 * two TextViews, each looked up by id. inflate builds the layout and hands its root to bind. bind
 * finds every child in a fixed order and either builds the binding or throws, naming the first id
 * it could not find.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

/**
 * 直播间“任务”提示视图
 */
public final class LiveRoomTaskTipViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIc;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvTaskTip;

  @NonNull
  public final TextView tvTaskWinCoin;

  private LiveRoomTaskTipViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivIc, @NonNull ImageView ivMore, @NonNull TextView tvTaskTip,
      @NonNull TextView tvTaskWinCoin) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivIc = ivIc;
    this.ivMore = ivMore;
    this.tvTaskTip = tvTaskTip;
    this.tvTaskWinCoin = tvTaskWinCoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomTaskTipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomTaskTipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_room_task_tip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomTaskTipViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when a view is missing the break leaves id holding
    // that view's id. For example, if ivClose and ivIc are found but ivMore is not, id is
    // R.id.ivMore when the exception is built.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivIc;
      ImageView ivIc = ViewBindings.findChildViewById(rootView, id);
      if (ivIc == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tvTaskTip;
      TextView tvTaskTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTip == null) {
        break missingId;
      }

      id = R.id.tvTaskWinCoin;
      TextView tvTaskWinCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskWinCoin == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. The root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new LiveRoomTaskTipViewBinding((ConstraintLayout) rootView, ivClose, ivIc, ivMore,
          tvTaskTip, tvTaskWinCoin);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
