/*
 * Binds the live_room_gift_fragment layout, whose LinearLayoutCompat root holds a FrameLayout
 * header container and a BottomHideRecyclerView. Each inflate overload inflates without attaching,
 * optionally adds the root to the given parent, and passes it to bind. bind returns an instance
 * only after both children are found, so neither field is ever null.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;
import com.raldario.winwin.widgit.rv.BottomHideRecyclerView;

public final class LiveRoomGiftFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final BottomHideRecyclerView rvGift;

  private LiveRoomGiftFragmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout headerContainer, @NonNull BottomHideRecyclerView rvGift) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.rvGift = rvGift;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomGiftFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomGiftFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using attachToRoot false keeps the returned view as the layout root that bind casts; parent
    // only supplies LayoutParams, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.live_room_gift_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomGiftFragmentBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing required view, keeping its id for the error below.
    int id;
    missingId: {
      // headerContainer is checked before rvGift, so when both are missing the error names
      // headerContainer.
      id = R.id.headerContainer;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.rvGift;
      BottomHideRecyclerView rvGift = ViewBindings.findChildViewById(rootView, id);
      if (rvGift == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayoutCompat, even though both
      // children were found.
      return new LiveRoomGiftFragmentBinding((LinearLayoutCompat) rootView, headerContainer,
          rvGift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
