/*
 * Binds a description page layout: a ConstraintLayout with a header FrameLayout, a back ImageView,
 * a line View and a fragment container. inflate loads the layout and passes its root to bind,
 * which finds the four children by ID and returns them with the root in one holder. bind throws a
 * NullPointerException that names the first missing ID, so every field of a returned binding is
 * set.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

public final class LiveRoomPkCountDescriptionFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fcWebView;

  @NonNull
  public final FrameLayout flHead;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View vLine;

  private LiveRoomPkCountDescriptionFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fcWebView, @NonNull FrameLayout flHead,
      @NonNull ImageView ivBack, @NonNull View vLine) {
    this.rootView = rootView;
    this.fcWebView = fcWebView;
    this.flHead = flHead;
    this.ivBack = ivBack;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomPkCountDescriptionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomPkCountDescriptionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, because addView below is called on it.
    View root = inflater.inflate(R.layout.live_room_pk_count_description_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomPkCountDescriptionFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order fc_webView, fl_head, iv_back, v_line, and the first one not found
    // is the one named in the error.
    missingId: {
      id = R.id.fc_webView;
      FragmentContainerView fcWebView = ViewBindings.findChildViewById(rootView, id);
      if (fcWebView == null) {
        break missingId;
      }

      id = R.id.fl_head;
      FrameLayout flHead = ViewBindings.findChildViewById(rootView, id);
      if (flHead == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Throws a ClassCastException if the layout's root is not a ConstraintLayout.
      return new LiveRoomPkCountDescriptionFragmentBinding((ConstraintLayout) rootView, fcWebView,
          flHead, ivBack, vLine);
    }
    // getResourceName returns the entry in package:type/entry form, so a missing v_line is
    // reported by that name rather than by its integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
