/*
 * Binds the live_room_player_list_fragment layout: a LinearLayoutCompat root holding
 * llExternalRoomTip, a DslTabLayout named tab and a ViewPager2 named vp. Inflation goes through
 * bind, which requires all three children and throws on the first one absent, so a returned
 * binding has no null fields.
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

public final class LiveRoomPlayerListFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llExternalRoomTip;

  @NonNull
  public final DslTabLayout tab;

  @NonNull
  public final ViewPager2 vp;

  private LiveRoomPlayerListFragmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llExternalRoomTip, @NonNull DslTabLayout tab,
      @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.llExternalRoomTip = llExternalRoomTip;
    this.tab = tab;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomPlayerListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomPlayerListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater, so bind gets the LinearLayoutCompat root; when
    // attachToParent is true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.live_room_player_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomPlayerListFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order is llExternalRoomTip, tab, vp; id always holds the ID of the lookup that just ran, so
    // the exception names the first absent view, e.g. tab when llExternalRoomTip exists but tab
    // does not.
    missingId: {
      id = R.id.llExternalRoomTip;
      LinearLayoutCompat llExternalRoomTip = ViewBindings.findChildViewById(rootView, id);
      if (llExternalRoomTip == null) {
        break missingId;
      }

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

      // Throws ClassCastException if the root is not a LinearLayoutCompat.
      return new LiveRoomPlayerListFragmentBinding((LinearLayoutCompat) rootView,
          llExternalRoomTip, tab, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
