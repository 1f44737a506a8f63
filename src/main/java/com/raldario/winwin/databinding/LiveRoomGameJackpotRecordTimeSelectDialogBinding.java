/*
 * Wraps the time-select dialog layout, whose LinearLayoutCompat root holds one required
 * RecyclerView. Inflation goes through bind, which returns a binding only when rv is found.
 * Otherwise it throws a NullPointerException naming the missing ID.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

public final class LiveRoomGameJackpotRecordTimeSelectDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public static LiveRoomGameJackpotRecordTimeSelectDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomGameJackpotRecordTimeSelectDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added afterwards, so parent can size its layout
    // parameters while attaching happens only on request. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.live_room_game_jackpot_record_time_select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  private LiveRoomGameJackpotRecordTimeSelectDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @NonNull
  public static LiveRoomGameJackpotRecordTimeSelectDialogBinding bind(@NonNull View rootView) {
    int id;
    // With a single required view the labeled block has two outcomes: either the binding is
    // returned, or control falls through to the error path with id still set to R.id.rv.
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      return new LiveRoomGameJackpotRecordTimeSelectDialogBinding((LinearLayoutCompat) rootView, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
