/*
 * Gives typed access to the root and four child views of the
 * room_floating_window_permission_dialog_fragment layout, two of which are BLTextView instances.
 * The inflate overloads inflate the layout and pass its root to bind. bind finds each child by id
 * in field order, then either builds the object or throws, naming the first missing id.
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

public final class RoomFloatingWindowPermissionDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final BLTextView tvCancel;

  @NonNull
  public final BLTextView tvOpen;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public static RoomFloatingWindowPermissionDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from one and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomFloatingWindowPermissionDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater, so a true value with
    // a null parent throws on that call.
    View root = inflater.inflate(R.layout.room_floating_window_permission_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private RoomFloatingWindowPermissionDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBg, @NonNull BLTextView tvCancel, @NonNull BLTextView tvOpen,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvCancel = tvCancel;
    this.tvOpen = tvOpen;
    this.tvTip = tvTip;
  }

  @NonNull
  public static RoomFloatingWindowPermissionDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Every null lookup jumps past the return with id naming the view that failed; if tvCancel is
    // missing, tvOpen and tvTip are never searched.
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      BLTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvOpen;
      BLTextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new RoomFloatingWindowPermissionDialogFragmentBinding((ConstraintLayout) rootView, ivBg,
          tvCancel, tvOpen, tvTip);
    }
    // getResourceName turns the integer id into a package:type/entry string, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
