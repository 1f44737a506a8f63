/*
 * Binds a layout with a ConstraintLayout root holding a RecyclerView and a TextView. inflate
 * creates the tree and calls bind, which finds rv and then tvTitle, returning the binding only if
 * both exist; the first one missing is named in a NullPointerException. The RecyclerView is only
 * located here, with no adapter or layout manager attached.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

/** Binding for live_room_hall_popularity_star_single_item, written like the generated ones. */
public final class LiveRoomHallPopularityStarSingleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Exposed as a bare RecyclerView; whoever uses the binding must set its adapter and layout
   * manager.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvTitle;

  private LiveRoomHallPopularityStarSingleItemBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rv, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rv = rv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomHallPopularityStarSingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomHallPopularityStarSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching; a true attachToParent then calls parent.addView on the
    // result, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.live_room_hall_popularity_star_single_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomHallPopularityStarSingleItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rv is looked up before tvTitle, so if both are missing the exception reports rv.
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A fresh binding object is made on each call; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new LiveRoomHallPopularityStarSingleItemBinding((ConstraintLayout) rootView, rv, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
