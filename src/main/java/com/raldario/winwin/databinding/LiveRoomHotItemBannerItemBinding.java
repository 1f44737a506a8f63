/*
 * Wraps the live_room_hot_item_banner_item layout, whose root is itself a LiveHallRoomItemView, so
 * bind needs no child lookups and only casts the view it is given.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldario.winwin.R;
import com.raldario.winwin.ui.live.widgit.LiveHallRoomItemView;

public final class LiveRoomHotItemBannerItemBinding implements ViewBinding {
  @NonNull
  private final LiveHallRoomItemView rootView;

  @NonNull
  public final LiveHallRoomItemView listItem;

  private LiveRoomHotItemBannerItemBinding(@NonNull LiveHallRoomItemView rootView,
      @NonNull LiveHallRoomItemView listItem) {
    this.rootView = rootView;
    this.listItem = listItem;
  }

  @Override
  @NonNull
  public LiveHallRoomItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomHotItemBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomHotItemBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_room_hot_item_banner_item, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomHotItemBannerItemBinding bind(@NonNull View rootView) {
    // Rejects a null root up front; without this check the cast below would accept null and the
    // binding would hold null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // listItem and rootView end up as the same object; the cast throws ClassCastException if a
    // view of another type is passed.
    LiveHallRoomItemView listItem = (LiveHallRoomItemView) rootView;
    return new LiveRoomHotItemBannerItemBinding((LiveHallRoomItemView) rootView, listItem);
  }
}
