/*
 * Wraps the live_room_revenue_share_set_dialog_fragment layout in typed, non-null references to
 * its LinearLayoutCompat root and four child views. A caller gets an instance in one of two ways:
 * inflate builds the view tree and passes it to bind, or the caller runs bind on a tree that is
 * already inflated. bind resolves every child once, up front, so after construction all public
 * fields are set and nothing is looked up again. The class holds no other state.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.raldario.winwin.R;

public final class LiveRoomRevenueShareSetDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivIncrease;

  @NonNull
  public final ImageView ivReduce;

  @NonNull
  public final BLTextView tvRevenueShareRate;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public static LiveRoomRevenueShareSetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomRevenueShareSetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params for
    // the root from it; attaching happens separately below. When attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.live_room_revenue_share_set_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomRevenueShareSetDialogFragmentBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out with its ID.
    int id;
    // Lookups run in field order, and the first missing view stops the search, so only that one is
    // reported. For example, with ivReduce and tvSave both absent, the message names ivReduce and
    // tvSave is never checked.
    missingId: {
      id = R.id.ivIncrease;
      ImageView ivIncrease = ViewBindings.findChildViewById(rootView, id);
      if (ivIncrease == null) {
        break missingId;
      }

      id = R.id.ivReduce;
      ImageView ivReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivReduce == null) {
        break missingId;
      }

      id = R.id.tvRevenueShareRate;
      BLTextView tvRevenueShareRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRevenueShareRate == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayoutCompat. Any other root type
      // throws ClassCastException here rather than the missing-view exception.
      return new LiveRoomRevenueShareSetDialogFragmentBinding((LinearLayoutCompat) rootView,
          ivIncrease, ivReduce, tvRevenueShareRate, tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private LiveRoomRevenueShareSetDialogFragmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivIncrease, @NonNull ImageView ivReduce,
      @NonNull BLTextView tvRevenueShareRate, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.ivIncrease = ivIncrease;
    this.ivReduce = ivReduce;
    this.tvRevenueShareRate = tvRevenueShareRate;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
