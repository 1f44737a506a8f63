/*
 * Binds the hot tab layout: a DslTabLayout and a ViewPager2 inside a LinearLayoutCompat root.
 * inflate hands the inflated root to bind. bind looks up the tab layout first and then the pager,
 * and returns a holder only if both exist.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.raldario.winwin.R;

public final class LiveRoomHallHotFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final DslTabLayout dslTab;

  @NonNull
  public final ViewPager2 vp;

  private LiveRoomHallHotFragmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull DslTabLayout dslTab, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.dslTab = dslTab;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomHallHotFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomHallHotFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the root layout params suited to that parent. The
    // root joins the parent only through the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.live_room_hall_hot_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomHallHotFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. A break reports dslTab if it is missing, or vp if only the
    // pager is missing.
    missingId: {
      id = R.id.dslTab;
      DslTabLayout dslTab = ViewBindings.findChildViewById(rootView, id);
      if (dslTab == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat or the cast throws ClassCastException.
      return new LiveRoomHallHotFragmentBinding((LinearLayoutCompat) rootView, dslTab, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
