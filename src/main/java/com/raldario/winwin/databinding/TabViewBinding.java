/*
 * Inflates or wraps the tab_view layout and holds its FrameLayout root with two required
 * ImageViews, iv_icon_sel and iv_icon_unsel. Each inflate overload ends in bind, which finds both
 * ids or throws a NullPointerException naming the first one missing, so no instance has a null
 * view.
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

public final class TabViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivIconSel;

  @NonNull
  public final ImageView ivIconUnsel;

  @NonNull
  public static TabViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root has no layout params until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the tab's own root, with the parent used only
    // for layout params.
    View root = inflater.inflate(R.layout.tab_view, parent, false);
    // A true flag requires a non-null parent.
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

  private TabViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivIconSel,
      @NonNull ImageView ivIconUnsel) {
    this.rootView = rootView;
    this.ivIconSel = ivIconSel;
    this.ivIconUnsel = ivIconUnsel;
  }

  @NonNull
  public static TabViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    // iv_icon_sel is checked first, so if both icons are missing the error names iv_icon_sel.
    missingId: {
      // Field names drop the underscores of the layout ids: iv_icon_sel becomes ivIconSel.
      id = R.id.iv_icon_sel;
      ImageView ivIconSel = ViewBindings.findChildViewById(rootView, id);
      if (ivIconSel == null) {
        break missingId;
      }

      id = R.id.iv_icon_unsel;
      ImageView ivIconUnsel = ViewBindings.findChildViewById(rootView, id);
      if (ivIconUnsel == null) {
        break missingId;
      }

      // A root other than a FrameLayout throws ClassCastException here.
      return new TabViewBinding((FrameLayout) rootView, ivIconSel, ivIconUnsel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
