/*
 * Binds the seat show layout, whose single required child is a SurfaceView, and exposes it with
 * the ConstraintLayout root. inflate creates the view tree and delegates to bind, which either
 * returns a complete binding or throws with the missing view's id.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

public final class LiveRoomPkMaiBitSeatShowViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SurfaceView surfaceView;

  private LiveRoomPkMaiBitSeatShowViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SurfaceView surfaceView) {
    this.rootView = rootView;
    this.surfaceView = surfaceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomPkMaiBitSeatShowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomPkMaiBitSeatShowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so that the view passed to bind is always the inflated
    // root, not the parent.
    View root = inflater.inflate(R.layout.live_room_pk_mai_bit_seat_show_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomPkMaiBitSeatShowViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // With one lookup, the only id the message can report is R.id.surfaceView.
      id = R.id.surfaceView;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when the surface
      // view was found.
      return new LiveRoomPkMaiBitSeatShowViewBinding((ConstraintLayout) rootView, surfaceView);
    }
    // Resolves the failed id to its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
