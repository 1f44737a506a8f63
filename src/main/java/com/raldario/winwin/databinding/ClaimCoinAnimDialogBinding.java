/*
 * Binds the coin-claim animation dialog layout and exposes an anchor view, the animation image and
 * the coin display view. The inflate overloads produce a root tree and pass it to bind, which
 * finds all three views or throws a NullPointerException naming the first one that is absent.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.base.view.RTLImageView;
import com.raldario.winwin.R;
import com.raldario.winwin.widgit.info.UserCoinShowView;

public final class ClaimCoinAnimDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is typed as plain View, so a view of any type with the centerPoint id satisfies the
   * lookup.
   */
  @NonNull
  public final View centerPoint;

  @NonNull
  public final RTLImageView ivClaimCoinAnim;

  @NonNull
  public final UserCoinShowView userCoinShowView;

  private ClaimCoinAnimDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull View centerPoint, @NonNull RTLImageView ivClaimCoinAnim,
      @NonNull UserCoinShowView userCoinShowView) {
    this.rootView = rootView;
    this.centerPoint = centerPoint;
    this.ivClaimCoinAnim = ivClaimCoinAnim;
    this.userCoinShowView = userCoinShowView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClaimCoinAnimDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClaimCoinAnimDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached even when a parent is given and is attached only on request,
    // so the caller decides when the root joins the parent.
    View root = inflater.inflate(R.layout.claim_coin_anim_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClaimCoinAnimDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The checks run centerPoint, then ivClaimCoinAnim, then userCoinShowView; because id is
    // reassigned before each lookup, a break leaves it at the view just found missing, for example
    // userCoinShowView when the first two exist.
    missingId: {
      id = R.id.centerPoint;
      View centerPoint = ViewBindings.findChildViewById(rootView, id);
      if (centerPoint == null) {
        break missingId;
      }

      id = R.id.ivClaimCoinAnim;
      // findChildViewById is generic, so the declared type sets the result type; a view of another
      // class under this id fails with a ClassCastException, not with the missing-id error.
      RTLImageView ivClaimCoinAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivClaimCoinAnim == null) {
        break missingId;
      }

      id = R.id.userCoinShowView;
      UserCoinShowView userCoinShowView = ViewBindings.findChildViewById(rootView, id);
      if (userCoinShowView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout to match the return type of getRoot.
      return new ClaimCoinAnimDialogBinding((ConstraintLayout) rootView, centerPoint,
          ivClaimCoinAnim, userCoinShowView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
