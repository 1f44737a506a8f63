/*
 * Binds one row of the main_user_back_reward_item layout, a ConstraintLayout holding a cover
 * ImageView and a description TextView. Either inflate overload feeds the inflated root to bind.
 * bind requires both children and throws a NullPointerException naming the first one absent, so a
 * built instance has no null fields. Setting the image and text is left to the code that holds the
 * binding.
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

public final class MainUserBackRewardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRewardCover;

  @NonNull
  public final TextView tvRewardDesc;

  private MainUserBackRewardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRewardCover, @NonNull TextView tvRewardDesc) {
    this.rootView = rootView;
    this.ivRewardCover = ivRewardCover;
    this.tvRewardDesc = tvRewardDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainUserBackRewardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false yields layout params for that parent without adding
   * the row to it, which containers that attach children themselves, such as RecyclerView, need.
   */
  @NonNull
  public static MainUserBackRewardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.main_user_back_reward_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainUserBackRewardItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run ivRewardCover then tvRewardDesc; the value left in id after a break decides
    // which name the exception reports.
    missingId: {
      id = R.id.ivRewardCover;
      ImageView ivRewardCover = ViewBindings.findChildViewById(rootView, id);
      if (ivRewardCover == null) {
        break missingId;
      }

      id = R.id.tvRewardDesc;
      TextView tvRewardDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardDesc == null) {
        break missingId;
      }

      // Reached only when both views were found; the root is cast to ConstraintLayout.
      return new MainUserBackRewardItemBinding((ConstraintLayout) rootView, ivRewardCover,
          tvRewardDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
