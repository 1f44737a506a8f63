/*
 * Holds typed references to the close icon, the list and the time label of the jackpot record
 * dialog layout. Both inflate overloads end in bind. bind looks up the three children under the
 * root and builds the object only when every lookup succeeds. When a child is absent, bind throws
 * a NullPointerException that names its ID, so a caller never receives a partial binding.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.raldario.winwin.R;

public final class LiveRoomGameJackpotRecordDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final BLTextView tvRecordTime;

  @NonNull
  public static LiveRoomGameJackpotRecordDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomGameJackpotRecordDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false so that parent only supplies layout
    // parameters, and attaching is done by hand below. Passing true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.live_room_game_jackpot_record_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private LiveRoomGameJackpotRecordDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull RecyclerView rv, @NonNull BLTextView tvRecordTime) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rv = rv;
    this.tvRecordTime = tvRecordTime;
  }

  @NonNull
  public static LiveRoomGameJackpotRecordDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before testing it, so after a break id holds the first missing view. For
    // example, if rv is absent, id stays R.id.rv and the message names rv.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tvRecordTime;
      BLTextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout, and any other root type throws
      // ClassCastException here.
      return new LiveRoomGameJackpotRecordDialogFragmentBinding((ConstraintLayout) rootView,
          ivClose, rv, tvRecordTime);
    }
    // Gives a readable name such as "com.raldario.winwin:id/rv" instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
