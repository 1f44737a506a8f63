/*
 * Wraps an inflated layout whose root is itself a RecyclerView, exposing that list as its only
 * child reference. Both inflate overloads end in bind, which simply casts the root, so getRoot and
 * recyclerColors return the same object.
 */
package com.raldario.rtc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldario.rtc.R;

public final class CvLayoutColorListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerColors;

  @NonNull
  public static CvLayoutColorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvLayoutColorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false as attachToRoot makes the inflater return the layout's own root rather than
    // the parent, which is the view bind needs. The parent still supplies layout params, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.cv_layout_color_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  private CvLayoutColorListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerColors) {
    this.rootView = rootView;
    this.recyclerColors = recyclerColors;
  }

  @NonNull
  public static CvLayoutColorListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView recyclerColors = (RecyclerView) rootView;

    return new CvLayoutColorListBinding((RecyclerView) rootView, recyclerColors);
  }
}
