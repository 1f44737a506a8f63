/*
 * Binds the main_drawer_guide_task_completed_view layout. inflate builds the tree and passes its
 * root to bind, which requires an image view and two text views by id and stores them with the
 * ConstraintLayout root. Views are checked in the order image, claim, then task name, and the
 * first one missing makes bind throw with its resource name.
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

public final class MainDrawerGuideTaskCompletedViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIc;

  @NonNull
  public final TextView tvClaim;

  @NonNull
  public final TextView tvTaskName;

  private MainDrawerGuideTaskCompletedViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIc, @NonNull TextView tvClaim, @NonNull TextView tvTaskName) {
    this.rootView = rootView;
    this.ivIc = ivIc;
    this.tvClaim = tvClaim;
    this.tvTaskName = tvTaskName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDrawerGuideTaskCompletedViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDrawerGuideTaskCompletedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params. attachToParent true needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.main_drawer_guide_task_completed_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDrawerGuideTaskCompletedViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is recorded before its lookup, so the error names the first missing view. If ivIc
    // and tvClaim exist but tvTaskName does not, the third check breaks and the message names
    // tvTaskName.
    missingId: {
      id = R.id.ivIc;
      ImageView ivIc = ViewBindings.findChildViewById(rootView, id);
      if (ivIc == null) {
        break missingId;
      }

      id = R.id.tvClaim;
      TextView tvClaim = ViewBindings.findChildViewById(rootView, id);
      if (tvClaim == null) {
        break missingId;
      }

      id = R.id.tvTaskName;
      TextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new MainDrawerGuideTaskCompletedViewBinding((ConstraintLayout) rootView, ivIc, tvClaim,
          tvTaskName);
    }
    // Resolves the failing id to its full resource name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
