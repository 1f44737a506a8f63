/*
 * Gives typed access to the five children of the live_room_hall_star_live_item layout, whose root
 * is a MaterialCardView. Both inflate overloads end in bind, which resolves the children by id one
 * after another. It either returns a binding holding all of them or throws for the first id it
 * cannot find.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.raldario.winwin.R;

public final class LiveRoomHallStarLiveItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivCountry;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivTagIcon;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvTitle;

  private LiveRoomHallStarLiveItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView ivCountry, @NonNull ImageView ivCover, @NonNull ImageView ivTagIcon,
      @NonNull TextView tvHot, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCountry = ivCountry;
    this.ivCover = ivCover;
    this.ivTagIcon = ivTagIcon;
    this.tvHot = tvHot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomHallStarLiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomHallStarLiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view the layout root, which is
    // what bind expects, while still letting parent supply layout params.
    View root = inflater.inflate(R.layout.live_room_hall_star_live_item, parent, false);
    // Only reached with attachToParent true, which then requires parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomHallStarLiveItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // If ivCountry is missing, id still holds R.id.ivCountry when the block is left, and that
      // value is what the exception reports.
      id = R.id.ivCountry;
      ImageView ivCountry = ViewBindings.findChildViewById(rootView, id);
      if (ivCountry == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivTagIcon;
      ImageView ivTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTagIcon == null) {
        break missingId;
      }

      id = R.id.tvHot;
      TextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Succeeds only when the layout's root view is a MaterialCardView; otherwise a
      // ClassCastException is thrown.
      return new LiveRoomHallStarLiveItemBinding((MaterialCardView) rootView, ivCountry, ivCover,
          ivTagIcon, tvHot, tvTitle);
    }
    // Reached only by a break from the block above, so id is the first required child that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
