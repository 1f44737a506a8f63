/*
 * Binds R.layout.view_live_video_high_chat_layout_9, whose GridLayout root holds nine FrameLayout
 * cells: one host container and eight seat containers numbered 1 to 8. Both inflate overloads
 * create the tree detached, optionally add it to a parent, and pass the inflated root to bind.
 * bind checks the nine IDs strictly in order (host first, then seats 1 through 8) and returns a
 * binding only when every one is found. Otherwise it throws a NullPointerException carrying the
 * first missing ID's resource name.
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
 * The container fields are final and non-null once bind returns, so code holding a binding can use
 * any cell without further lookups.
 */
public final class ViewLiveVideoBelraTraLayout9Binding implements ViewBinding {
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

  @NonNull
  public final FrameLayout seatContainer6;

  @NonNull
  public final FrameLayout seatContainer7;

  @NonNull
  public final FrameLayout seatContainer8;

  /**
   * Private, so the only way to get an instance is through bind, which passes all nine containers
   * only after each lookup has succeeded.
   */
  private ViewLiveVideoBelraTraLayout9Binding(@NonNull GridLayout rootView,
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
  public static ViewLiveVideoBelraTraLayout9Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving placement of the returned root to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveVideoBelraTraLayout9Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument means inflate returns the new GridLayout rather than parent. parent, when
    // given, only shapes the layout params. The explicit addView below then attaches the root only
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.view_live_video_high_chat_layout_9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveVideoBelraTraLayout9Binding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives every lookup one shared exit for failure. id always holds the ID
    // last searched for, so if seats 1 to 6 are found but seatContainer7 is not, the block exits
    // with id equal to R.id.seatContainer7, and seatContainer8 is never searched for.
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

      // The root is cast to GridLayout; a layout whose root has another type makes this throw
      // ClassCastException.
      return new ViewLiveVideoBelraTraLayout9Binding((GridLayout) rootView, hostContainer,
          seatContainer1, seatContainer2, seatContainer3, seatContainer4, seatContainer5,
          seatContainer6, seatContainer7, seatContainer8);
    }
    // Reached only after a break, so id here is always the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
