/*
 * Binds the live_room_seat_manager_panel_dialog_fragment layout, a ConstraintLayout root, to four
 * typed children: an ImageView, a LinearLayoutCompat, a RecyclerView and a TextView. inflate
 * builds the tree and calls bind. bind checks that all four exist before the private constructor
 * stores them, so each instance carries a complete set of non-null references. No other state is
 * kept.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

public final class LiveRoomSeatManagerPanelDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayoutCompat llUserInfo;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvNikename;

  @NonNull
  public static LiveRoomSeatManagerPanelDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomSeatManagerPanelDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build the root's layout params. Attaching happens below,
    // and a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.live_room_seat_manager_panel_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomSeatManagerPanelDialogFragmentBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out with its ID.
    int id;
    // The four lookups run in field order and stop at the first gap. If llUserInfo and rv are both
    // missing, only llUserInfo appears in the exception message.
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.llUserInfo;
      LinearLayoutCompat llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.rv;
      // bind sets no adapter or layout manager on rv; any list setup has to be done by the caller
      // on the returned binding.
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tvNikename;
      TextView tvNikename = ViewBindings.findChildViewById(rootView, id);
      if (tvNikename == null) {
        break missingId;
      }

      return new LiveRoomSeatManagerPanelDialogFragmentBinding((ConstraintLayout) rootView, ivAvatar,
          llUserInfo, rv, tvNikename);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private LiveRoomSeatManagerPanelDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull LinearLayoutCompat llUserInfo,
      @NonNull RecyclerView rv, @NonNull TextView tvNikename) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llUserInfo = llUserInfo;
    this.rv = rv;
    this.tvNikename = tvNikename;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
