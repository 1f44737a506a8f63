/*
 * Binds the views of the main_today_rewards_claim_dialog_fragment layout to eighteen typed final
 * fields. Either inflate overload inflates the layout, optionally adds it to a parent, and passes
 * the root to bind. bind resolves every id in a fixed order before calling the private constructor
 * and throws on the first view it cannot find. A returned binding therefore never has a null
 * field, and its root has been cast to ConstraintLayout.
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

/**
 * Only bind can create an instance, because the constructor is private; the final fields keep the
 * views found at that moment.
 */
public final class MainTodayRewardsClaimDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClaim;

  /**
   * Five light-effect images, looked up right after ivClaim and before ivTopTip.
   */
  @NonNull
  public final ImageView ivLightEffect1;

  @NonNull
  public final ImageView ivLightEffect2;

  @NonNull
  public final ImageView ivLightEffect3;

  @NonNull
  public final ImageView ivLightEffect4;

  @NonNull
  public final ImageView ivLightEffect5;

  @NonNull
  public final ImageView ivTopTip;

  @NonNull
  public final TextView tvAllCoin;

  /**
   * The text views come in label and amount pairs, with the Coin field right after its partner,
   * plus tvAllCoin before them. The class only holds the views and sets no text on any of them.
   */
  @NonNull
  public final TextView tvBigTurntable;

  @NonNull
  public final TextView tvBigTurntableCoin;

  @NonNull
  public final TextView tvContinuousLogin;

  @NonNull
  public final TextView tvContinuousLoginCoin;

  @NonNull
  public final TextView tvDailyLogin;

  @NonNull
  public final TextView tvDailyLoginCoin;

  @NonNull
  public final TextView tvInviter;

  @NonNull
  public final TextView tvInviterCoin;

  @NonNull
  public final TextView tvResetReturn;

  @NonNull
  public final TextView tvResetReturnCoin;

  /**
   * Reached only from bind, after every lookup has returned a non-null view.
   */
  private MainTodayRewardsClaimDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClaim, @NonNull ImageView ivLightEffect1,
      @NonNull ImageView ivLightEffect2, @NonNull ImageView ivLightEffect3,
      @NonNull ImageView ivLightEffect4, @NonNull ImageView ivLightEffect5,
      @NonNull ImageView ivTopTip, @NonNull TextView tvAllCoin, @NonNull TextView tvBigTurntable,
      @NonNull TextView tvBigTurntableCoin, @NonNull TextView tvContinuousLogin,
      @NonNull TextView tvContinuousLoginCoin, @NonNull TextView tvDailyLogin,
      @NonNull TextView tvDailyLoginCoin, @NonNull TextView tvInviter,
      @NonNull TextView tvInviterCoin, @NonNull TextView tvResetReturn,
      @NonNull TextView tvResetReturnCoin) {
    this.rootView = rootView;
    this.ivClaim = ivClaim;
    this.ivLightEffect1 = ivLightEffect1;
    this.ivLightEffect2 = ivLightEffect2;
    this.ivLightEffect3 = ivLightEffect3;
    this.ivLightEffect4 = ivLightEffect4;
    this.ivLightEffect5 = ivLightEffect5;
    this.ivTopTip = ivTopTip;
    this.tvAllCoin = tvAllCoin;
    this.tvBigTurntable = tvBigTurntable;
    this.tvBigTurntableCoin = tvBigTurntableCoin;
    this.tvContinuousLogin = tvContinuousLogin;
    this.tvContinuousLoginCoin = tvContinuousLoginCoin;
    this.tvDailyLogin = tvDailyLogin;
    this.tvDailyLoginCoin = tvDailyLoginCoin;
    this.tvInviter = tvInviter;
    this.tvInviterCoin = tvInviterCoin;
    this.tvResetReturn = tvResetReturn;
    this.tvResetReturnCoin = tvResetReturnCoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTodayRewardsClaimDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root gets no LayoutParams from a parent until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainTodayRewardsClaimDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that bind always receives the layout root itself. A
    // non-null parent still shapes its LayoutParams, and attaching happens below, where a null
    // parent with attachToParent set to true throws.
    View root = inflater.inflate(R.layout.main_today_rewards_claim_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTodayRewardsClaimDialogFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Any break leaves this block with id still holding the failed lookup; the only exit without a
    // break is the return at its end.
    missingId: {
      id = R.id.ivClaim;
      // The result takes the declared field type, so a view of another class under this id throws
      // a ClassCastException instead of counting as missing.
      ImageView ivClaim = ViewBindings.findChildViewById(rootView, id);
      if (ivClaim == null) {
        break missingId;
      }

      id = R.id.ivLightEffect1;
      ImageView ivLightEffect1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLightEffect1 == null) {
        break missingId;
      }

      id = R.id.ivLightEffect2;
      ImageView ivLightEffect2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLightEffect2 == null) {
        break missingId;
      }

      id = R.id.ivLightEffect3;
      ImageView ivLightEffect3 = ViewBindings.findChildViewById(rootView, id);
      if (ivLightEffect3 == null) {
        break missingId;
      }

      id = R.id.ivLightEffect4;
      ImageView ivLightEffect4 = ViewBindings.findChildViewById(rootView, id);
      if (ivLightEffect4 == null) {
        break missingId;
      }

      id = R.id.ivLightEffect5;
      ImageView ivLightEffect5 = ViewBindings.findChildViewById(rootView, id);
      if (ivLightEffect5 == null) {
        break missingId;
      }

      id = R.id.ivTopTip;
      ImageView ivTopTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTopTip == null) {
        break missingId;
      }

      id = R.id.tvAllCoin;
      TextView tvAllCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvAllCoin == null) {
        break missingId;
      }

      id = R.id.tvBigTurntable;
      TextView tvBigTurntable = ViewBindings.findChildViewById(rootView, id);
      if (tvBigTurntable == null) {
        break missingId;
      }

      id = R.id.tvBigTurntableCoin;
      TextView tvBigTurntableCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvBigTurntableCoin == null) {
        break missingId;
      }

      id = R.id.tvContinuousLogin;
      TextView tvContinuousLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvContinuousLogin == null) {
        break missingId;
      }

      id = R.id.tvContinuousLoginCoin;
      TextView tvContinuousLoginCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvContinuousLoginCoin == null) {
        break missingId;
      }

      id = R.id.tvDailyLogin;
      TextView tvDailyLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyLogin == null) {
        break missingId;
      }

      id = R.id.tvDailyLoginCoin;
      TextView tvDailyLoginCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyLoginCoin == null) {
        break missingId;
      }

      id = R.id.tvInviter;
      TextView tvInviter = ViewBindings.findChildViewById(rootView, id);
      if (tvInviter == null) {
        break missingId;
      }

      id = R.id.tvInviterCoin;
      TextView tvInviterCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvInviterCoin == null) {
        break missingId;
      }

      id = R.id.tvResetReturn;
      TextView tvResetReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvResetReturn == null) {
        break missingId;
      }

      id = R.id.tvResetReturnCoin;
      TextView tvResetReturnCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvResetReturnCoin == null) {
        break missingId;
      }

      // Throws a ClassCastException if the layout root is not a ConstraintLayout.
      return new MainTodayRewardsClaimDialogFragmentBinding((ConstraintLayout) rootView, ivClaim,
          ivLightEffect1, ivLightEffect2, ivLightEffect3, ivLightEffect4, ivLightEffect5, ivTopTip,
          tvAllCoin, tvBigTurntable, tvBigTurntableCoin, tvContinuousLogin, tvContinuousLoginCoin,
          tvDailyLogin, tvDailyLoginCoin, tvInviter, tvInviterCoin, tvResetReturn,
          tvResetReturnCoin);
    }
    // Turns the last id tried into its resource name so the message names the missing entry, for
    // example "<package>:id/tvInviter".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so a partly bound instance is never
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
