/*
 * Binds the online-user list layout, a LinearLayoutCompat root holding another LinearLayoutCompat,
 * a RecyclerView and a SmartRefreshLayout, to typed fields. The inflate overloads create the view
 * tree and pass it to bind, which resolves the three children in order. The first absent id stops
 * the lookups and is reported by resource name in a NullPointerException.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.raldario.winwin.R;

public final class LiveRoomOnlineUserListFragmentBinding implements ViewBinding {
  /**
   * Same type as llExternalRoomTip. getRoot returns this outer layout, while llExternalRoomTip is
   * a child located by id.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llExternalRoomTip;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public static LiveRoomOnlineUserListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomOnlineUserListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the returned root is never the parent. Requesting
    // attachment with a null parent throws there.
    View root = inflater.inflate(R.layout.live_room_online_user_list_fragment, parent, false);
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

  private LiveRoomOnlineUserListFragmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llExternalRoomTip, @NonNull RecyclerView rv,
      @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.llExternalRoomTip = llExternalRoomTip;
    this.rv = rv;
    this.srl = srl;
  }

  @NonNull
  public static LiveRoomOnlineUserListFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.llExternalRoomTip;
      LinearLayoutCompat llExternalRoomTip = ViewBindings.findChildViewById(rootView, id);
      if (llExternalRoomTip == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // srl is checked last, so the message names srl only when llExternalRoomTip and rv were both
      // found.
      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      // The root cast succeeds only for a LinearLayoutCompat view; any other root type throws
      // ClassCastException.
      return new LiveRoomOnlineUserListFragmentBinding((LinearLayoutCompat) rootView,
          llExternalRoomTip, rv, srl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
