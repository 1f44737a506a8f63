/*
 * Gives typed access to the root, a CardView and three ImageViews of the room_floating_window_view
 * layout. Inflating goes through bind, which finds the four children by id in the order cvCover,
 * ivCover, ivExitRoom, ivLiveHostAnim. It then either builds the object through the private
 * constructor or throws, naming the first one absent.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

public final class RoomFloatingWindowViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvCover;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivExitRoom;

  @NonNull
  public final ImageView ivLiveHostAnim;

  @NonNull
  public static RoomFloatingWindowViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomFloatingWindowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached by addView only when asked; parent may be null
    // only while attachToParent is false, since addView is called on it.
    View root = inflater.inflate(R.layout.room_floating_window_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private RoomFloatingWindowViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvCover, @NonNull ImageView ivCover, @NonNull ImageView ivExitRoom,
      @NonNull ImageView ivLiveHostAnim) {
    this.rootView = rootView;
    this.cvCover = cvCover;
    this.ivCover = ivCover;
    this.ivExitRoom = ivExitRoom;
    this.ivLiveHostAnim = ivLiveHostAnim;
  }

  @NonNull
  public static RoomFloatingWindowViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null; the break leaves id at that view's id
    // for the error message.
    missingId: {
      id = R.id.cvCover;
      CardView cvCover = ViewBindings.findChildViewById(rootView, id);
      if (cvCover == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivExitRoom;
      ImageView ivExitRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivExitRoom == null) {
        break missingId;
      }

      id = R.id.ivLiveHostAnim;
      ImageView ivLiveHostAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveHostAnim == null) {
        break missingId;
      }

      // Reached only when all four lookups returned a view; a root that is not a ConstraintLayout
      // throws ClassCastException at this cast.
      return new RoomFloatingWindowViewBinding((ConstraintLayout) rootView, cvCover, ivCover,
          ivExitRoom, ivLiveHostAnim);
    }
    // With ivExitRoom absent, for instance, the exception message ends in id/ivExitRoom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
