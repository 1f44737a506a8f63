/*
 * Binds the live_room_high_chat_preview_seat_view layout: a ConstraintLayout root containing the
 * RecyclerView rvVideoSeat. The inflate overloads build the view tree, and bind checks that
 * rvVideoSeat exists before creating the immutable holder. The RecyclerView is only exposed here;
 * adapters and layout managers are set by whoever uses the binding.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

public final class LiveRoomBelraTraPreviewSeatViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvVideoSeat;

  private LiveRoomBelraTraPreviewSeatViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvVideoSeat) {
    this.rootView = rootView;
    this.rvVideoSeat = rvVideoSeat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomBelraTraPreviewSeatViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomBelraTraPreviewSeatViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false, then calling addView, keeps the inflated root as the value
    // passed to bind.
    View root = inflater.inflate(R.layout.live_room_high_chat_preview_seat_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomBelraTraPreviewSeatViewBinding bind(@NonNull View rootView) {
    // The lookup goes through rootView's descendants; if rootView has no children, the result is
    // null and the exception below follows.
    RecyclerView rvVideoSeat = ViewBindings.findChildViewById(rootView, R.id.rvVideoSeat);
    if (rvVideoSeat == null) {
      // The message carries the resource name, for example ending in id/rvVideoSeat, rather than
      // the raw integer.
      String missingId = rootView.getResources().getResourceName(R.id.rvVideoSeat);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casting fails with ClassCastException if the layout root is not a ConstraintLayout.
    return new LiveRoomBelraTraPreviewSeatViewBinding((ConstraintLayout) rootView, rvVideoSeat);
  }
}
