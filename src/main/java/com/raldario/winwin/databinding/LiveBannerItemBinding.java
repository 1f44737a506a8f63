/*
 * Wraps the live banner item layout, whose root is an ImageView exposed both through getRoot and
 * as ivImg. bind does no id lookup; it rejects a null root and casts the rest.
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

public final class LiveBannerItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Same object as rootView; there is no separate child view.
   */
  @NonNull
  public final ImageView ivImg;

  @NonNull
  public static LiveBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_banner_item, parent, false);
    // Only attaches when asked, and then needs a non-null parent.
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

  private LiveBannerItemBinding(@NonNull ImageView rootView, @NonNull ImageView ivImg) {
    this.rootView = rootView;
    this.ivImg = ivImg;
  }

  @NonNull
  public static LiveBannerItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // A null root fails here with the message "rootView" rather than at the cast.
      throw new NullPointerException("rootView");
    }

    ImageView rootview = (ImageView) rootView;

    return new LiveBannerItemBinding((ImageView) rootView, rootview);
  }
}
