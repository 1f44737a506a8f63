/*
 * Wraps R.layout.view_live_video_high_chat_layout_4_2, a GridLayout root holding one host
 * FrameLayout and three seat FrameLayouts, in an object with a field for each. Both inflate
 * overloads create the tree detached and then pass it to bind, adding it to the parent first only
 * when attachToParent is true. bind resolves the four IDs one after another and returns a binding
 * only if none is missing. The first gap it meets becomes a NullPointerException naming that ID.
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

public final class ViewLiveVideoBelraTraLayout42Binding implements ViewBinding {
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
   * Reachable only through bind, which guarantees each argument was found.
   */
  private ViewLiveVideoBelraTraLayout42Binding(@NonNull GridLayout rootView,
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
  public static ViewLiveVideoBelraTraLayout42Binding inflate(@NonNull LayoutInflater inflater) {
    // The tree is created with no parent and no attachment, for callers that place the root
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveVideoBelraTraLayout42Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated GridLayout as the returned view, so bind always receives
    // the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.view_live_video_high_chat_layout_4_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveVideoBelraTraLayout42Binding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after a break, it identifies the failed view.
    // For example, a missing hostContainer stops the search at once and the message names
    // R.id.hostContainer.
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

      // Throws ClassCastException if the layout's root is not a GridLayout.
      return new ViewLiveVideoBelraTraLayout42Binding((GridLayout) rootView, hostContainer,
          seatContainer1, seatContainer2, seatContainer3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
