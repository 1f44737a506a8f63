/*
 * Wraps the profile_user_info_card_gift_item layout, a single ImageView serving as both root and
 * ivCover. bind performs no id search; it only casts the root and builds the binding from it.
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

public final class ProfileUserInfoCardGiftItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public static ProfileUserInfoCardGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileUserInfoCardGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_user_info_card_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  private ProfileUserInfoCardGiftItemBinding(@NonNull ImageView rootView,
      @NonNull ImageView ivCover) {
    this.rootView = rootView;
    this.ivCover = ivCover;
  }

  @NonNull
  public static ProfileUserInfoCardGiftItemBinding bind(@NonNull View rootView) {
    // Rejects null with an exception naming rootView. Casting null would otherwise succeed and
    // leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ivCover and getRoot() refer to the same ImageView, so changes through either affect that one
    // view. A non-ImageView root fails here with ClassCastException.
    ImageView ivCover = (ImageView) rootView;

    return new ProfileUserInfoCardGiftItemBinding((ImageView) rootView, ivCover);
  }
}
