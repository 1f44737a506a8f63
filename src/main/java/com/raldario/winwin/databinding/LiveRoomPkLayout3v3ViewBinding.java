/*
 * Binds the live_room_pk_layout_3v3_view layout to typed references: a GridLayout root that holds
 * one host FrameLayout and five seat FrameLayouts. Both inflate overloads end in bind, and bind
 * can also be given a root that is already inflated. bind looks up every container by id before
 * the private constructor stores them, so a binding exists only when all six were found. Its
 * references are final and never change afterwards.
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

public final class LiveRoomPkLayout3v3ViewBinding implements ViewBinding {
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
   * Only bind calls this, after every lookup has succeeded.
   */
  private LiveRoomPkLayout3v3ViewBinding(@NonNull GridLayout rootView,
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
  public static LiveRoomPkLayout3v3ViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent from which to build layout params for the
    // root, and the returned view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomPkLayout3v3ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false so that the inflater returns the layout root itself rather
    // than the parent. Passing parent still lets the inflater derive the root's layout params from
    // it.
    View root = inflater.inflate(R.layout.live_room_pk_layout_3v3_view, parent, false);
    if (attachToParent) {
      // Attaching happens by hand here; attachToParent true with a null parent ends in a
      // NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomPkLayout3v3ViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The block is left either by the return at its end or by a break, so the code after it runs
    // only on failure. Lookups run in a fixed order: hostContainer, then seats 1 to 5.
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

      // The cast throws ClassCastException when the root view is not a GridLayout, even if all six
      // children were found.
      return new LiveRoomPkLayout3v3ViewBinding((GridLayout) rootView, hostContainer,
          seatContainer1, seatContainer2, seatContainer3, seatContainer4, seatContainer5);
    }
    // Only a break reaches this point, so id holds the id being looked up when the lookup failed.
    // For example, if seatContainer3 is absent, hostContainer and seats 1 and 2 were already
    // found, id is R.id.seatContainer3, the message names that resource, and seats 4 and 5 are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
