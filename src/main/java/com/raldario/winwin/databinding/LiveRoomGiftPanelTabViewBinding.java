/*
 * Binds live_room_gift_panel_tab_view, a root ConstraintLayout holding one ImageView and one
 * TextView. inflate builds the layout and passes its root to bind. bind looks up the ImageView
 * first, then the TextView, and builds the instance only when both exist. A missing view raises a
 * NullPointerException naming its id.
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

public final class LiveRoomGiftPanelTabViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTabDrawBadge;

  @NonNull
  public final TextView tvGiftTabName;

  private LiveRoomGiftPanelTabViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTabDrawBadge, @NonNull TextView tvGiftTabName) {
    this.rootView = rootView;
    this.ivTabDrawBadge = ivTabDrawBadge;
    this.tvGiftTabName = tvGiftTabName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomGiftPanelTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created without a parent, so it has no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomGiftPanelTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives matching layout params, while bind
    // still receives the tab layout's root.
    View root = inflater.inflate(R.layout.live_room_gift_panel_tab_view, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomGiftPanelTabViewBinding bind(@NonNull View rootView) {
    int id;
    // If both views are missing, only ivTabDrawBadge is reported, because it is checked first.
    missingId: {
      id = R.id.ivTabDrawBadge;
      ImageView ivTabDrawBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivTabDrawBadge == null) {
        break missingId;
      }

      id = R.id.tvGiftTabName;
      TextView tvGiftTabName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftTabName == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new LiveRoomGiftPanelTabViewBinding((ConstraintLayout) rootView, ivTabDrawBadge, tvGiftTabName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
