/*
 * Binds the live_room_seat_view layout, whose top element is itself the RecyclerView. No child
 * lookup happens, so rootView and rvSeat refer to the same object.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldario.winwin.R;

public final class LiveRoomSeatViewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvSeat;

  @NonNull
  public static LiveRoomSeatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomSeatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_room_seat_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomSeatViewBinding bind(@NonNull View rootView) {
    // Unlike the other bind methods, this one rejects a null root explicitly, throwing with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object fills both fields, so getRoot() and rvSeat are interchangeable. A root that
    // is not a RecyclerView throws ClassCastException here.
    RecyclerView rvSeat = (RecyclerView) rootView;

    return new LiveRoomSeatViewBinding((RecyclerView) rootView, rvSeat);
  }

  private LiveRoomSeatViewBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvSeat) {
    this.rootView = rootView;
    this.rvSeat = rvSeat;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }
}
