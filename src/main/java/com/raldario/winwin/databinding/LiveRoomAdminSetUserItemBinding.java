/*
 * Binds one row of the live_room_admin_set_user_item layout: an avatar image, a nickname, a user
 * id and an operation text under a ConstraintLayout root. Each inflate overload leads to bind,
 * which resolves the four children in turn and returns a holder only when all are present;
 * otherwise it throws naming the first missing one.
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

public final class LiveRoomAdminSetUserItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvNikeName;

  @NonNull
  public final TextView tvOperation;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public static LiveRoomAdminSetUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomAdminSetUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the root joins parent through addView only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.live_room_admin_set_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private LiveRoomAdminSetUserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull TextView tvNikeName, @NonNull TextView tvOperation,
      @NonNull TextView tvUserId) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvNikeName = tvNikeName;
    this.tvOperation = tvOperation;
    this.tvUserId = tvUserId;
  }

  @NonNull
  public static LiveRoomAdminSetUserItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A break from this block skips the return and falls through to the exception built from the
    // current id.
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // The field is tvNikeName while the id is tv_nike_name; the resource id, not the field name,
      // decides which view is found.
      id = R.id.tv_nike_name;
      TextView tvNikeName = ViewBindings.findChildViewById(rootView, id);
      if (tvNikeName == null) {
        break missingId;
      }

      id = R.id.tvOperation;
      TextView tvOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvOperation == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      // Reached only when all four lookups return a view; the root must be a ConstraintLayout or
      // the cast throws.
      return new LiveRoomAdminSetUserItemBinding((ConstraintLayout) rootView, ivAvatar, tvNikeName,
          tvOperation, tvUserId);
    }
    // If tvOperation were the first missing view, id holds R.id.tvOperation and the message ends
    // with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
