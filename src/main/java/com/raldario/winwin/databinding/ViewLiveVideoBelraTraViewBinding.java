/*
 * Wraps a layout whose root is itself a GridLayout: rootView and gridLayout hold the same object,
 * and bind looks up no children.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldario.winwin.R;

/**
 * View binding for layout file view_live_video_high_chat_view.xml.
 */
public final class ViewLiveVideoBelraTraViewBinding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final GridLayout gridLayout;

  private ViewLiveVideoBelraTraViewBinding(@NonNull GridLayout rootView,
      @NonNull GridLayout gridLayout) {
    this.rootView = rootView;
    this.gridLayout = gridLayout;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveVideoBelraTraViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveVideoBelraTraViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. Attaching happens on the next line, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_live_video_high_chat_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveVideoBelraTraViewBinding bind(@NonNull View rootView) {
    // With no child lookups to fail first, a null root is rejected here by name. A non-null root
    // that is not a GridLayout throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    GridLayout gridLayout = (GridLayout) rootView;

    return new ViewLiveVideoBelraTraViewBinding((GridLayout) rootView, gridLayout);
  }
}
