/*
 * Binds the live_room_gift_panel_guard_view layout, a ConstraintLayout root with one required
 * ImageView, ivBg. Every inflate path ends in bind, so any instance holds a non-null ivBg.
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

public final class LiveRoomGiftPanelGuardViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  private LiveRoomGiftPanelGuardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBg) {
    this.rootView = rootView;
    this.ivBg = ivBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomGiftPanelGuardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomGiftPanelGuardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout root, not the parent, reaches bind; attaching
    // happens only through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.live_room_gift_panel_guard_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomGiftPanelGuardViewBinding bind(@NonNull View rootView) {
    // With one required view, the check throws immediately and names it, for example
    // com.raldario.winwin:id/ivBg.
    int id = R.id.ivBg;
    ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
    if (ivBg == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a ConstraintLayout fails this cast with ClassCastException, even though
    // ivBg was found.
    return new LiveRoomGiftPanelGuardViewBinding((ConstraintLayout) rootView, ivBg);
  }
}
