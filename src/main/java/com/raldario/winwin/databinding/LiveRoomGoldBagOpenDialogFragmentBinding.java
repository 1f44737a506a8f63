/*
 * Binds the dialog layout for opening a gold bag: sixteen child views (three ImageViews, three
 * ConstraintLayout groups and ten TextViews) plus a ConstraintLayout root. inflate creates the
 * view tree and hands it to bind, which finds every child in a fixed order and builds the object
 * only when all are present. The first missing child aborts the whole bind with a
 * NullPointerException naming that ID, so the layout file and this lookup list must stay in step.
 * The instance keeps no state beyond these final references, and getRoot returns the same root
 * that bind received.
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
 * Each public field is final and set once by the private constructor, so a binding that exists has
 * every view filled in.
 */
public final class LiveRoomGoldBagOpenDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgOpen;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final ConstraintLayout clOpen;

  @NonNull
  public final ConstraintLayout clUnOpen;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivOpenEffect;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvFailed;

  @NonNull
  public final TextView tvFailedTip;

  @NonNull
  public final TextView tvGot;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvTiming;

  @NonNull
  public final TextView tvWinCoin;

  @NonNull
  public final TextView tvWinTip;

  @NonNull
  public final TextView tvWinTitle;

  /**
   * Private, so the only way in is bind, which calls it after all sixteen lookups have returned
   * non-null views.
   */
  private LiveRoomGoldBagOpenDialogFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgOpen, @NonNull ConstraintLayout clInfo, @NonNull ConstraintLayout clOpen, @NonNull ConstraintLayout clUnOpen, @NonNull ImageView ivAvatar, @NonNull ImageView ivOpenEffect, @NonNull TextView tvCoin, @NonNull TextView tvFailed, @NonNull TextView tvFailedTip, @NonNull TextView tvGot, @NonNull TextView tvName, @NonNull TextView tvOpen, @NonNull TextView tvTiming, @NonNull TextView tvWinCoin, @NonNull TextView tvWinTip, @NonNull TextView tvWinTitle) {
    this.rootView = rootView;
    this.bgOpen = bgOpen;
    this.clInfo = clInfo;
    this.clOpen = clOpen;
    this.clUnOpen = clUnOpen;
    this.ivAvatar = ivAvatar;
    this.ivOpenEffect = ivOpenEffect;
    this.tvCoin = tvCoin;
    this.tvFailed = tvFailed;
    this.tvFailedTip = tvFailedTip;
    this.tvGot = tvGot;
    this.tvName = tvName;
    this.tvOpen = tvOpen;
    this.tvTiming = tvTiming;
    this.tvWinCoin = tvWinCoin;
    this.tvWinTip = tvWinTip;
    this.tvWinTitle = tvWinTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomGoldBagOpenDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the caller to place the returned root,
    // for instance as a dialog's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomGoldBagOpenDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflater returns the inflated root itself
    // rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.live_room_gold_bag_open_dialog_fragment, parent, false);
    if (attachToParent) {
      // parent is marked nullable, yet this call needs it whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomGoldBagOpenDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any of the lookups jump straight to the error path with one break,
    // instead of nesting sixteen if statements.
    missingId: {
      // id is written before every lookup, so on failure it identifies exactly which child was
      // missing.
      id = R.id.bgOpen;
      ImageView bgOpen = ViewBindings.findChildViewById(rootView, id);
      if (bgOpen == null) {
        break missingId;
      }

      id = R.id.clInfo;
      ConstraintLayout clInfo = ViewBindings.findChildViewById(rootView, id);
      if (clInfo == null) {
        break missingId;
      }

      // Example: if bgOpen and clInfo are found but clOpen is not, id is left at R.id.clOpen and
      // the exception text ends with the resource name id/clOpen.
      id = R.id.clOpen;
      ConstraintLayout clOpen = ViewBindings.findChildViewById(rootView, id);
      if (clOpen == null) {
        break missingId;
      }

      id = R.id.clUnOpen;
      ConstraintLayout clUnOpen = ViewBindings.findChildViewById(rootView, id);
      if (clUnOpen == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivOpenEffect;
      ImageView ivOpenEffect = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenEffect == null) {
        break missingId;
      }

      id = R.id.tvCoin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tvFailed;
      TextView tvFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvFailed == null) {
        break missingId;
      }

      id = R.id.tvFailedTip;
      TextView tvFailedTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFailedTip == null) {
        break missingId;
      }

      id = R.id.tvGot;
      TextView tvGot = ViewBindings.findChildViewById(rootView, id);
      if (tvGot == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOpen;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tvTiming;
      TextView tvTiming = ViewBindings.findChildViewById(rootView, id);
      if (tvTiming == null) {
        break missingId;
      }

      id = R.id.tvWinCoin;
      TextView tvWinCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvWinCoin == null) {
        break missingId;
      }

      id = R.id.tvWinTip;
      TextView tvWinTip = ViewBindings.findChildViewById(rootView, id);
      if (tvWinTip == null) {
        break missingId;
      }

      id = R.id.tvWinTitle;
      TextView tvWinTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWinTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException here, after all child lookups have passed.
      return new LiveRoomGoldBagOpenDialogFragmentBinding((ConstraintLayout) rootView, bgOpen, clInfo, clOpen, clUnOpen, ivAvatar, ivOpenEffect, tvCoin, tvFailed, tvFailedTip, tvGot, tvName, tvOpen, tvTiming, tvWinCoin, tvWinTip, tvWinTitle);
    }
    // A label and a local variable live in separate namespaces in Java, so this String can reuse
    // the name missingId without clashing with the block label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
