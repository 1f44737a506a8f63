/*
 * Gives typed access to a ConstraintLayout root and six child views of a dialog layout, among them
 * an animation view and a FrameLayout. inflate loads the layout and forwards its root to bind.
 * bind resolves each child by id in field order and constructs the binding only after all six are
 * found. A missing child ends the lookups at that point and throws a NullPointerException carrying
 * that child's resource name, so no binding ever exists with a null field.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qgame.animplayer.AnimView;
import com.raldario.winwin.R;

public final class VipUpgradeAnimDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The generic lookup result is assigned to this type, so if the view with this id is of another
   * class, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AnimView animView;

  @NonNull
  public final FrameLayout flVip;

  @NonNull
  public final ImageView ivGot;

  @NonNull
  public final ImageView ivVipIc;

  @NonNull
  public final ImageView ivVipLevel;

  @NonNull
  public final TextView tvTip;

  private VipUpgradeAnimDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimView animView, @NonNull FrameLayout flVip, @NonNull ImageView ivGot,
      @NonNull ImageView ivVipIc, @NonNull ImageView ivVipLevel, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.animView = animView;
    this.flVip = flVip;
    this.ivGot = ivGot;
    this.ivVipIc = ivVipIc;
    this.ivVipLevel = ivVipLevel;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipUpgradeAnimDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipUpgradeAnimDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, is used only to build layout params; attaching happens below so that root
    // stays the layout's own root, which bind casts.
    View root = inflater.inflate(R.layout.vip_upgrade_anim_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipUpgradeAnimDialogFragmentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out and is reported by its resource name.
    int id;
    // The lookups run in declaration order. If flVip is missing, for example, only animView has
    // been found, id equals R.id.flVip, and the error names flVip without ever looking for the
    // remaining four.
    missingId: {
      id = R.id.animView;
      AnimView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.flVip;
      FrameLayout flVip = ViewBindings.findChildViewById(rootView, id);
      if (flVip == null) {
        break missingId;
      }

      id = R.id.ivGot;
      ImageView ivGot = ViewBindings.findChildViewById(rootView, id);
      if (ivGot == null) {
        break missingId;
      }

      id = R.id.ivVipIc;
      ImageView ivVipIc = ViewBindings.findChildViewById(rootView, id);
      if (ivVipIc == null) {
        break missingId;
      }

      id = R.id.ivVipLevel;
      ImageView ivVipLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivVipLevel == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root, otherwise it throws ClassCastException.
      return new VipUpgradeAnimDialogFragmentBinding((ConstraintLayout) rootView, animView, flVip,
          ivGot, ivVipIc, ivVipLevel, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
