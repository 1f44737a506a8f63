/*
 * Gives typed access to the root and six child views of the rewards_big_turntable_view layout.
 * Both inflate overloads inflate that layout and pass its root to bind. bind looks up each child
 * by id in a fixed order, then either builds the object through the private constructor or throws,
 * naming the first id it could not find. All fields are final, so one instance stays tied to one
 * inflated view tree.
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

public final class RewardsBigTurntableViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNumbersContainer;

  @NonNull
  public final ImageView ivCenterSpin;

  @NonNull
  public final ImageView ivSignInLady2;

  @NonNull
  public final ImageView ivTurntableBg;

  @NonNull
  public final ImageView ivWinHighlight;

  @NonNull
  public final TextView tvRemaining;

  @NonNull
  public static RewardsBigTurntableViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardsBigTurntableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so parent only supplies layout params; attaching
    // happens by hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.rewards_big_turntable_view, parent, false);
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

  private RewardsBigTurntableViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNumbersContainer, @NonNull ImageView ivCenterSpin,
      @NonNull ImageView ivSignInLady2, @NonNull ImageView ivTurntableBg,
      @NonNull ImageView ivWinHighlight, @NonNull TextView tvRemaining) {
    this.rootView = rootView;
    this.clNumbersContainer = clNumbersContainer;
    this.ivCenterSpin = ivCenterSpin;
    this.ivSignInLady2 = ivSignInLady2;
    this.ivTurntableBg = ivTurntableBg;
    this.ivWinHighlight = ivWinHighlight;
    this.tvRemaining = tvRemaining;
  }

  @NonNull
  public static RewardsBigTurntableViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the id that failed, and the
    // lookups after it are skipped.
    missingId: {
      id = R.id.clNumbersContainer;
      ConstraintLayout clNumbersContainer = ViewBindings.findChildViewById(rootView, id);
      if (clNumbersContainer == null) {
        break missingId;
      }

      id = R.id.ivCenterSpin;
      ImageView ivCenterSpin = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterSpin == null) {
        break missingId;
      }

      id = R.id.ivSignInLady2;
      ImageView ivSignInLady2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSignInLady2 == null) {
        break missingId;
      }

      id = R.id.ivTurntableBg;
      ImageView ivTurntableBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTurntableBg == null) {
        break missingId;
      }

      id = R.id.ivWinHighlight;
      ImageView ivWinHighlight = ViewBindings.findChildViewById(rootView, id);
      if (ivWinHighlight == null) {
        break missingId;
      }

      id = R.id.tvRemaining;
      TextView tvRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tvRemaining == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new RewardsBigTurntableViewBinding((ConstraintLayout) rootView, clNumbersContainer,
          ivCenterSpin, ivSignInLady2, ivTurntableBg, ivWinHighlight, tvRemaining);
    }
    // For example, if ivCenterSpin is absent, id still equals R.id.ivCenterSpin and the message
    // ends in id/ivCenterSpin, taken from the package:type/entry name that getResourceName
    // returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
