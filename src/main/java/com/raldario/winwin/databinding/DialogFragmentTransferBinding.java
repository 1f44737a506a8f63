/*
 * Binds the views of the dialog_fragment_transfer layout, whose root is a ConstraintLayout, to
 * final fields: an input field, a Group, image views, two BL linear layouts, a scroll view and
 * text views. inflate creates the tree and hands it to bind, and bind can also be called on a tree
 * inflated elsewhere. Sixteen child views are required and checked in declaration order. iv3 and
 * svRule are optional and are left null when the layout has no such id, so code using them must
 * check for null.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLEditText;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.raldario.winwin.R;

public final class DialogFragmentTransferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLEditText etInput;

  @NonNull
  public final Group gTransfer;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  /**
   * Null when the inflated layout has no iv_3 view; unlike the neighbouring image fields, it is
   * not required.
   */
  @Nullable
  public final ImageView iv3;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final ImageView ivQa;

  @NonNull
  public final BLLinearLayout llCoin;

  @NonNull
  public final BLLinearLayout llTransfer;

  /**
   * Null when the layout has no svRule view; bind does not fail when it is absent.
   */
  @Nullable
  public final ScrollView svRule;

  @NonNull
  public final BLTextView tvCoin;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvTransfer1;

  @NonNull
  public final TextView tvTransfer2;

  private DialogFragmentTransferBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLEditText etInput, @NonNull Group gTransfer, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @Nullable ImageView iv3, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivBack, @NonNull ImageView ivConfirm, @NonNull ImageView ivQa,
      @NonNull BLLinearLayout llCoin, @NonNull BLLinearLayout llTransfer,
      @Nullable ScrollView svRule, @NonNull BLTextView tvCoin, @NonNull TextView tvFee,
      @NonNull TextView tvName, @NonNull TextView tvRule, @NonNull TextView tvTransfer1,
      @NonNull TextView tvTransfer2) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.gTransfer = gTransfer;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivConfirm = ivConfirm;
    this.ivQa = ivQa;
    this.llCoin = llCoin;
    this.llTransfer = llTransfer;
    this.svRule = svRule;
    this.tvCoin = tvCoin;
    this.tvFee = tvFee;
    this.tvName = tvName;
    this.tvRule = tvRule;
    this.tvTransfer1 = tvTransfer1;
    this.tvTransfer2 = tvTransfer2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is never attached during inflation. The parent, if any, only shapes the root's
    // layout params, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.dialog_fragment_transfer, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because addView is called on
      // it without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentTransferBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each required lookup sets id first, so on break id names the first missing view. With both
    // et_input and tv_fee absent, the message names et_input.
    missingId: {
      id = R.id.et_input;
      BLEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.g_transfer;
      Group gTransfer = ViewBindings.findChildViewById(rootView, id);
      if (gTransfer == null) {
        break missingId;
      }

      id = R.id.iv_1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      // Looked up with a literal id and no null check, so id keeps its previous value. A missing
      // iv_3 neither stops binding nor shows in the error message.
      ImageView iv3 = ViewBindings.findChildViewById(rootView, R.id.iv_3);

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_confirm;
      ImageView ivConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.ivQa;
      ImageView ivQa = ViewBindings.findChildViewById(rootView, id);
      if (ivQa == null) {
        break missingId;
      }

      id = R.id.ll_coin;
      BLLinearLayout llCoin = ViewBindings.findChildViewById(rootView, id);
      if (llCoin == null) {
        break missingId;
      }

      id = R.id.ll_transfer;
      BLLinearLayout llTransfer = ViewBindings.findChildViewById(rootView, id);
      if (llTransfer == null) {
        break missingId;
      }

      // Optional like iv3: a missing svRule is stored as null and binding continues with tv_coin.
      ScrollView svRule = ViewBindings.findChildViewById(rootView, R.id.svRule);

      id = R.id.tv_coin;
      BLTextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_fee;
      TextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tv_transfer1;
      TextView tvTransfer1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTransfer1 == null) {
        break missingId;
      }

      id = R.id.tv_transfer2;
      TextView tvTransfer2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTransfer2 == null) {
        break missingId;
      }

      // Reached only after all sixteen required lookups succeed. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new DialogFragmentTransferBinding((ConstraintLayout) rootView, etInput, gTransfer, iv1,
          iv2, iv3, ivAvatar, ivBack, ivConfirm, ivQa, llCoin, llTransfer, svRule, tvCoin, tvFee,
          tvName, tvRule, tvTransfer1, tvTransfer2);
    }
    // Resolves id to its resource name for the message. This runs only after a break, so id is
    // always a required view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
