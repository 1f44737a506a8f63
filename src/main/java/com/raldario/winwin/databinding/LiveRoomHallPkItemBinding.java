/*
 * Binds a list item with a ConstraintLayout root and fifteen child views: eight ImageViews, four
 * TextViews, two plain Views and one RoomPkContributionProgressView. inflate creates the tree and
 * passes it to bind, which resolves the children in declaration order and constructs the binding
 * only if every one is present. The first missing child ends bind with a NullPointerException
 * naming its resource ID, so any ID removed from the layout must also be removed from this class.
 * Nothing is configured here; the fields only give callers direct, typed access to these views.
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
import com.raldario.winwin.ui.room.pk.view.RoomPkContributionProgressView;

/** Binding for live_room_hall_pk_item, written like the generated ones. */
public final class LiveRoomHallPkItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, while the child views are public final fields
   * set once in the constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBlue;

  @NonNull
  public final ImageView ivBlue1;

  @NonNull
  public final ImageView ivBlue2;

  @NonNull
  public final ImageView ivBlue3;

  @NonNull
  public final ImageView ivRed;

  @NonNull
  public final ImageView ivRed1;

  @NonNull
  public final ImageView ivRed2;

  @NonNull
  public final ImageView ivRed3;

  /**
   * Typed as the app's own RoomPkContributionProgressView, so the layout must declare that view
   * class under this ID or the assignment in bind fails.
   */
  @NonNull
  public final RoomPkContributionProgressView pkProgressView;

  @NonNull
  public final TextView tvBlueHostName;

  @NonNull
  public final TextView tvBlueHot;

  @NonNull
  public final TextView tvRedHostName;

  @NonNull
  public final TextView tvRedHot;

  /**
   * vBlue and vRed are kept as plain View, so callers get only the View API on them unless they
   * cast.
   */
  @NonNull
  public final View vBlue;

  @NonNull
  public final View vRed;

  /**
   * Private, so every instance passes through bind, where each of the fifteen arguments has been
   * checked for null.
   */
  private LiveRoomHallPkItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBlue, @NonNull ImageView ivBlue1, @NonNull ImageView ivBlue2, @NonNull ImageView ivBlue3, @NonNull ImageView ivRed, @NonNull ImageView ivRed1, @NonNull ImageView ivRed2, @NonNull ImageView ivRed3, @NonNull RoomPkContributionProgressView pkProgressView, @NonNull TextView tvBlueHostName, @NonNull TextView tvBlueHot, @NonNull TextView tvRedHostName, @NonNull TextView tvRedHot, @NonNull View vBlue, @NonNull View vRed) {
    this.rootView = rootView;
    this.ivBlue = ivBlue;
    this.ivBlue1 = ivBlue1;
    this.ivBlue2 = ivBlue2;
    this.ivBlue3 = ivBlue3;
    this.ivRed = ivRed;
    this.ivRed1 = ivRed1;
    this.ivRed2 = ivRed2;
    this.ivRed3 = ivRed3;
    this.pkProgressView = pkProgressView;
    this.tvBlueHostName = tvBlueHostName;
    this.tvBlueHot = tvBlueHot;
    this.tvRedHostName = tvRedHostName;
    this.tvRedHot = tvRedHot;
    this.vBlue = vBlue;
    this.vRed = vRed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomHallPkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomHallPkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; bind gets the item root itself, and attaching happens below
    // only when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.live_room_hall_pk_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomHallPkItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById is generic and its result is cast to the declared type on assignment, so
      // a view of the wrong class under this ID throws ClassCastException rather than breaking to
      // the error path.
      id = R.id.ivBlue;
      ImageView ivBlue = ViewBindings.findChildViewById(rootView, id);
      if (ivBlue == null) {
        break missingId;
      }

      id = R.id.ivBlue1;
      ImageView ivBlue1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBlue1 == null) {
        break missingId;
      }

      id = R.id.ivBlue2;
      ImageView ivBlue2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBlue2 == null) {
        break missingId;
      }

      id = R.id.ivBlue3;
      ImageView ivBlue3 = ViewBindings.findChildViewById(rootView, id);
      if (ivBlue3 == null) {
        break missingId;
      }

      id = R.id.ivRed;
      ImageView ivRed = ViewBindings.findChildViewById(rootView, id);
      if (ivRed == null) {
        break missingId;
      }

      id = R.id.ivRed1;
      ImageView ivRed1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRed1 == null) {
        break missingId;
      }

      id = R.id.ivRed2;
      ImageView ivRed2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRed2 == null) {
        break missingId;
      }

      id = R.id.ivRed3;
      ImageView ivRed3 = ViewBindings.findChildViewById(rootView, id);
      if (ivRed3 == null) {
        break missingId;
      }

      // The custom progress view is found the same way as the stock views; a null result breaks
      // out with id set to R.id.pkProgressView.
      id = R.id.pkProgressView;
      RoomPkContributionProgressView pkProgressView = ViewBindings.findChildViewById(rootView, id);
      if (pkProgressView == null) {
        break missingId;
      }

      id = R.id.tvBlueHostName;
      TextView tvBlueHostName = ViewBindings.findChildViewById(rootView, id);
      if (tvBlueHostName == null) {
        break missingId;
      }

      id = R.id.tvBlueHot;
      TextView tvBlueHot = ViewBindings.findChildViewById(rootView, id);
      if (tvBlueHot == null) {
        break missingId;
      }

      id = R.id.tvRedHostName;
      TextView tvRedHostName = ViewBindings.findChildViewById(rootView, id);
      if (tvRedHostName == null) {
        break missingId;
      }

      id = R.id.tvRedHot;
      TextView tvRedHot = ViewBindings.findChildViewById(rootView, id);
      if (tvRedHot == null) {
        break missingId;
      }

      // Example: if all thirteen earlier lookups succeed and no view carries vBlue, id is left at
      // R.id.vBlue and the exception text ends with id/vBlue.
      id = R.id.vBlue;
      View vBlue = ViewBindings.findChildViewById(rootView, id);
      if (vBlue == null) {
        break missingId;
      }

      id = R.id.vRed;
      View vRed = ViewBindings.findChildViewById(rootView, id);
      if (vRed == null) {
        break missingId;
      }

      // The root is cast only after all fifteen children are found, so a wrong root type shows up
      // as a ClassCastException, not the missing-view error.
      return new LiveRoomHallPkItemBinding((ConstraintLayout) rootView, ivBlue, ivBlue1, ivBlue2, ivBlue3, ivRed, ivRed1, ivRed2, ivRed3, pkProgressView, tvBlueHostName, tvBlueHot, tvRedHostName, tvRedHot, vBlue, vRed);
    }
    // Only the first missing ID is reported; after fixing it, bind may fail again on a later
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
