/*
 * Exposes the icon and three text views of the live_room_cherish_task_item layout as final fields.
 * inflate builds the tree from the layout and passes the root to bind. bind searches the root's
 * descendants for iv_task, tv_action, tv_taskInfo and tv_taskName in that order, and builds the
 * binding only after all four are found.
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

public final class LiveRoomCherishTaskItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTask;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvTaskInfo;

  @NonNull
  public final TextView tvTaskName;

  private LiveRoomCherishTaskItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTask, @NonNull TextView tvAction, @NonNull TextView tvTaskInfo,
      @NonNull TextView tvTaskName) {
    this.rootView = rootView;
    this.ivTask = ivTask;
    this.tvAction = tvAction;
    this.tvTaskInfo = tvTaskInfo;
    this.tvTaskName = tvTaskName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomCherishTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload for callers with no container: no parent means no parent layout params, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomCherishTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_room_cherish_task_item, parent, false);
    if (attachToParent) {
      // Adding after inflating with attach off means the view is added exactly once, and bind
      // still receives the item root itself rather than the parent the inflater would return on
      // attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomCherishTaskItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_task;
      ImageView ivTask = ViewBindings.findChildViewById(rootView, id);
      if (ivTask == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_taskInfo;
      TextView tvTaskInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskInfo == null) {
        break missingId;
      }

      id = R.id.tv_taskName;
      TextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      return new LiveRoomCherishTaskItemBinding((ConstraintLayout) rootView, ivTask, tvAction,
          tvTaskInfo, tvTaskName);
    }
    // This line is reached only through a break, and id then names the missing view. For example,
    // it is tv_taskInfo when the icon and action views exist but that text view does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
