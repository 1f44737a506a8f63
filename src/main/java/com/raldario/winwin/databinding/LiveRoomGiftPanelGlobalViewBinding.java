/*
 * Binds the live_room_gift_panel_global_view layout: a ConstraintLayout root with a required
 * ImageView and a required MarqueeTextView. Each inflate overload inflates without attaching, adds
 * the root to the parent only when asked, and calls bind. bind returns an instance only when both
 * children are found.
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

import com.raldario.winwin.R;
import com.raldario.winwin.widgit.MarqueeTextView;

public final class LiveRoomGiftPanelGlobalViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGlobal;

  @NonNull
  public final MarqueeTextView tvGlobalTitle;

  private LiveRoomGiftPanelGlobalViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGlobal, @NonNull MarqueeTextView tvGlobalTitle) {
    this.rootView = rootView;
    this.ivGlobal = ivGlobal;
    this.tvGlobalTitle = tvGlobalTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Detached and with no parent LayoutParams; the caller must add the root itself.
   */
  @NonNull
  public static LiveRoomGiftPanelGlobalViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomGiftPanelGlobalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root that bind casts; parent
    // contributes only LayoutParams here.
    View root = inflater.inflate(R.layout.live_room_gift_panel_global_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomGiftPanelGlobalViewBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing required view, keeping its id for the error below.
    int id;
    missingId: {
      // ivGlobal is checked first, so if both views are missing the error names ivGlobal.
      id = R.id.ivGlobal;
      ImageView ivGlobal = ViewBindings.findChildViewById(rootView, id);
      if (ivGlobal == null) {
        break missingId;
      }

      id = R.id.tvGlobalTitle;
      MarqueeTextView tvGlobalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGlobalTitle == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout, after both lookups have
      // succeeded.
      return new LiveRoomGiftPanelGlobalViewBinding((ConstraintLayout) rootView, ivGlobal,
          tvGlobalTitle);
    }
    // The message gives the package-qualified name, for example
    // com.raldario.winwin:id/tvGlobalTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
