/*
 * Holds typed references to the views of the main_today_rewards_tip_dialog_fragment layout, which
 * has a ConstraintLayout root, seven ImageViews and ten TextViews. Both inflate overloads inflate
 * the layout and hand its root to bind. bind can also be called directly on a view already
 * inflated from that layout. bind resolves each child by id and builds the object only when all
 * seventeen are found; otherwise it throws, so a created instance never holds a null field. The
 * instance is immutable, and getRoot supplies the view to show as the dialog's content.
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

public final class MainTodayRewardsTipDialogFragmentBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and non-null because bind refuses to build the object when any of
   * these views is absent, so callers can use them without null checks.
   */
  @NonNull
  public final ImageView ivClose;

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
  public final TextView tvBigTurntable;

  @NonNull
  public final TextView tvBigTurntableTip;

  @NonNull
  public final TextView tvContinuousLogin;

  @NonNull
  public final TextView tvContinuousLoginTip;

  @NonNull
  public final TextView tvDailyLogin;

  @NonNull
  public final TextView tvDailyLoginTip;

  @NonNull
  public final TextView tvInviter;

  @NonNull
  public final TextView tvInviterTip;

  @NonNull
  public final TextView tvResetReturn;

  @NonNull
  public final TextView tvResetReturnTip;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument;
   * the parameter order matches the field order and the order of lookups in bind.
   */
  private MainTodayRewardsTipDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivLightEffect1,
      @NonNull ImageView ivLightEffect2, @NonNull ImageView ivLightEffect3,
      @NonNull ImageView ivLightEffect4, @NonNull ImageView ivLightEffect5,
      @NonNull ImageView ivTopTip, @NonNull TextView tvBigTurntable,
      @NonNull TextView tvBigTurntableTip, @NonNull TextView tvContinuousLogin,
      @NonNull TextView tvContinuousLoginTip, @NonNull TextView tvDailyLogin,
      @NonNull TextView tvDailyLoginTip, @NonNull TextView tvInviter,
      @NonNull TextView tvInviterTip, @NonNull TextView tvResetReturn,
      @NonNull TextView tvResetReturnTip) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivLightEffect1 = ivLightEffect1;
    this.ivLightEffect2 = ivLightEffect2;
    this.ivLightEffect3 = ivLightEffect3;
    this.ivLightEffect4 = ivLightEffect4;
    this.ivLightEffect5 = ivLightEffect5;
    this.ivTopTip = ivTopTip;
    this.tvBigTurntable = tvBigTurntable;
    this.tvBigTurntableTip = tvBigTurntableTip;
    this.tvContinuousLogin = tvContinuousLogin;
    this.tvContinuousLoginTip = tvContinuousLoginTip;
    this.tvDailyLogin = tvDailyLogin;
    this.tvDailyLoginTip = tvDailyLoginTip;
    this.tvInviter = tvInviter;
    this.tvInviterTip = tvInviterTip;
    this.tvResetReturn = tvResetReturn;
    this.tvResetReturnTip = tvResetReturnTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has no container from which to build the root's layout
   * params, and nothing is attached.
   */
  @NonNull
  public static MainTodayRewardsTipDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates detached and then adds the root by hand when asked, so bind receives the
   * layout's own root rather than the parent that LayoutInflater returns when it attaches;
   * attachToParent true with a null parent fails at parent.addView with a NullPointerException.
   */
  @NonNull
  public static MainTodayRewardsTipDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the root gets layout params suited to that container even when
    // it is not attached.
    View root = inflater.inflate(R.layout.main_today_rewards_tip_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order inside the labeled block; the first lookup that
   * returns null breaks out. For example, if ivClose is found but ivLightEffect1 is not, the block
   * exits at the second check with id equal to R.id.ivLightEffect1, and no later view is searched.
   */
  @NonNull
  public static MainTodayRewardsTipDialogFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label shares its name with the String declared after the block; Java keeps labels and
    // local variables in separate namespaces, so both compile.
    missingId: {
      // Each id is assigned before its lookup, so a null result reports exactly the view that was
      // being searched for.
      id = R.id.ivClose;
      // ViewBindings.findChildViewById searches rootView's descendants and returns null when none
      // carries the id.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      id = R.id.tvBigTurntable;
      TextView tvBigTurntable = ViewBindings.findChildViewById(rootView, id);
      if (tvBigTurntable == null) {
        break missingId;
      }

      id = R.id.tvBigTurntableTip;
      TextView tvBigTurntableTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBigTurntableTip == null) {
        break missingId;
      }

      id = R.id.tvContinuousLogin;
      TextView tvContinuousLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvContinuousLogin == null) {
        break missingId;
      }

      id = R.id.tvContinuousLoginTip;
      TextView tvContinuousLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (tvContinuousLoginTip == null) {
        break missingId;
      }

      id = R.id.tvDailyLogin;
      TextView tvDailyLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyLogin == null) {
        break missingId;
      }

      id = R.id.tvDailyLoginTip;
      TextView tvDailyLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyLoginTip == null) {
        break missingId;
      }

      id = R.id.tvInviter;
      TextView tvInviter = ViewBindings.findChildViewById(rootView, id);
      if (tvInviter == null) {
        break missingId;
      }

      id = R.id.tvInviterTip;
      TextView tvInviterTip = ViewBindings.findChildViewById(rootView, id);
      if (tvInviterTip == null) {
        break missingId;
      }

      id = R.id.tvResetReturn;
      TextView tvResetReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvResetReturn == null) {
        break missingId;
      }

      id = R.id.tvResetReturnTip;
      TextView tvResetReturnTip = ViewBindings.findChildViewById(rootView, id);
      if (tvResetReturnTip == null) {
        break missingId;
      }

      // Reached only after all seventeen checks pass; the cast assumes rootView is this layout's
      // ConstraintLayout root, and any other view type throws ClassCastException here.
      return new MainTodayRewardsTipDialogFragmentBinding((ConstraintLayout) rootView, ivClose,
          ivLightEffect1, ivLightEffect2, ivLightEffect3, ivLightEffect4, ivLightEffect5, ivTopTip,
          tvBigTurntable, tvBigTurntableTip, tvContinuousLogin, tvContinuousLoginTip, tvDailyLogin,
          tvDailyLoginTip, tvInviter, tvInviterTip, tvResetReturn, tvResetReturnTip);
    }
    // Turns the numeric id into its full resource name so the message names the missing view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with a NullPointerException carrying that name instead of returning a binding with a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
