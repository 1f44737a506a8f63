/*
 * Binds the live_room_pk_list_item_pk_2v2_view layout: a ConstraintLayout root with two blue-named
 * and two red-named BLImageViews, one plain ImageView, and a blue-named and a red-named
 * BLFrameLayout. Either inflate overload inflates the layout and passes the root to bind, which
 * also accepts a root inflated elsewhere. bind checks all seven children in a fixed order and
 * calls the private constructor only when every one is present. Every public field of a binding is
 * therefore non-null and stays the same object for its lifetime.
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

public final class LiveRoomPkListItemPk2v2ViewBinding implements ViewBinding {
  /**
   * Private; exposed through getRoot with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ivBlue1 and ivBlue2 are matched by ivRed1 and ivRed2 below, two images per side.
   */
  @NonNull
  public final BLImageView ivBlue1;

  @NonNull
  public final BLImageView ivBlue2;

  @NonNull
  public final ImageView ivPk;

  @NonNull
  public final BLImageView ivRed1;

  @NonNull
  public final BLImageView ivRed2;

  @NonNull
  public final BLFrameLayout vBlue;

  @NonNull
  public final BLFrameLayout vRed;

  /**
   * Only bind invokes this, after all seven lookups have returned views.
   */
  private LiveRoomPkListItemPk2v2ViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLImageView ivBlue1, @NonNull BLImageView ivBlue2, @NonNull ImageView ivPk,
      @NonNull BLImageView ivRed1, @NonNull BLImageView ivRed2, @NonNull BLFrameLayout vBlue,
      @NonNull BLFrameLayout vRed) {
    this.rootView = rootView;
    this.ivBlue1 = ivBlue1;
    this.ivBlue2 = ivBlue2;
    this.ivPk = ivPk;
    this.ivRed1 = ivRed1;
    this.ivRed2 = ivRed2;
    this.vBlue = vBlue;
    this.vRed = vRed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomPkListItemPk2v2ViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params derived from a parent and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomPkListItemPk2v2ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that the returned view is the layout root, while a non-null parent
    // still shapes the root's layout params.
    View root = inflater.inflate(R.layout.live_room_pk_list_item_pk_2v2_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomPkListItemPk2v2ViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups go ivBlue1, ivBlue2, iv_pk, ivRed1, ivRed2, vBlue, vRed. Only the return at the
    // block's end avoids the exception path that follows it.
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

      // The cast fails with ClassCastException when the root view is not a ConstraintLayout.
      return new LiveRoomPkListItemPk2v2ViewBinding((ConstraintLayout) rootView, ivBlue1, ivBlue2,
          ivPk, ivRed1, ivRed2, vBlue, vRed);
    }
    // id holds the last id tried. For example, if ivRed2 is missing, the four earlier views were
    // found, the message names ivRed2, and vBlue and vRed are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
