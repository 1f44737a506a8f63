/*
 * Wraps the profile_mine_avatar_banner_item layout, whose root ImageView is also its only bound
 * view, so getRoot and ivAvatar return the same object. The inflate methods behave as in the other
 * bindings, but bind searches for no id: it only checks for null and casts.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldario.winwin.R;

public final class ProfileMineAvatarBannerItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivAvatar;

  private ProfileMineAvatarBannerItemBinding(@NonNull ImageView rootView,
      @NonNull ImageView ivAvatar) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileMineAvatarBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileMineAvatarBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_mine_avatar_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileMineAvatarBannerItemBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds in Java, and without this check bind could return a
    // binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView fails here with ClassCastException, and no missing-id
    // message is produced because nothing is searched.
    ImageView ivAvatar = (ImageView) rootView;

    return new ProfileMineAvatarBannerItemBinding((ImageView) rootView, ivAvatar);
  }
}
