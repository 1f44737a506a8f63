/*
 * Binds the live_room_game_collection_fragment layout, whose root is a LinearLayoutCompat holding
 * one required BottomHideRecyclerView. Both inflate overloads route the tree through bind, which
 * either returns a binding with both fields set or throws naming the missing id.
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

import com.raldario.winwin.R;
import com.raldario.winwin.widgit.rv.BottomHideRecyclerView;

public final class LiveRoomGameCollectionFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final BottomHideRecyclerView rv;

  @NonNull
  public static LiveRoomGameCollectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomGameCollectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_room_game_collection_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  private LiveRoomGameCollectionFragmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull BottomHideRecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @NonNull
  public static LiveRoomGameCollectionFragmentBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block and its id is reported.
    int id;
    missingId: {
      id = R.id.rv;
      // findChildViewById searches only below the root, so an id placed on the root view itself
      // would not be found.
      BottomHideRecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // Only one lookup can fail here, so a thrown message always names the rv id.
      return new LiveRoomGameCollectionFragmentBinding((LinearLayoutCompat) rootView, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
