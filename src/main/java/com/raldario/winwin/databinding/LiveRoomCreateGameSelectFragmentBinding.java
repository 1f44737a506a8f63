/*
 * Binds the ImageView and RecyclerView of the live_room_create_game_select_fragment layout, whose
 * root is a LinearLayout. inflate builds the tree and forwards its root to bind. bind finds
 * iv_folding and then rcv among the root's descendants and returns a binding only when both exist;
 * otherwise it throws naming the first id not found.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

public final class LiveRoomCreateGameSelectFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFolding;

  @NonNull
  public final RecyclerView rcv;

  private LiveRoomCreateGameSelectFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFolding, @NonNull RecyclerView rcv) {
    this.rootView = rootView;
    this.ivFolding = ivFolding;
    this.rcv = rcv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomCreateGameSelectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomCreateGameSelectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_room_create_game_select_fragment, parent, false);
    // Adding manually after inflating with attach off keeps the inflated value the layout's own
    // root rather than the parent, which is what bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomCreateGameSelectFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_folding;
      ImageView ivFolding = ViewBindings.findChildViewById(rootView, id);
      if (ivFolding == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      return new LiveRoomCreateGameSelectFragmentBinding((LinearLayout) rootView, ivFolding, rcv);
    }
    // If iv_folding is present but rcv is not, id is R.id.rcv at the break and the message ends
    // with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
