/*
 * Gives typed access to the rewards_big_turntable_number_item layout, a ConstraintLayout holding
 * one TextView for a prize value. inflate creates the view tree and hands it to bind. bind looks
 * up that single text view and either builds the binding or throws, naming the missing id.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

public final class RewardsBigTurntableNumberItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvPrizeValue;

  @NonNull
  public static RewardsBigTurntableNumberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardsBigTurntableNumberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the addView call below, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.rewards_big_turntable_number_item, parent, false);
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

  private RewardsBigTurntableNumberItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvPrizeValue) {
    this.rootView = rootView;
    this.tvPrizeValue = tvPrizeValue;
  }

  @NonNull
  public static RewardsBigTurntableNumberItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tvPrizeValue;
      TextView tvPrizeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPrizeValue == null) {
        break missingId;
      }

      // tvPrizeValue is non-null here. The root must be a ConstraintLayout, or the cast throws
      // ClassCastException.
      return new RewardsBigTurntableNumberItemBinding((ConstraintLayout) rootView, tvPrizeValue);
    }
    // If tvPrizeValue is absent, id is R.id.tvPrizeValue, and the message ends with
    // id/tvPrizeValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
