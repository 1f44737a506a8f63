/*
 * Binds a PK contribution progress layout: a ConstraintLayout with blue and red score blocks,
 * their count texts, a result image, two bar views and a Barrier. inflate loads the layout and
 * hands the root to bind, which finds all eight children by ID in a fixed order and returns them
 * with the root in one holder. Code that updates the scores reads these fields. bind throws a
 * NullPointerException that names the first missing ID, so a returned binding has no null field.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

public final class LiveRoomPkContributionProgressViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llBlueScoreInfo;

  @NonNull
  public final LinearLayout llRedScoreInfo;

  @NonNull
  public final TextView tvBlueCount;

  @NonNull
  public final TextView tvRedCount;

  @NonNull
  public final ImageView tvResult;

  @NonNull
  public final View vBlue;

  @NonNull
  public final View vRed;

  @NonNull
  public final Barrier vSegmentation;

  private LiveRoomPkContributionProgressViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llBlueScoreInfo, @NonNull LinearLayout llRedScoreInfo,
      @NonNull TextView tvBlueCount, @NonNull TextView tvRedCount, @NonNull ImageView tvResult,
      @NonNull View vBlue, @NonNull View vRed, @NonNull Barrier vSegmentation) {
    this.rootView = rootView;
    this.llBlueScoreInfo = llBlueScoreInfo;
    this.llRedScoreInfo = llRedScoreInfo;
    this.tvBlueCount = tvBlueCount;
    this.tvRedCount = tvRedCount;
    this.tvResult = tvResult;
    this.vBlue = vBlue;
    this.vRed = vRed;
    this.vSegmentation = vSegmentation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomPkContributionProgressViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomPkContributionProgressViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.live_room_pk_contribution_progress_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomPkContributionProgressViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups follow field order. For example, if tv_result and v_red are both absent, the message
    // names tv_result.
    missingId: {
      id = R.id.llBlueScoreInfo;
      LinearLayout llBlueScoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (llBlueScoreInfo == null) {
        break missingId;
      }

      id = R.id.llRedScoreInfo;
      LinearLayout llRedScoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (llRedScoreInfo == null) {
        break missingId;
      }

      id = R.id.tv_blue_count;
      TextView tvBlueCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBlueCount == null) {
        break missingId;
      }

      id = R.id.tv_red_count;
      TextView tvRedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRedCount == null) {
        break missingId;
      }

      id = R.id.tv_result;
      ImageView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.v_blue;
      View vBlue = ViewBindings.findChildViewById(rootView, id);
      if (vBlue == null) {
        break missingId;
      }

      id = R.id.v_red;
      View vRed = ViewBindings.findChildViewById(rootView, id);
      if (vRed == null) {
        break missingId;
      }

      id = R.id.v_segmentation;
      Barrier vSegmentation = ViewBindings.findChildViewById(rootView, id);
      if (vSegmentation == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a ConstraintLayout.
      return new LiveRoomPkContributionProgressViewBinding((ConstraintLayout) rootView,
          llBlueScoreInfo, llRedScoreInfo, tvBlueCount, tvRedCount, tvResult, vBlue, vRed,
          vSegmentation);
    }
    // Reports the ID left in id when the lookup chain broke, by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
