/*
 * Holds typed references to the tab strip and the ViewPager2 inside the
 * live_mine_related_hall_fragment layout. Inflating and binding share one path: both inflate
 * overloads call bind, which resolves each child id in turn and either returns a holder whose
 * fields are all non-null or throws naming the first absent view. Callers keep the returned
 * instance and use getRoot as the content view.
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

public final class LiveMineRelatedHallFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final DslTabLayout tab;

  @NonNull
  public final ViewPager2 vp;

  @NonNull
  public static LiveMineRelatedHallFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveMineRelatedHallFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView by hand keeps the root detached until bind has been
    // reached; parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.live_mine_related_hall_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  private LiveMineRelatedHallFragmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull DslTabLayout tab, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.tab = tab;
    this.vp = vp;
  }

  @NonNull
  public static LiveMineRelatedHallFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Views are checked in field order, tab before vp, so if both are absent the exception names
    // tab.
    missingId: {
      id = R.id.tab;
      DslTabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Only reached once both lookups succeed; the root must be a LinearLayoutCompat for the cast
      // to pass.
      return new LiveMineRelatedHallFragmentBinding((LinearLayoutCompat) rootView, tab, vp);
    }
    // getResourceName yields the id in package:type/entry form, which becomes the tail of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
