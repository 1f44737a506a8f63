/*
 * Binds the live_room_revenue_share_show_dialog_fragment layout to typed fields for its
 * LinearLayoutCompat root and the two text views tvDesc and tvRate. inflate creates the tree and
 * hands it to bind. bind resolves both children once and throws if either is absent, so a
 * constructed instance always holds non-null views.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

public final class LiveRoomRevenueShareShowDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public static LiveRoomRevenueShareShowDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomRevenueShareShowDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies the parent's layout params to the root.
    // If attachToParent is true and parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.live_room_revenue_share_show_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomRevenueShareShowDialogFragmentBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvRate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      return new LiveRoomRevenueShareShowDialogFragmentBinding((LinearLayoutCompat) rootView,
          tvDesc, tvRate);
    }
    // id still holds the ID that failed, because each step assigns it just before its lookup.
    // getResourceName turns it into a readable package:type/entry string; if only tvRate is
    // missing, the string ends in id/tvRate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private LiveRoomRevenueShareShowDialogFragmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView tvDesc, @NonNull TextView tvRate) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvRate = tvRate;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
