/*
 * Binds R.layout.view_live_video_high_chat_layout_6, a GridLayout with six FrameLayout cells: a
 * host container plus seat containers 1 to 5. inflate builds the tree detached, adds it to the
 * parent when requested, and calls bind on the inflated root. bind looks up the six IDs in a fixed
 * order and stores them in final fields. If any lookup returns null, no binding is made, and a
 * NullPointerException reports the resource name of the first ID not found.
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

/**
 * Each field is set once in the constructor; callers use these containers directly instead of
 * calling findViewById again.
 */
public final class ViewLiveVideoBelraTraLayout6Binding implements ViewBinding {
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

  @NonNull
  public final FrameLayout seatContainer4;

  @NonNull
  public final FrameLayout seatContainer5;

  /**
   * Private; the only caller is bind, after all six views have been found.
   */
  private ViewLiveVideoBelraTraLayout6Binding(@NonNull GridLayout rootView,
      @NonNull FrameLayout hostContainer, @NonNull FrameLayout seatContainer1,
      @NonNull FrameLayout seatContainer2, @NonNull FrameLayout seatContainer3,
      @NonNull FrameLayout seatContainer4, @NonNull FrameLayout seatContainer5) {
    this.rootView = rootView;
    this.hostContainer = hostContainer;
    this.seatContainer1 = seatContainer1;
    this.seatContainer2 = seatContainer2;
    this.seatContainer3 = seatContainer3;
    this.seatContainer4 = seatContainer4;
    this.seatContainer5 = seatContainer5;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveVideoBelraTraLayout6Binding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root that the caller must add to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveVideoBelraTraLayout6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachment happens below through addView when
    // attachToParent is true, and the inflated GridLayout is what gets bound.
    View root = inflater.inflate(R.layout.view_live_video_high_chat_layout_6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveVideoBelraTraLayout6Binding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id on the ID that was just searched for. For example, if seats 1 to 3
    // exist but seatContainer4 does not, id equals R.id.seatContainer4, seatContainer5 is never
    // searched for, and the exception text names seat 4.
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

      id = R.id.seatContainer4;
      FrameLayout seatContainer4 = ViewBindings.findChildViewById(rootView, id);
      if (seatContainer4 == null) {
        break missingId;
      }

      id = R.id.seatContainer5;
      FrameLayout seatContainer5 = ViewBindings.findChildViewById(rootView, id);
      if (seatContainer5 == null) {
        break missingId;
      }

      // Requires the layout's root to be a GridLayout; any other root type raises
      // ClassCastException here.
      return new ViewLiveVideoBelraTraLayout6Binding((GridLayout) rootView, hostContainer,
          seatContainer1, seatContainer2, seatContainer3, seatContainer4, seatContainer5);
    }
    // getResourceName turns the numeric ID into its readable resource name, so the error shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
