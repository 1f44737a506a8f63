/*
 * Binds the new-user register reward dialog, exposing three images, a LinearLayoutCompat and three
 * TextViews found under its root. inflate produces the tree and bind validates it. The root is
 * kept as a plain View, so bind accepts any root class and getRoot returns a View.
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

import com.raldario.winwin.R;

public final class NewUserRegisterRewardDialogFragmentBinding implements ViewBinding {
  /**
   * Stored without a cast, so the root itself never causes a ClassCastException. Only a child
   * whose id matches but whose class differs can.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRewardIc;

  @NonNull
  public final ImageView ivRewardIc2;

  @NonNull
  public final ImageView ivRewardSubmit;

  @NonNull
  public final LinearLayoutCompat llRewardCoin;

  @NonNull
  public final TextView tvRewardCoin;

  @NonNull
  public final TextView tvRewardDate;

  @NonNull
  public final TextView tvRewardDate2;

  @NonNull
  public static NewUserRegisterRewardDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so addView here is the only attach and runs at most
   * once. attachToParent true with a null parent throws a NullPointerException there.
   */
  @NonNull
  public static NewUserRegisterRewardDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_user_register_reward_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private NewUserRegisterRewardDialogFragmentBinding(@NonNull View rootView,
      @NonNull ImageView ivRewardIc, @NonNull ImageView ivRewardIc2,
      @NonNull ImageView ivRewardSubmit, @NonNull LinearLayoutCompat llRewardCoin,
      @NonNull TextView tvRewardCoin, @NonNull TextView tvRewardDate,
      @NonNull TextView tvRewardDate2) {
    this.rootView = rootView;
    this.ivRewardIc = ivRewardIc;
    this.ivRewardIc2 = ivRewardIc2;
    this.ivRewardSubmit = ivRewardSubmit;
    this.llRewardCoin = llRewardCoin;
    this.tvRewardCoin = tvRewardCoin;
    this.tvRewardDate = tvRewardDate;
    this.tvRewardDate2 = tvRewardDate2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewUserRegisterRewardDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in declaration order, and id keeps the one under test. On the first null,
    // the break leaves id pointing at that view. For example, a missing llRewardCoin gives a
    // message naming llRewardCoin, and tvRewardCoin and the later views are skipped.
    missingId: {
      id = R.id.ivRewardIc;
      ImageView ivRewardIc = ViewBindings.findChildViewById(rootView, id);
      if (ivRewardIc == null) {
        break missingId;
      }

      id = R.id.ivRewardIc2;
      ImageView ivRewardIc2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRewardIc2 == null) {
        break missingId;
      }

      id = R.id.ivRewardSubmit;
      ImageView ivRewardSubmit = ViewBindings.findChildViewById(rootView, id);
      if (ivRewardSubmit == null) {
        break missingId;
      }

      id = R.id.llRewardCoin;
      LinearLayoutCompat llRewardCoin = ViewBindings.findChildViewById(rootView, id);
      if (llRewardCoin == null) {
        break missingId;
      }

      id = R.id.tvRewardCoin;
      TextView tvRewardCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardCoin == null) {
        break missingId;
      }

      id = R.id.tvRewardDate;
      TextView tvRewardDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardDate == null) {
        break missingId;
      }

      id = R.id.tvRewardDate2;
      TextView tvRewardDate2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardDate2 == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null, which upholds the @NonNull promise
      // on every public field.
      return new NewUserRegisterRewardDialogFragmentBinding(rootView, ivRewardIc, ivRewardIc2,
          ivRewardSubmit, llRewardCoin, tvRewardCoin, tvRewardDate, tvRewardDate2);
    }
    // The failure is reported as a NullPointerException rather than a resource error, carrying the
    // full resource name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
