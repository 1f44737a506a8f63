/*
 * Binds the cv_fragment_item_view_page layout, whose FrameLayout root must contain one
 * RecyclerView. inflate builds the tree and passes it to bind, which finds that RecyclerView or
 * throws.
 */
package com.raldario.rtc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.rtc.R;

public final class CvFragmentItemViewPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvItemViewPage;

  private CvFragmentItemViewPageBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvItemViewPage) {
    this.rootView = rootView;
    this.rvItemViewPage = rvItemViewPage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CvFragmentItemViewPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvFragmentItemViewPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends only layout parameters during inflation; attachment, when requested, is a
    // separate addView, so the returned root is the layout's own.
    View root = inflater.inflate(R.layout.cv_fragment_item_view_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvFragmentItemViewPageBinding bind(@NonNull View rootView) {
    // With a single required view no labelled block is needed: the failure is handled inline, and
    // the exception text is built from the resource name, such as
    // "com.raldario.rtc:id/rv_item_view_page".
    int id = R.id.rv_item_view_page;
    RecyclerView rvItemViewPage = ViewBindings.findChildViewById(rootView, id);
    if (rvItemViewPage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new CvFragmentItemViewPageBinding((FrameLayout) rootView, rvItemViewPage);
  }
}
