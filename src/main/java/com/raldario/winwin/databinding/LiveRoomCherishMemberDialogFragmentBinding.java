/*
 * Binds live_room_cherish_member_dialog_fragment, whose root ConstraintLayout holds a
 * RecyclerView, a SmartRefreshLayout and a title TextView. inflate builds the layout and passes
 * its root to bind, which checks the three ids in turn. The instance is built only if all three
 * are present. Otherwise a NullPointerException names the first absent id.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class LiveRoomCherishMemberDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView tvMemberTitle;

  /**
   * Reached only from bind, so every argument has already been checked for null.
   */
  private LiveRoomCherishMemberDialogFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvList, @NonNull SmartRefreshLayout srl, @NonNull TextView tvMemberTitle) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.srl = srl;
    this.tvMemberTitle = tvMemberTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomCherishMemberDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attaching, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomCherishMemberDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only supplies layout params; the view is added by hand so that the layout
    // root is what reaches bind.
    View root = inflater.inflate(R.layout.live_room_cherish_member_dialog_fragment, parent, false);
    // This branch calls addView on parent, so it requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomCherishMemberDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups share one error exit. The id that was set last before a break is the one
    // the exception reports.
    missingId: {
      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.tvMemberTitle;
      TextView tvMemberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast fails.
      return new LiveRoomCherishMemberDialogFragmentBinding((ConstraintLayout) rootView, rvList, srl, tvMemberTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
