/*
 * Wraps the card bottom option layout, whose root is an ImageView that is also exposed as
 * ivFollowBnt. bind skips any id lookup and only checks the root for null before casting it.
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

public final class ItemUserInfoCardBottomOptBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Refers to the same object as the root, so anything set through either field changes one view.
   */
  @NonNull
  public final ImageView ivFollowBnt;

  @NonNull
  public static ItemUserInfoCardBottomOptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserInfoCardBottomOptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false inside the inflater; the check below attaches only when asked.
    View root = inflater.inflate(R.layout.item_user_info_card_bottom_opt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ImageView getRoot() {
    return rootView;
  }

  private ItemUserInfoCardBottomOptBinding(@NonNull ImageView rootView,
      @NonNull ImageView ivFollowBnt) {
    this.rootView = rootView;
    this.ivFollowBnt = ivFollowBnt;
  }

  @NonNull
  public static ItemUserInfoCardBottomOptBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This second reference to the root becomes ivFollowBnt; a root that is not an ImageView
    // throws ClassCastException here.
    ImageView rootview = (ImageView) rootView;

    return new ItemUserInfoCardBottomOptBinding((ImageView) rootView, rootview);
  }
}
