/*
 * Binds the points guide layout, a FrameLayout root with a single tip TextView. inflate creates
 * the tree and bind finds the TextView, then casts the root. Either a missing tvGuideTip or a
 * non-FrameLayout root makes binding fail.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

public final class PointsGuideViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvGuideTip;

  @NonNull
  public static PointsGuideViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is attached only through addView, and only when attachToParent is true, which then
   * needs a non-null parent.
   */
  @NonNull
  public static PointsGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.points_guide_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private PointsGuideViewBinding(@NonNull FrameLayout rootView, @NonNull TextView tvGuideTip) {
    this.rootView = rootView;
    this.tvGuideTip = tvGuideTip;
  }

  @NonNull
  public static PointsGuideViewBinding bind(@NonNull View rootView) {
    int id;
    // If tvGuideTip is absent, id still holds R.id.tvGuideTip, and getResourceName puts its full
    // name in the thrown NullPointerException.
    missingId: {
      id = R.id.tvGuideTip;
      TextView tvGuideTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTip == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a FrameLayout.
      return new PointsGuideViewBinding((FrameLayout) rootView, tvGuideTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
