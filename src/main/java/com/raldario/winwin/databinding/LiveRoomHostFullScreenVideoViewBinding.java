/*
 * Binds the live_room_host_full_screen_video_view layout: two SurfaceViews, hostSurfaceView and
 * roomVideoOther, plus a FrameLayout pkTeamShow, under a ConstraintLayout root. inflate produces
 * the tree and bind resolves the three children in order. bind returns a holder with every field
 * set, or throws naming the first child it could not find.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

public final class LiveRoomHostFullScreenVideoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * hostSurfaceView and roomVideoOther share the SurfaceView type but have separate ids, so each
   * lookup finds its own view.
   */
  @NonNull
  public final SurfaceView hostSurfaceView;

  @NonNull
  public final FrameLayout pkTeamShow;

  @NonNull
  public final SurfaceView roomVideoOther;

  private LiveRoomHostFullScreenVideoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SurfaceView hostSurfaceView, @NonNull FrameLayout pkTeamShow,
      @NonNull SurfaceView roomVideoOther) {
    this.rootView = rootView;
    this.hostSurfaceView = hostSurfaceView;
    this.pkTeamShow = pkTeamShow;
    this.roomVideoOther = roomVideoOther;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomHostFullScreenVideoViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomHostFullScreenVideoViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater hands back this layout's root; attachment is handled by the
    // check below.
    View root = inflater.inflate(R.layout.live_room_host_full_screen_video_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomHostFullScreenVideoViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Search order is hostSurfaceView, pkTeamShow, roomVideoOther. For example, if pkTeamShow is
    // missing, id becomes R.id.pkTeamShow, the block exits, and roomVideoOther is never looked up.
    missingId: {
      id = R.id.hostSurfaceView;
      SurfaceView hostSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (hostSurfaceView == null) {
        break missingId;
      }

      id = R.id.pkTeamShow;
      FrameLayout pkTeamShow = ViewBindings.findChildViewById(rootView, id);
      if (pkTeamShow == null) {
        break missingId;
      }

      id = R.id.roomVideoOther;
      SurfaceView roomVideoOther = ViewBindings.findChildViewById(rootView, id);
      if (roomVideoOther == null) {
        break missingId;
      }

      // Runs only after all three views are found; the root must be a ConstraintLayout for this
      // cast.
      return new LiveRoomHostFullScreenVideoViewBinding((ConstraintLayout) rootView, hostSurfaceView,
          pkTeamShow, roomVideoOther);
    }
    // The resource name of the failing id goes into the exception message instead of the bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
