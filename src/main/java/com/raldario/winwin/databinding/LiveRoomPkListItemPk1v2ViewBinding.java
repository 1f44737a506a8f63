/*
 * Binds the live_room_pk_list_item_pk_1v2_view layout: a ConstraintLayout root holding two
 * blue-named BLImageViews and one red-named BLImageView, a plain ImageView, and a blue-named and a
 * red-named BLFrameLayout. The inflate overloads inflate the layout and hand the root to bind;
 * bind can also be called directly on a root that already exists. bind resolves all six children
 * before the private constructor runs, so no field of a built binding is ever null. The references
 * are final and fixed once bound.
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

public final class LiveRoomPkListItemPk1v2ViewBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLImageView ivBlue1;

  @NonNull
  public final BLImageView ivBlue2;

  @NonNull
  public final ImageView ivPk;

  /**
   * Only one red image exists here, against ivBlue1 and ivBlue2 on the blue side.
   */
  @NonNull
  public final BLImageView ivRed;

  @NonNull
  public final BLFrameLayout vBlue;

  @NonNull
  public final BLFrameLayout vRed;

  /**
   * Called only from bind, after every child lookup has succeeded.
   */
  private LiveRoomPkListItemPk1v2ViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLImageView ivBlue1, @NonNull BLImageView ivBlue2, @NonNull ImageView ivPk,
      @NonNull BLImageView ivRed, @NonNull BLFrameLayout vBlue, @NonNull BLFrameLayout vRed) {
    this.rootView = rootView;
    this.ivBlue1 = ivBlue1;
    this.ivBlue2 = ivBlue2;
    this.ivPk = ivPk;
    this.ivRed = ivRed;
    this.vBlue = vBlue;
    this.vRed = vRed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomPkListItemPk1v2ViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-derived layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomPkListItemPk1v2ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root. The parent is passed
    // only so that the root's layout params are built from it.
    View root = inflater.inflate(R.layout.live_room_pk_list_item_pk_1v2_view, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomPkListItemPk1v2ViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Children are looked up as ivBlue1, ivBlue2, iv_pk, ivRed, vBlue, vRed. The first one missing
    // breaks out, and the later ones are skipped.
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

      id = R.id.iv_pk;
      ImageView ivPk = ViewBindings.findChildViewById(rootView, id);
      if (ivPk == null) {
        break missingId;
      }

      id = R.id.ivRed;
      BLImageView ivRed = ViewBindings.findChildViewById(rootView, id);
      if (ivRed == null) {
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

      // ClassCastException results if the root view is not a ConstraintLayout.
      return new LiveRoomPkListItemPk1v2ViewBinding((ConstraintLayout) rootView, ivBlue1, ivBlue2,
          ivPk, ivRed, vBlue, vRed);
    }
    // Reached only by a break, with id holding the id that failed. For example, if ivRed is
    // absent, id is R.id.ivRed, the message names it, and vBlue and vRed are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
