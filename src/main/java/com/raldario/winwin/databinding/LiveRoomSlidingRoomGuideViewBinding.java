/*
 * Turns the sliding-room guide layout into typed fields: two images, the arrow and the finger,
 * under a ConstraintLayout root. inflate builds the view tree from the layout resource and passes
 * the root to bind. bind finds each image by id. It throws if either is absent, so a constructed
 * binding has both fields set.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

public final class LiveRoomSlidingRoomGuideViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivFinger;

  @NonNull
  public static LiveRoomSlidingRoomGuideViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, so no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomSlidingRoomGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params and attached manually; attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.live_room_sliding_room_guide_view, parent, false);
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

  private LiveRoomSlidingRoomGuideViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivFinger) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivFinger = ivFinger;
  }

  @NonNull
  public static LiveRoomSlidingRoomGuideViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception can name the missing one.
    int id;
    // ivArrow is searched first, so if both images are missing, the exception names ivArrow and
    // ivFinger is never looked up.
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivFinger;
      ImageView ivFinger = ViewBindings.findChildViewById(rootView, id);
      if (ivFinger == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other type throws ClassCastException.
      return new LiveRoomSlidingRoomGuideViewBinding((ConstraintLayout) rootView, ivArrow,
          ivFinger);
    }
    // Only reachable by a break; the failing id becomes its resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
