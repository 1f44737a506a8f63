/*
 * Turns the reward guide layout into a holder for its FrameLayout root and its tip TextView.
 * inflate builds the views, optionally adds them to a parent, then hands the root to bind; bind
 * alone can wrap an already inflated root.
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

public final class HomeRewardGuideViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvGuideTip;

  @NonNull
  public static HomeRewardGuideViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes get no LayoutParams and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRewardGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_reward_guide_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  private HomeRewardGuideViewBinding(@NonNull FrameLayout rootView, @NonNull TextView tvGuideTip) {
    this.rootView = rootView;
    this.tvGuideTip = tvGuideTip;
  }

  @NonNull
  public static HomeRewardGuideViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvGuideTip;
      TextView tvGuideTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTip == null) {
        break missingId;
      }

      // The root must be a FrameLayout, else the cast throws ClassCastException.
      return new HomeRewardGuideViewBinding((FrameLayout) rootView, tvGuideTip);
    }
    // Reached only when tvGuideTip is not found; getResourceName gives the package:type/entry name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
