/*
 * Binds the live_room_gift_panel_cherish_view layout, a LinearLayoutCompat root with one required
 * ImageView, ivJoinCherish. Inflation always passes through bind, so every instance holds a
 * non-null ivJoinCherish.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

public final class LiveRoomGiftPanelCherishViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivJoinCherish;

  private LiveRoomGiftPanelCherishViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivJoinCherish) {
    this.rootView = rootView;
    this.ivJoinCherish = ivJoinCherish;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomGiftPanelCherishViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomGiftPanelCherishViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root; attaching is left to
    // the addView step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.live_room_gift_panel_cherish_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomGiftPanelCherishViewBinding bind(@NonNull View rootView) {
    // With a single required view the check throws right away, naming it, for example
    // com.raldario.winwin:id/ivJoinCherish.
    int id = R.id.ivJoinCherish;
    ImageView ivJoinCherish = ViewBindings.findChildViewById(rootView, id);
    if (ivJoinCherish == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The view was found, but a root that is not a LinearLayoutCompat still fails here with
    // ClassCastException.
    return new LiveRoomGiftPanelCherishViewBinding((LinearLayoutCompat) rootView, ivJoinCherish);
  }
}
