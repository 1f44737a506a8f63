/*
 * Wraps the live_room_high_chat_preview_seat_item layout, whose ConstraintLayout root holds a
 * single TextView tv. inflate creates the view tree and hands it to bind. bind returns a holder
 * only if tv is present and otherwise throws, so callers can use tv without a null check.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

public final class LiveRoomBelraTraPreviewSeatItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tv;

  private LiveRoomBelraTraPreviewSeatItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomBelraTraPreviewSeatItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomBelraTraPreviewSeatItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens separately so the returned root
    // is always the item's own view.
    View root = inflater.inflate(R.layout.live_room_high_chat_preview_seat_item, parent, false);
    if (attachToParent) {
      // Passing true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomBelraTraPreviewSeatItemBinding bind(@NonNull View rootView) {
    // Only one view is needed, so no labelled block is used; a missing tv is reported right away.
    TextView tv = ViewBindings.findChildViewById(rootView, R.id.tv);
    if (tv == null) {
      // getResourceName gives a readable name such as package:id/tv for the exception text.
      String missingId = rootView.getResources().getResourceName(R.id.tv);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new LiveRoomBelraTraPreviewSeatItemBinding((ConstraintLayout) rootView, tv);
  }
}
