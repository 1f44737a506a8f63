/*
 * Gives typed access to a GridLayout inflated from R.layout.view_live_video_high_chat_layout_4_1
 * and its four FrameLayout cells: one host container and three numbered seat containers. inflate
 * builds the tree, adds it to a parent if asked, and hands the tree's root to bind. bind searches
 * for the IDs in the order host, seat 1, seat 2, seat 3. It constructs the binding only when all
 * four are present; otherwise it throws a NullPointerException carrying the resource name of the
 * first missing ID.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

public final class ViewLiveVideoBelraTraLayout41Binding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final FrameLayout hostContainer;

  @NonNull
  public final FrameLayout seatContainer1;

  @NonNull
  public final FrameLayout seatContainer2;

  @NonNull
  public final FrameLayout seatContainer3;

  /**
   * Private, so every instance comes from bind and all five references are non-null.
   */
  private ViewLiveVideoBelraTraLayout41Binding(@NonNull GridLayout rootView,
      @NonNull FrameLayout hostContainer, @NonNull FrameLayout seatContainer1,
      @NonNull FrameLayout seatContainer2, @NonNull FrameLayout seatContainer3) {
    this.rootView = rootView;
    this.hostContainer = hostContainer;
    this.seatContainer1 = seatContainer1;
    this.seatContainer2 = seatContainer2;
    this.seatContainer3 = seatContainer3;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveVideoBelraTraLayout41Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params come from a container, and the caller must attach the
    // returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveVideoBelraTraLayout41Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so inflate returns the GridLayout itself. The flag below
    // alone decides whether parent.addView runs.
    View root = inflater.inflate(R.layout.view_live_video_high_chat_layout_4_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveVideoBelraTraLayout41Binding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing cell. For example, if seatContainer2 is absent, id is
    // R.id.seatContainer2 when the block exits, and seatContainer3 is never searched for.
    missingId: {
      id = R.id.hostContainer;
      FrameLayout hostContainer = ViewBindings.findChildViewById(rootView, id);
      if (hostContainer == null) {
        break missingId;
      }

      id = R.id.seatContainer1;
      FrameLayout seatContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (seatContainer1 == null) {
        break missingId;
      }

      id = R.id.seatContainer2;
      FrameLayout seatContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (seatContainer2 == null) {
        break missingId;
      }

      id = R.id.seatContainer3;
      FrameLayout seatContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (seatContainer3 == null) {
        break missingId;
      }

      // The root must be a GridLayout or this cast throws ClassCastException.
      return new ViewLiveVideoBelraTraLayout41Binding((GridLayout) rootView, hostContainer,
          seatContainer1, seatContainer2, seatContainer3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
