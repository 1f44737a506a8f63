/*
 * Binds the game_weekly_star_view layout, a ConstraintLayout root with a RecyclerView and a
 * TextView. inflate builds the tree and optionally attaches it, then bind looks up rvSeat first
 * and tvTime second and returns them with the cast root. A missing child stops the lookup and
 * throws NullPointerException with the resource name of that child's id.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

public final class GameWeeklyStarViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSeat;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public static GameWeeklyStarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameWeeklyStarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; addView below does it, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.game_weekly_star_view, parent, false);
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

  private GameWeeklyStarViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSeat, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.rvSeat = rvSeat;
    this.tvTime = tvTime;
  }

  @NonNull
  public static GameWeeklyStarViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides the report: with both views gone the message names rvSeat, never
      // tvTime.
      id = R.id.rvSeat;
      RecyclerView rvSeat = ViewBindings.findChildViewById(rootView, id);
      if (rvSeat == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new GameWeeklyStarViewBinding((ConstraintLayout) rootView, rvSeat, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
