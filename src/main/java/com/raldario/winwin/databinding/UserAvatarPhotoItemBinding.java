/*
 * Inflates or wraps the user_avatar_photo_item layout and holds its FrameLayout root with two
 * required ImageViews, iv_avatar and iv_remove. Both inflate overloads pass their tree to bind,
 * which resolves the ids in order and throws a NullPointerException naming the first missing view,
 * so every instance holds non-null views.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

public final class UserAvatarPhotoItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public static UserAvatarPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are made for the root until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserAvatarPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the item root as the return value even when a parent is given for layout
    // params.
    View root = inflater.inflate(R.layout.user_avatar_photo_item, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private UserAvatarPhotoItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivRemove) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivRemove = ivRemove;
  }

  @NonNull
  public static UserAvatarPhotoItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    // If both views are absent, the message names iv_avatar, the first checked.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // Layout id iv_remove maps to the field ivRemove.
      id = R.id.iv_remove;
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new UserAvatarPhotoItemBinding((FrameLayout) rootView, ivAvatar, ivRemove);
    }
    // The resource name, e.g. ending in id/iv_remove, completes the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
