/*
 * Holds typed references to the ten child views of the live_hall_room_item_view layout, whose root
 * is a MaterialCardView. Either inflate overload inflates that layout and passes the root to bind,
 * and bind can also wrap a root inflated elsewhere. bind looks up each child by ID in a fixed
 * order. On the first one not found it throws with that ID's resource name, so an instance only
 * exists with every field set. The fields are public and final, so callers read the views directly
 * after binding.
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
import com.raldario.winwin.ui.live.hall.pk.view.LiveListItemPkView;
import com.raldario.winwin.ui.room.belratra.battle.view.LiveRoomHiChatBattleListItemView;
import com.raldario.winwin.widgit.AvatarStackNewView;

public final class LiveHallRoomItemViewBinding implements ViewBinding {
  /**
   * Private, and exposed through getRoot, which returns it typed as the card rather than as a
   * plain View.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Bound from the ID avatar_stack_view, so searching the layout for the field's camel-case
   * spelling finds nothing.
   */
  @NonNull
  public final AvatarStackNewView avatarStackView;

  @NonNull
  public final LiveRoomHiChatBattleListItemView hiChatBattleView;

  @NonNull
  public final ImageView ivCountryFlag;

  @NonNull
  public final ImageView ivGoldBag;

  @NonNull
  public final ImageView ivLiveCover;

  @NonNull
  public final ImageView ivRoomLocked;

  @NonNull
  public final ImageView liveTag;

  @NonNull
  public final LiveListItemPkView pkView;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvName;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view.
   */
  private LiveHallRoomItemViewBinding(@NonNull MaterialCardView rootView,
      @NonNull AvatarStackNewView avatarStackView,
      @NonNull LiveRoomHiChatBattleListItemView hiChatBattleView,
      @NonNull ImageView ivCountryFlag, @NonNull ImageView ivGoldBag, @NonNull ImageView ivLiveCover,
      @NonNull ImageView ivRoomLocked, @NonNull ImageView liveTag,
      @NonNull LiveListItemPkView pkView, @NonNull TextView tvHot, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.avatarStackView = avatarStackView;
    this.hiChatBattleView = hiChatBattleView;
    this.ivCountryFlag = ivCountryFlag;
    this.ivGoldBag = ivGoldBag;
    this.ivLiveCover = ivLiveCover;
    this.ivRoomLocked = ivRoomLocked;
    this.liveTag = liveTag;
    this.pkView = pkView;
    this.tvHot = tvHot;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveHallRoomItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root gets no layout params from a parent and
    // is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveHallRoomItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root. attachToRoot stays false,
    // so the view is added only below and only once. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.live_hall_room_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveHallRoomItemViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out to the error below with its ID.
    int id;
    // Each step writes its ID into id before searching. After a break, id names the first missing
    // view, and the views after it are never checked.
    missingId: {
      id = R.id.avatar_stack_view;
      AvatarStackNewView avatarStackView = ViewBindings.findChildViewById(rootView, id);
      if (avatarStackView == null) {
        break missingId;
      }

      id = R.id.hiChatBattleView;
      LiveRoomHiChatBattleListItemView hiChatBattleView = ViewBindings.findChildViewById(rootView, id);
      if (hiChatBattleView == null) {
        break missingId;
      }

      id = R.id.ivCountryFlag;
      ImageView ivCountryFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryFlag == null) {
        break missingId;
      }

      id = R.id.ivGoldBag;
      ImageView ivGoldBag = ViewBindings.findChildViewById(rootView, id);
      if (ivGoldBag == null) {
        break missingId;
      }

      id = R.id.ivLiveCover;
      ImageView ivLiveCover = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveCover == null) {
        break missingId;
      }

      id = R.id.ivRoomLocked;
      ImageView ivRoomLocked = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomLocked == null) {
        break missingId;
      }

      id = R.id.liveTag;
      ImageView liveTag = ViewBindings.findChildViewById(rootView, id);
      if (liveTag == null) {
        break missingId;
      }

      id = R.id.pkView;
      LiveListItemPkView pkView = ViewBindings.findChildViewById(rootView, id);
      if (pkView == null) {
        break missingId;
      }

      id = R.id.tvHot;
      TextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a MaterialCardView. Any other root type throws
      // ClassCastException here.
      return new LiveHallRoomItemViewBinding((MaterialCardView) rootView, avatarStackView,
          hiChatBattleView, ivCountryFlag, ivGoldBag, ivLiveCover, ivRoomLocked, liveTag, pkView,
          tvHot, tvName);
    }
    // getResourceName returns the package:type/entry form. If tvHot were missing, the message
    // would end in the app package followed by :id/tvHot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
