/*
 * Inflates or wraps the search_portrait_activity layout and holds its root ConstraintLayout with
 * seven required child views. Both inflate overloads end in bind, so each instance comes from a
 * tree where every view was found. bind looks each id up in a fixed order and stops at the first
 * missing one, throwing a NullPointerException that names it. The fields are final and set only
 * through the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLEditText;
import com.noober.background.view.BLLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.raldario.winwin.R;

public final class SearchPortraitActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSearchClear;

  @NonNull
  public final BLLinearLayout llSearch;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final BLEditText search;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public static SearchPortraitActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater builds no layout params for the root, so its layout_
    // attributes take effect only once the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchPortraitActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so that the parent only supplies
    // layout params and the call returns the layout's own top view rather than the parent.
    View root = inflater.inflate(R.layout.search_portrait_activity, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private SearchPortraitActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivSearchClear, @NonNull BLLinearLayout llSearch, @NonNull RecyclerView rv,
      @NonNull BLEditText search, @NonNull SmartRefreshLayout srl, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivSearchClear = ivSearchClear;
    this.llSearch = llSearch;
    this.rv = rv;
    this.search = search;
    this.srl = srl;
    this.tvSearch = tvSearch;
  }

  @NonNull
  public static SearchPortraitActivityBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    // Lookups run in field order, so when several views are absent the exception names the first
    // one checked, e.g. ivBack before tvSearch.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivSearchClear;
      ImageView ivSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchClear == null) {
        break missingId;
      }

      id = R.id.llSearch;
      BLLinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.search;
      BLEditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // Assumes the layout's top view is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all children were found.
      return new SearchPortraitActivityBinding((ConstraintLayout) rootView, ivBack, ivSearchClear,
          llSearch, rv, search, srl, tvSearch);
    }
    // getResourceName returns the package:type/entry form, so a missing rv yields a message ending
    // in id/rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
