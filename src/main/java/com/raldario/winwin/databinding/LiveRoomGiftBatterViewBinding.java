/*
 * Inflates the live_room_gift_batter_view layout, or takes one already inflated, and holds typed
 * references to its ConstraintLayout root and eight child views. Both inflate overloads end in
 * bind. bind looks up every child by id and creates the instance only when all of them are found,
 * so each public field is non-null on any instance that exists. A missing child stops binding with
 * a NullPointerException naming its resource. A root of another type fails the cast in bind.
 * Instances keep no other state and never re-query the view tree after construction.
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

public final class LiveRoomGiftBatterViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Separate from rootView even though both are ConstraintLayouts; it is looked up by R.id.bg
   * among the root's children.
   */
  @NonNull
  public final ConstraintLayout bg;

  @NonNull
  public final TextView ivSendGiftDesc;

  @NonNull
  public final ImageView ivSendGiftIc;

  @NonNull
  public final ImageView ivSendGiftUserAvatar;

  @NonNull
  public final TextView ivSendGiftUserName;

  @NonNull
  public final TextView tvLuckGiftWin;

  @NonNull
  public final TextView tvSendGiftNum;

  @NonNull
  public final ImageView vSendGiftUserBg;

  /**
   * Private, so instances come only from bind, after every reference has been checked for null.
   */
  private LiveRoomGiftBatterViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bg, @NonNull TextView ivSendGiftDesc,
      @NonNull ImageView ivSendGiftIc, @NonNull ImageView ivSendGiftUserAvatar,
      @NonNull TextView ivSendGiftUserName, @NonNull TextView tvLuckGiftWin,
      @NonNull TextView tvSendGiftNum, @NonNull ImageView vSendGiftUserBg) {
    this.rootView = rootView;
    this.bg = bg;
    this.ivSendGiftDesc = ivSendGiftDesc;
    this.ivSendGiftIc = ivSendGiftIc;
    this.ivSendGiftUserAvatar = ivSendGiftUserAvatar;
    this.ivSendGiftUserName = ivSendGiftUserName;
    this.tvLuckGiftWin = tvLuckGiftWin;
    this.tvSendGiftNum = tvSendGiftNum;
    this.vSendGiftUserBg = vSendGiftUserBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build LayoutParams from, so layout_ attributes on
   * the layout's root element are not applied and the root stays detached.
   */
  @NonNull
  public static LiveRoomGiftBatterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomGiftBatterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout's own root rather than the
    // parent, which bind needs; parent still supplies LayoutParams, and attaching happens through
    // addView below.
    View root = inflater.inflate(R.layout.live_room_gift_batter_view, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomGiftBatterViewBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing required view, keeping its id for the error below.
    int id;
    missingId: {
      // Lookups run in this order and the first failure wins, so a layout lacking both bg and
      // tvSendGiftNum reports bg.
      id = R.id.bg;
      ConstraintLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.ivSendGiftDesc;
      TextView ivSendGiftDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivSendGiftDesc == null) {
        break missingId;
      }

      id = R.id.ivSendGiftIc;
      ImageView ivSendGiftIc = ViewBindings.findChildViewById(rootView, id);
      if (ivSendGiftIc == null) {
        break missingId;
      }

      id = R.id.ivSendGiftUserAvatar;
      ImageView ivSendGiftUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivSendGiftUserAvatar == null) {
        break missingId;
      }

      id = R.id.ivSendGiftUserName;
      TextView ivSendGiftUserName = ViewBindings.findChildViewById(rootView, id);
      if (ivSendGiftUserName == null) {
        break missingId;
      }

      id = R.id.tvLuckGiftWin;
      TextView tvLuckGiftWin = ViewBindings.findChildViewById(rootView, id);
      if (tvLuckGiftWin == null) {
        break missingId;
      }

      id = R.id.tvSendGiftNum;
      TextView tvSendGiftNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSendGiftNum == null) {
        break missingId;
      }

      id = R.id.vSendGiftUserBg;
      ImageView vSendGiftUserBg = ViewBindings.findChildViewById(rootView, id);
      if (vSendGiftUserBg == null) {
        break missingId;
      }

      // The cast is the last check: if every child is found but the root is not a
      // ConstraintLayout, a ClassCastException is thrown instead of the NullPointerException
      // below.
      return new LiveRoomGiftBatterViewBinding((ConstraintLayout) rootView, bg, ivSendGiftDesc,
          ivSendGiftIc, ivSendGiftUserAvatar, ivSendGiftUserName, tvLuckGiftWin, tvSendGiftNum,
          vSendGiftUserBg);
    }
    // getResourceName returns the package-qualified name, for example
    // com.raldario.winwin:id/tvLuckGiftWin, so the message identifies the view by name rather than
    // by a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
