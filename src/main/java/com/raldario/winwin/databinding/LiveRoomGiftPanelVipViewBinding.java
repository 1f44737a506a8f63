/*
 * Binds live_room_gift_panel_vip_view: a root ConstraintLayout and a single ImageView. inflate
 * builds the layout and passes its root to bind. bind requires that ImageView and throws a
 * NullPointerException with its resource name when it is absent.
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

public final class LiveRoomGiftPanelVipViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  private LiveRoomGiftPanelVipViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg) {
    this.rootView = rootView;
    this.ivBg = ivBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomGiftPanelVipViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Used when the view will be placed later: there is no parent, so no container layout params
    // are created.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomGiftPanelVipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used for layout params only; adding it to the parent is a
    // separate step so that bind receives the layout's own root.
    View root = inflater.inflate(R.layout.live_room_gift_panel_vip_view, parent, false);
    // A null parent with attachToParent true ends in an exception at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomGiftPanelVipViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout for this cast to succeed.
      return new LiveRoomGiftPanelVipViewBinding((ConstraintLayout) rootView, ivBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
