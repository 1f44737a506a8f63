/*
 * Binds the live_room_tool_panel_dialog_fragment layout, a LinearLayoutCompat root holding two
 * RecyclerViews, rv and rvPlay. The inflate overloads inflate the layout without attaching it and
 * add it to the parent only on request. They then call bind, which requires both lists.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

/**
 * 直播间工具箱 页面
 */
public final class LiveRoomToolPanelDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvPlay;

  private LiveRoomToolPanelDialogFragmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rv, @NonNull RecyclerView rvPlay) {
    this.rootView = rootView;
    this.rv = rv;
    this.rvPlay = rvPlay;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomToolPanelDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomToolPanelDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_room_tool_panel_dialog_fragment, parent, false);
    // addView on a null parent throws, so callers passing attachToParent true must also pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomToolPanelDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rv is searched first, so if both lists are missing the exception names rv. If only rvPlay
      // is missing, id has moved on to R.id.rvPlay before the break.
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rvPlay;
      RecyclerView rvPlay = ViewBindings.findChildViewById(rootView, id);
      if (rvPlay == null) {
        break missingId;
      }

      return new LiveRoomToolPanelDialogFragmentBinding((LinearLayoutCompat) rootView, rv, rvPlay);
    }
    // Reached only through a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
