/*
 * Inflates or wraps a GridLayout whose children include one host FrameLayout and eight numbered
 * seat FrameLayouts, and exposes each as a final public field. Both inflate overloads end in bind,
 * which finds every child by ID below the given root, casts the root to GridLayout and passes all
 * ten views to the private constructor. The fields are final and set only there, so a binding
 * keeps the views it was built from. Calling bind again on the same root yields a second binding
 * over the same views.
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
 * View binding for layout file view_live_video_high_chat_layout_9_zoom_in.xml.
 */
public final class ViewLiveVideoBelraTraLayout9ZoomInBinding implements ViewBinding {
  /**
   * The view passed to bind, already cast to GridLayout; getRoot returns it, so the whole layout
   * is added or removed through this one reference.
   */
  @NonNull
  private final GridLayout rootView;

  /**
   * Never null once constructed: bind throws before reaching the constructor if this view or any
   * of the eight seat containers below is absent.
   */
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

  @NonNull
  public final FrameLayout seatContainer6;

  @NonNull
  public final FrameLayout seatContainer7;

  @NonNull
  public final FrameLayout seatContainer8;

  private ViewLiveVideoBelraTraLayout9ZoomInBinding(@NonNull GridLayout rootView,
      @NonNull FrameLayout hostContainer, @NonNull FrameLayout seatContainer1,
      @NonNull FrameLayout seatContainer2, @NonNull FrameLayout seatContainer3,
      @NonNull FrameLayout seatContainer4, @NonNull FrameLayout seatContainer5,
      @NonNull FrameLayout seatContainer6, @NonNull FrameLayout seatContainer7,
      @NonNull FrameLayout seatContainer8) {
    this.rootView = rootView;
    this.hostContainer = hostContainer;
    this.seatContainer1 = seatContainer1;
    this.seatContainer2 = seatContainer2;
    this.seatContainer3 = seatContainer3;
    this.seatContainer4 = seatContainer4;
    this.seatContainer5 = seatContainer5;
    this.seatContainer6 = seatContainer6;
    this.seatContainer7 = seatContainer7;
    this.seatContainer8 = seatContainer8;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveVideoBelraTraLayout9ZoomInBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater does not turn the root element's layout_ attributes into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveVideoBelraTraLayout9ZoomInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root.
    // False keeps the inflater from attaching it, so attaching happens at most once, below.
    View root = inflater.inflate(R.layout.view_live_video_high_chat_layout_9_zoom_in, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveVideoBelraTraLayout9ZoomInBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any break inside this block skips the return and lands on the error path with id still set
    // to the ID that failed. If seatContainer2 and seatContainer6 were both absent, the search
    // stops at seatContainer2 and only that name is reported.
    missingId: {
      id = R.id.hostContainer;
      // The result is cast by this assignment, so a view with this ID but of another class fails
      // here with ClassCastException rather than the missing-view error.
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

      id = R.id.seatContainer6;
      FrameLayout seatContainer6 = ViewBindings.findChildViewById(rootView, id);
      if (seatContainer6 == null) {
        break missingId;
      }

      id = R.id.seatContainer7;
      FrameLayout seatContainer7 = ViewBindings.findChildViewById(rootView, id);
      if (seatContainer7 == null) {
        break missingId;
      }

      id = R.id.seatContainer8;
      FrameLayout seatContainer8 = ViewBindings.findChildViewById(rootView, id);
      if (seatContainer8 == null) {
        break missingId;
      }

      // All nine lookups succeeded; the cast throws ClassCastException if the root itself is not a
      // GridLayout.
      return new ViewLiveVideoBelraTraLayout9ZoomInBinding((GridLayout) rootView, hostContainer,
          seatContainer1, seatContainer2, seatContainer3, seatContainer4, seatContainer5,
          seatContainer6, seatContainer7, seatContainer8);
    }
    // Turns the numeric ID into its resource name, such as com.raldario.winwin:id/seatContainer3, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
