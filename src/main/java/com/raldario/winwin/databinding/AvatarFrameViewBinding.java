/*
 * Binds a layout that is inflated directly into a container the caller supplies, exposing the
 * avatar image, the frame image, the lock icon and the lock overlay. inflate adds the views to
 * that container and then binds the container itself, so getRoot returns the view the caller
 * passed in.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLFrameLayout;
import com.raldario.winwin.R;

public final class AvatarFrameViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivFrame;

  @NonNull
  public final ImageView ivLocked;

  @NonNull
  public final BLFrameLayout vLocked;

  private AvatarFrameViewBinding(@NonNull View rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivFrame, @NonNull ImageView ivLocked, @NonNull BLFrameLayout vLocked) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivFrame = ivFrame;
    this.ivLocked = ivLocked;
    this.vLocked = vLocked;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarFrameViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout's views go straight into it; a null parent fails
    // at once with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root and no attach flag adds the layout's views to parent.
    inflater.inflate(R.layout.avatar_frame_view, parent);
    // The method binds the parent, not the view that inflate returned, and this lets the lookups
    // find the newly added children.
    return bind(parent);
  }

  @NonNull
  public static AvatarFrameViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The checks run in the order avatar, frame, lock icon, lock overlay, and only the first
    // missing view is reported; if both ivFrame and vLocked are absent, the message names ivFrame.
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivFrame;
      ImageView ivFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame == null) {
        break missingId;
      }

      id = R.id.ivLocked;
      ImageView ivLocked = ViewBindings.findChildViewById(rootView, id);
      if (ivLocked == null) {
        break missingId;
      }

      id = R.id.vLocked;
      BLFrameLayout vLocked = ViewBindings.findChildViewById(rootView, id);
      if (vLocked == null) {
        break missingId;
      }

      return new AvatarFrameViewBinding(rootView, ivAvatar, ivFrame, ivLocked, vLocked);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
