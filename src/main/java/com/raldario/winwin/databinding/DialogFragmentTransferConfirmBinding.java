/*
 * Binds the views of the dialog_fragment_transfer_confirm layout, whose root is a
 * ConstraintLayout, to final fields, among them a nested ConstraintLayout, six image views and
 * three text views. Either inflate overload produces the tree and passes it to bind, which looks
 * up each child in declaration order. Unlike the transfer dialog binding, every child here is
 * required, including iv3. No field is ever null, and any absent view aborts binding with an
 * exception.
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

import com.noober.background.view.BLTextView;
import com.raldario.winwin.R;

public final class DialogFragmentTransferConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSelfContent;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  /**
   * Required in this layout, so it is non-null, unlike the optional iv3 of the transfer dialog
   * binding.
   */
  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final ImageView ivSelfCoin;

  @NonNull
  public final BLTextView tvSelfCoin;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  private DialogFragmentTransferConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSelfContent, @NonNull ImageView iv1, @NonNull ImageView iv2,
      @NonNull ImageView iv3, @NonNull ImageView ivCancel, @NonNull ImageView ivConfirm,
      @NonNull ImageView ivSelfCoin, @NonNull BLTextView tvSelfCoin, @NonNull TextView tvTip,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clSelfContent = clSelfContent;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.ivCancel = ivCancel;
    this.ivConfirm = ivConfirm;
    this.ivSelfCoin = ivSelfCoin;
    this.tvSelfCoin = tvSelfCoin;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentTransferConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentTransferConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so the binding always receives the layout root. When attaching is
    // requested, the root is added to the parent right after.
    View root = inflater.inflate(R.layout.dialog_fragment_transfer_confirm, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, as addView is called without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentTransferConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup breaks here with id still set to that lookup's id, which skips the remaining
    // lookups and the constructor call.
    missingId: {
      id = R.id.cl_selfContent;
      ConstraintLayout clSelfContent = ViewBindings.findChildViewById(rootView, id);
      if (clSelfContent == null) {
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

      id = R.id.iv_3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_confirm;
      ImageView ivConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.iv_selfCoin;
      ImageView ivSelfCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivSelfCoin == null) {
        break missingId;
      }

      id = R.id.tv_selfCoin;
      BLTextView tvSelfCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfCoin == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All ten child lookups have succeeded at this point. The root itself is cast, so a root
      // other than a ConstraintLayout throws ClassCastException.
      return new DialogFragmentTransferConfirmBinding((ConstraintLayout) rootView, clSelfContent,
          iv1, iv2, iv3, ivCancel, ivConfirm, ivSelfCoin, tvSelfCoin, tvTip, tvTitle);
    }
    // getResourceName turns the id into its full resource name; for a missing tv_tip, for example,
    // the message ends with that view's qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
