/*
 * Binds the live_room_pk_list_item_pk_3v3_view layout: a ConstraintLayout root with three
 * blue-named and three red-named BLImageViews, a plain ImageView, and a blue-named and a red-named
 * BLFrameLayout. Callers get a binding from either inflate overload, which inflates the layout and
 * then calls bind, or by calling bind on an existing root. bind runs nine lookups in a fixed order
 * and builds the binding only if none of them returns null. All nine child references, and the
 * root, are final and non-null once the binding exists.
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

import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLImageView;
import com.raldario.winwin.R;

public final class LiveRoomPkListItemPk3v3ViewBinding implements ViewBinding {
  /**
   * Private; getRoot hands it out typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ivBlue1 to ivBlue3 and ivRed1 to ivRed3 give three images per side.
   */
  @NonNull
  public final BLImageView ivBlue1;

  @NonNull
  public final BLImageView ivBlue2;

  @NonNull
  public final BLImageView ivBlue3;

  @NonNull
  public final ImageView ivPk;

  @NonNull
  public final BLImageView ivRed1;

  @NonNull
  public final BLImageView ivRed2;

  @NonNull
  public final BLImageView ivRed3;

  @NonNull
  public final BLFrameLayout vBlue;

  @NonNull
  public final BLFrameLayout vRed;

  /**
   * Only bind calls this, after all nine children have been found.
   */
  private LiveRoomPkListItemPk3v3ViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLImageView ivBlue1, @NonNull BLImageView ivBlue2, @NonNull BLImageView ivBlue3,
      @NonNull ImageView ivPk, @NonNull BLImageView ivRed1, @NonNull BLImageView ivRed2,
      @NonNull BLImageView ivRed3, @NonNull BLFrameLayout vBlue, @NonNull BLFrameLayout vRed) {
    this.rootView = rootView;
    this.ivBlue1 = ivBlue1;
    this.ivBlue2 = ivBlue2;
    this.ivBlue3 = ivBlue3;
    this.ivPk = ivPk;
    this.ivRed1 = ivRed1;
    this.ivRed2 = ivRed2;
    this.ivRed3 = ivRed3;
    this.vBlue = vBlue;
    this.vRed = vRed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomPkListItemPk3v3ViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no parent-derived layout params are applied and the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomPkListItemPk3v3ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root. A non-null parent still supplies
    // the root's layout params.
    View root = inflater.inflate(R.layout.live_room_pk_list_item_pk_3v3_view, parent, false);
    if (attachToParent) {
      // This call throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomPkListItemPk3v3ViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The order is all three blue images, then iv_pk, then all three red images, then vBlue and
    // vRed. A single missing view ends the search at that point.
    missingId: {
      id = R.id.ivBlue1;
      BLImageView ivBlue1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBlue1 == null) {
        break missingId;
      }

      id = R.id.ivBlue2;
      BLImageView ivBlue2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBlue2 == null) {
        break missingId;
      }

      id = R.id.ivBlue3;
      BLImageView ivBlue3 = ViewBindings.findChildViewById(rootView, id);
      if (ivBlue3 == null) {
        break missingId;
      }

      id = R.id.iv_pk;
      ImageView ivPk = ViewBindings.findChildViewById(rootView, id);
      if (ivPk == null) {
        break missingId;
      }

      id = R.id.ivRed1;
      BLImageView ivRed1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRed1 == null) {
        break missingId;
      }

      id = R.id.ivRed2;
      BLImageView ivRed2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRed2 == null) {
        break missingId;
      }

      id = R.id.ivRed3;
      BLImageView ivRed3 = ViewBindings.findChildViewById(rootView, id);
      if (ivRed3 == null) {
        break missingId;
      }

      id = R.id.vBlue;
      BLFrameLayout vBlue = ViewBindings.findChildViewById(rootView, id);
      if (vBlue == null) {
        break missingId;
      }

      id = R.id.vRed;
      BLFrameLayout vRed = ViewBindings.findChildViewById(rootView, id);
      if (vRed == null) {
        break missingId;
      }

      // If the root view is not a ConstraintLayout, this cast throws ClassCastException even
      // though all nine children matched.
      return new LiveRoomPkListItemPk3v3ViewBinding((ConstraintLayout) rootView, ivBlue1, ivBlue2,
          ivBlue3, ivPk, ivRed1, ivRed2, ivRed3, vBlue, vRed);
    }
    // id is whichever id failed last. For example, if ivRed1 is absent, ivBlue1 to ivBlue3 and
    // iv_pk were found, id is R.id.ivRed1, the message names it, and the remaining four lookups
    // never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
