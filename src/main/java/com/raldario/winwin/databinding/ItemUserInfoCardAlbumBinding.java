/*
 * Wraps the card album item layout, whose root is itself an ImageView, so the holder has no child
 * fields and bind does no id lookup.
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

public final class ItemUserInfoCardAlbumBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public static ItemUserInfoCardAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserInfoCardAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_info_card_album, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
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

  private ItemUserInfoCardAlbumBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ItemUserInfoCardAlbumBinding bind(@NonNull View rootView) {
    // The only check is for a null root, which throws NullPointerException with the message
    // "rootView" instead of a missing-id message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type makes this cast throw ClassCastException.
    return new ItemUserInfoCardAlbumBinding((ImageView) rootView);
  }
}
