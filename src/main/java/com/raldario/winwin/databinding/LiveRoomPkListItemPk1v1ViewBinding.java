/*
 * Binds the live_room_pk_list_item_pk_1v1_view layout: a LinearLayout root with two BLImageView
 * children, one plain ImageView and two BLLinearLayout children. Callers inflate through either
 * inflate overload, or pass an existing root to bind; both paths go through bind. bind checks
 * every child in a fixed order and builds the binding only when all five are present, so each
 * public field is non-null for the life of the object.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLLinearLayout;
import com.raldario.winwin.R;

public final class LiveRoomPkListItemPk1v1ViewBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, already typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLImageView icPkBlue;

  @NonNull
  public final BLImageView icPkRed;

  @NonNull
  public final ImageView ivPk;

  @NonNull
  public final BLLinearLayout llBlue;

  @NonNull
  public final BLLinearLayout llRed;

  /**
   * Reached only from bind, once all five lookups have returned non-null views.
   */
  private LiveRoomPkListItemPk1v1ViewBinding(@NonNull LinearLayout rootView,
      @NonNull BLImageView icPkBlue, @NonNull BLImageView icPkRed, @NonNull ImageView ivPk,
      @NonNull BLLinearLayout llBlue, @NonNull BLLinearLayout llRed) {
    this.rootView = rootView;
    this.icPkBlue = icPkBlue;
    this.icPkRed = icPkRed;
    this.ivPk = ivPk;
    this.llBlue = llBlue;
    this.llRed = llRed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomPkListItemPk1v1ViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomPkListItemPk1v1ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the inflater returns the layout root rather than parent. The
    // parent, when given, still supplies layout params for the root.
    View root = inflater.inflate(R.layout.live_room_pk_list_item_pk_1v1_view, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomPkListItemPk1v1ViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookup order is ic_pkBlue, ic_pkRed, iv_pk, ll_blue, ll_red. The return at the end of the
    // block is the only way past it that avoids the throw below.
    missingId: {
      id = R.id.ic_pkBlue;
      BLImageView icPkBlue = ViewBindings.findChildViewById(rootView, id);
      if (icPkBlue == null) {
        break missingId;
      }

      id = R.id.ic_pkRed;
      BLImageView icPkRed = ViewBindings.findChildViewById(rootView, id);
      if (icPkRed == null) {
        break missingId;
      }

      id = R.id.iv_pk;
      ImageView ivPk = ViewBindings.findChildViewById(rootView, id);
      if (ivPk == null) {
        break missingId;
      }

      id = R.id.ll_blue;
      BLLinearLayout llBlue = ViewBindings.findChildViewById(rootView, id);
      if (llBlue == null) {
        break missingId;
      }

      id = R.id.ll_red;
      BLLinearLayout llRed = ViewBindings.findChildViewById(rootView, id);
      if (llRed == null) {
        break missingId;
      }

      // If the root view is not a LinearLayout, this cast throws ClassCastException.
      return new LiveRoomPkListItemPk1v1ViewBinding((LinearLayout) rootView, icPkBlue, icPkRed,
          ivPk, llBlue, llRed);
    }
    // id is the last id assigned before the break. For example, if ll_blue is missing, the first
    // three views were found, the message names ll_blue, and ll_red is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
