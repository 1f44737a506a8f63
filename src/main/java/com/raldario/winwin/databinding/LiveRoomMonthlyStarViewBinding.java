/*
 * Binds the monthly-star layout, a ConstraintLayout with an ImageView ivBg and a TextView tvRank,
 * to typed fields. Both inflate overloads end in bind, which looks up the two children in order.
 * It throws a NullPointerException naming the first one missing.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

public final class LiveRoomMonthlyStarViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public static LiveRoomMonthlyStarViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching give a standalone view whose layout params are left to
    // whoever adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomMonthlyStarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument here is false regardless of the caller's choice, so the returned View is
    // always the layout root. The branch below attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.live_room_monthly_star_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private LiveRoomMonthlyStarViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBg, @NonNull TextView tvRank) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvRank = tvRank;
  }

  @NonNull
  public static LiveRoomMonthlyStarViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tvRank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      // The constructor is private, so bind is the only way to obtain an instance, and it gets
      // here only once both views are found.
      return new LiveRoomMonthlyStarViewBinding((ConstraintLayout) rootView, ivBg, tvRank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
