/*
 * Gives typed access to the root and four children of the search_act layout: an ImageView, a
 * DslTabLayout, a TextView and a ViewPager2. Both inflate overloads end in bind, which finds those
 * children by id in order. It then either builds the object or throws with the first id it could
 * not find.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.raldario.winwin.R;

public final class SearchActBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final DslTabLayout tab;

  @NonNull
  public final TextView tvBar;

  @NonNull
  public final ViewPager2 vp;

  @NonNull
  public static SearchActBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.search_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private SearchActBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull DslTabLayout tab, @NonNull TextView tvBar, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tab = tab;
    this.tvBar = tvBar;
    this.vp = vp;
  }

  @NonNull
  public static SearchActBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks here with id left at that view's id, so the one
    // exception below covers all four checks.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tab;
      DslTabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tvBar;
      TextView tvBar = ViewBindings.findChildViewById(rootView, id);
      if (tvBar == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Reached only with all four children found; the root cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new SearchActBinding((ConstraintLayout) rootView, ivBack, tab, tvBar, vp);
    }
    // If vp is absent, for instance, the name resolves to a string ending in id/vp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
