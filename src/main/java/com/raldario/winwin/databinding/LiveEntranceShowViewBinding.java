/*
 * Binds the live entrance view layout: a ConstraintLayout root with a cover ImageView, two icon
 * ImageViews, two LinearLayoutCompat containers and a name TextView. inflate builds the tree,
 * optionally adds it to the parent, and passes the root to bind. bind looks the six children up
 * one by one in a fixed order and builds the holder only when all six are found. On the first miss
 * it stops and throws a NullPointerException naming that id, so later children are never looked
 * up.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

public final class LiveEntranceShowViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLiveCover;

  @NonNull
  public final ImageView ivLiveIc;

  @NonNull
  public final ImageView ivTagIc;

  @NonNull
  public final LinearLayoutCompat llBottomBg;

  @NonNull
  public final LinearLayoutCompat llLiveCover;

  @NonNull
  public final TextView tvName;

  @NonNull
  public static LiveEntranceShowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveEntranceShowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater; the parent only supplies layout params, and the flag
    // below decides attaching.
    View root = inflater.inflate(R.layout.live_entrance_show_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private LiveEntranceShowViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLiveCover, @NonNull ImageView ivLiveIc, @NonNull ImageView ivTagIc,
      @NonNull LinearLayoutCompat llBottomBg, @NonNull LinearLayoutCompat llLiveCover,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivLiveCover = ivLiveCover;
    this.ivLiveIc = ivLiveIc;
    this.ivTagIc = ivTagIc;
    this.llBottomBg = llBottomBg;
    this.llLiveCover = llLiveCover;
    this.tvName = tvName;
  }

  @NonNull
  public static LiveEntranceShowViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id, looks up, and breaks on null; with ivLiveCover, ivLiveIc and ivTagIc
    // found but llBottomBg absent, id stays at llBottomBg and llLiveCover and tvName are skipped.
    missingId: {
      id = R.id.ivLiveCover;
      ImageView ivLiveCover = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveCover == null) {
        break missingId;
      }

      id = R.id.ivLiveIc;
      ImageView ivLiveIc = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveIc == null) {
        break missingId;
      }

      id = R.id.ivTagIc;
      ImageView ivTagIc = ViewBindings.findChildViewById(rootView, id);
      if (ivTagIc == null) {
        break missingId;
      }

      id = R.id.llBottomBg;
      LinearLayoutCompat llBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBg == null) {
        break missingId;
      }

      id = R.id.llLiveCover;
      LinearLayoutCompat llLiveCover = ViewBindings.findChildViewById(rootView, id);
      if (llLiveCover == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Argument order must match the constructor: the three ImageViews, then the two containers,
      // then the TextView.
      return new LiveEntranceShowViewBinding((ConstraintLayout) rootView, ivLiveCover, ivLiveIc,
          ivTagIc, llBottomBg, llLiveCover, tvName);
    }
    // getResourceName yields the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
