/*
 * Connects a prize-item layout to typed references for its five child views (two images and three
 * text views) under a LinearLayoutCompat root. Callers either inflate the layout through one of
 * the two inflate overloads or hand an existing view to bind. Both paths end in bind, which looks
 * up every child by id and fails fast if any is absent. The resulting object holds only final
 * references, so it reflects the view tree as it was at bind time.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;
import com.raldario.winwin.R;

public final class LiveRoomLuckGiftJackPotPrizeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final BLImageView ivAvatar;

  @NonNull
  public final ImageView ivSelf;

  @NonNull
  public final BLTextView tvCoin;

  @NonNull
  public final TextView tvNikeName;

  @NonNull
  public final TextView tvTop;

  @NonNull
  public static LiveRoomLuckGiftJackPotPrizeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomLuckGiftJackPotPrizeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach fixed at false even when the caller asked to attach. Passing parent
    // still lets the inflater build matching layout params. The addView below then does the
    // attaching, so root is the layout's own root view rather than the parent.
    View root = inflater.inflate(R.layout.live_room_luck_gift_jack_pot_prize_item, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  private LiveRoomLuckGiftJackPotPrizeItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull BLImageView ivAvatar, @NonNull ImageView ivSelf, @NonNull BLTextView tvCoin,
      @NonNull TextView tvNikeName, @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivSelf = ivSelf;
    this.tvCoin = tvCoin;
    this.tvNikeName = tvNikeName;
    this.tvTop = tvTop;
  }

  @NonNull
  public static LiveRoomLuckGiftJackPotPrizeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below; reaching the
    // return means every view was found.
    missingId: {
      id = R.id.ivAvatar;
      BLImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // Checks run in a fixed order, so the first absent view is the one reported. If ivAvatar
      // exists but ivSelf does not, id holds R.id.ivSelf at the break and the message names that
      // id.
      id = R.id.ivSelf;
      ImageView ivSelf = ViewBindings.findChildViewById(rootView, id);
      if (ivSelf == null) {
        break missingId;
      }

      id = R.id.tvCoin;
      BLTextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tvNikeName;
      TextView tvNikeName = ViewBindings.findChildViewById(rootView, id);
      if (tvNikeName == null) {
        break missingId;
      }

      id = R.id.tvTop;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayoutCompat. If bind is given a view of
      // another type, it throws ClassCastException here, after all child lookups have succeeded.
      return new LiveRoomLuckGiftJackPotPrizeItemBinding((LinearLayoutCompat) rootView, ivAvatar,
          ivSelf, tvCoin, tvNikeName, tvTop);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
