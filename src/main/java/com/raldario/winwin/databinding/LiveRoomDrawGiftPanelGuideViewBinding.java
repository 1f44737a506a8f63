/*
 * Binds the guide overlay layout of the drawing gift panel, a ConstraintLayout root with an icon,
 * a close control and a tip text. inflate builds the tree, and bind looks up ivGuideIc, tvClose
 * and tvGuideTip in that order. It returns the binding when all three exist and otherwise throws a
 * NullPointerException naming the first absent id.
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

import com.noober.background.view.BLImageView;
import com.raldario.winwin.R;

public final class LiveRoomDrawGiftPanelGuideViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGuideIc;

  /**
   * tvClose holds a BLImageView, and bind casts the view found under R.id.tvClose to that type, so
   * a plain TextView there would fail with a ClassCastException.
   */
  @NonNull
  public final BLImageView tvClose;

  @NonNull
  public final TextView tvGuideTip;

  private LiveRoomDrawGiftPanelGuideViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGuideIc, @NonNull BLImageView tvClose, @NonNull TextView tvGuideTip) {
    this.rootView = rootView;
    this.ivGuideIc = ivGuideIc;
    this.tvClose = tvClose;
    this.tvGuideTip = tvGuideTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomDrawGiftPanelGuideViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomDrawGiftPanelGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the layout's own ConstraintLayout, which bind casts.
    // addView then attaches it if asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.live_room_draw_gift_panel_guide_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomDrawGiftPanelGuideViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivGuideIc;
      ImageView ivGuideIc = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideIc == null) {
        break missingId;
      }

      id = R.id.tvClose;
      BLImageView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvGuideTip;
      TextView tvGuideTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTip == null) {
        break missingId;
      }

      return new LiveRoomDrawGiftPanelGuideViewBinding((ConstraintLayout) rootView, ivGuideIc,
          tvClose, tvGuideTip);
    }
    // This is reached only through a break, with id naming the lookup that failed. For example, a
    // missing tvGuideTip after the other two are found gives its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
