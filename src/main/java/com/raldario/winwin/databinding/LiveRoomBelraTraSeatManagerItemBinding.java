/*
 * Binds the live_room_high_chat_seat_manager_item layout, giving typed access to two ImageViews,
 * ivIc and ivLock, and the TextView tvName under a ConstraintLayout root. inflate produces the
 * root and passes it to bind. bind looks the three views up in a fixed order and creates the
 * holder only if all three exist; otherwise it throws naming the first view not found.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

public final class LiveRoomBelraTraSeatManagerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIc;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final TextView tvName;

  private LiveRoomBelraTraSeatManagerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIc, @NonNull ImageView ivLock, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivIc = ivIc;
    this.ivLock = ivLock;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomBelraTraSeatManagerItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomBelraTraSeatManagerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the returned view is the item root, attached below
    // only on request.
    View root = inflater.inflate(R.layout.live_room_high_chat_seat_manager_item, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomBelraTraSeatManagerItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup leaves the block through break with id set to the view that failed. For
    // example, if ivLock is absent, id is R.id.ivLock and tvName is never searched.
    missingId: {
      id = R.id.ivIc;
      ImageView ivIc = ViewBindings.findChildViewById(rootView, id);
      if (ivIc == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root must be a ConstraintLayout, or the
      // cast throws.
      return new LiveRoomBelraTraSeatManagerItemBinding((ConstraintLayout) rootView, ivIc, ivLock,
          tvName);
    }
    // Converts the failing id to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
