/*
 * Binds the public-screen container: a FrameLayout root holding a TopHideRecyclerView for the
 * message list and a BLTextView for new-message notices. inflate creates the tree and calls bind,
 * which finds both children by id before constructing the binding. A missing child throws with the
 * resource name of the first one not found.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.raldario.winwin.R;
import com.raldario.winwin.widgit.rv.TopHideRecyclerView;

public final class LiveRoomPublicScreenViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TopHideRecyclerView rvPublicScreen;

  @NonNull
  public final BLTextView tvNewMsg;

  private LiveRoomPublicScreenViewBinding(@NonNull FrameLayout rootView,
      @NonNull TopHideRecyclerView rvPublicScreen, @NonNull BLTextView tvNewMsg) {
    this.rootView = rootView;
    this.rvPublicScreen = rvPublicScreen;
    this.tvNewMsg = tvNewMsg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomPublicScreenViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomPublicScreenViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below so both paths share bind; a true flag requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.live_room_public_screen_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomPublicScreenViewBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out so its ID can be reported.
    int id;
    // rv_public_screen is searched first, then tv_new_msg. If the recycler is found but tv_new_msg
    // is not, id holds tv_new_msg when the block is left.
    missingId: {
      id = R.id.rv_public_screen;
      TopHideRecyclerView rvPublicScreen = ViewBindings.findChildViewById(rootView, id);
      if (rvPublicScreen == null) {
        break missingId;
      }

      id = R.id.tv_new_msg;
      BLTextView tvNewMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvNewMsg == null) {
        break missingId;
      }

      // Both lookups succeeded; the FrameLayout cast runs only now.
      return new LiveRoomPublicScreenViewBinding((FrameLayout) rootView, rvPublicScreen, tvNewMsg);
    }
    // Resolves the missing id to its package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
