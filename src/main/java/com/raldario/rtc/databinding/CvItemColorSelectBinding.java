/*
 * Binds the cv_item_color_select layout, whose LinearLayout root holds a ColorCircleView. bind
 * looks up that child by ID and throws if it is absent; inflate builds the tree and defers to
 * bind.
 */
package com.raldario.rtc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorratro.labcv.effect.view.ColorCircleView;
import com.raldario.rtc.R;

public final class CvItemColorSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ColorCircleView ivItem;

  @NonNull
  public final LinearLayout llItem;

  private CvItemColorSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ColorCircleView ivItem, @NonNull LinearLayout llItem) {
    this.rootView = rootView;
    this.ivItem = ivItem;
    this.llItem = llItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CvItemColorSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvItemColorSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.cv_item_color_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvItemColorSelectBinding bind(@NonNull View rootView) {
    int id = R.id.iv_item;
    // findChildViewById searches below the root, which is why iv_item is looked up while llItem is
    // not.
    ColorCircleView ivItem = ViewBindings.findChildViewById(rootView, id);
    if (ivItem == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // llItem is not looked up but taken from the root itself, so llItem and getRoot() return the
    // same object.
    LinearLayout llItem = (LinearLayout) rootView;

    return new CvItemColorSelectBinding((LinearLayout) rootView, ivItem, llItem);
  }
}
