/*
 * Binds the live_room_gift_item layout: a ConstraintLayout root holding three ImageViews and two
 * TextViews. Both inflate overloads inflate without attaching, add the root to the parent only on
 * request, then call bind. bind looks up the five children in a fixed order and fails on the first
 * one missing, so every field of a returned instance is set. The references never change after
 * construction.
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

public final class LiveRoomGiftItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGiftCover;

  @NonNull
  public final ImageView ivGiftTag;

  @NonNull
  public final ImageView ivLeftGiftTag;

  @NonNull
  public final TextView tvGiftCoin;

  @NonNull
  public final TextView tvGiftName;

  private LiveRoomGiftItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGiftCover, @NonNull ImageView ivGiftTag,
      @NonNull ImageView ivLeftGiftTag, @NonNull TextView tvGiftCoin,
      @NonNull TextView tvGiftName) {
    this.rootView = rootView;
    this.ivGiftCover = ivGiftCover;
    this.ivGiftTag = ivGiftTag;
    this.ivLeftGiftTag = ivLeftGiftTag;
    this.tvGiftCoin = tvGiftCoin;
    this.tvGiftName = tvGiftName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root detached and without parent-derived LayoutParams.
   */
  @NonNull
  public static LiveRoomGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams that match that parent
    // without adding it; only the explicit addView below attaches it.
    View root = inflater.inflate(R.layout.live_room_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomGiftItemBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing required view, keeping its id for the error below.
    int id;
    missingId: {
      // Order decides the error: with both tvGiftCoin and tvGiftName missing, the message names
      // tvGiftCoin, because it is checked first.
      id = R.id.ivGiftCover;
      ImageView ivGiftCover = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftCover == null) {
        break missingId;
      }

      id = R.id.ivGiftTag;
      ImageView ivGiftTag = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftTag == null) {
        break missingId;
      }

      id = R.id.ivLeftGiftTag;
      ImageView ivLeftGiftTag = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftGiftTag == null) {
        break missingId;
      }

      id = R.id.tvGiftCoin;
      TextView tvGiftCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCoin == null) {
        break missingId;
      }

      id = R.id.tvGiftName;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a root that is not a ConstraintLayout raises
      // ClassCastException rather than the missing-view error.
      return new LiveRoomGiftItemBinding((ConstraintLayout) rootView, ivGiftCover, ivGiftTag,
          ivLeftGiftTag, tvGiftCoin, tvGiftName);
    }
    // The message carries the package-qualified name, for example
    // com.raldario.winwin:id/ivGiftTag, so a layout edit that drops a view shows up by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
