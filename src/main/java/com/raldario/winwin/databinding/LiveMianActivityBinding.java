/*
 * Binds the live_mian_activity layout: a ConstraintLayout root holding a DslTabLayout, two
 * ImageViews and a ViewPager2. The inflate overloads inflate that layout and hand its root to
 * bind. bind finds the four children in order and builds the binding only when all are present.
 * Otherwise it throws with the first missing ID's resource name.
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
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.raldario.winwin.R;

public final class LiveMianActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DslTabLayout dslTab;

  @NonNull
  public final ImageView ivDailyCheckInTip;

  @NonNull
  public final ImageView ivGame;

  @NonNull
  public final ViewPager2 vp;

  /**
   * Private; bind is the only caller and passes the views it has just found.
   */
  private LiveMianActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull DslTabLayout dslTab, @NonNull ImageView ivDailyCheckInTip,
      @NonNull ImageView ivGame, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.dslTab = dslTab;
    this.ivDailyCheckInTip = ivDailyCheckInTip;
    this.ivGame = ivGame;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveMianActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveMianActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is left to addView when attachToParent is
    // true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.live_mian_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveMianActivityBinding bind(@NonNull View rootView) {
    // A missing child breaks out to the error below with its ID.
    int id;
    // The order is dslTab, ivDailyCheckInTip, ivGame, vp. The error names the earliest of these
    // that is missing, even if later ones are missing too.
    missingId: {
      id = R.id.dslTab;
      DslTabLayout dslTab = ViewBindings.findChildViewById(rootView, id);
      if (dslTab == null) {
        break missingId;
      }

      id = R.id.ivDailyCheckInTip;
      ImageView ivDailyCheckInTip = ViewBindings.findChildViewById(rootView, id);
      if (ivDailyCheckInTip == null) {
        break missingId;
      }

      id = R.id.ivGame;
      ImageView ivGame = ViewBindings.findChildViewById(rootView, id);
      if (ivGame == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new LiveMianActivityBinding((ConstraintLayout) rootView, dslTab, ivDailyCheckInTip,
          ivGame, vp);
    }
    // The message uses the package:id/entry form; for example, a missing pager gives a name ending
    // in :id/vp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
