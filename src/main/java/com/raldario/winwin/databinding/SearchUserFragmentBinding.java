/*
 * Inflates or wraps the search_user_fragment layout and holds its ConstraintLayout root with four
 * required child views. Each inflate overload passes its tree to bind, which resolves the ids in
 * order and either builds the binding or throws a NullPointerException naming the first absent
 * view. The private constructor is reached only from bind, so every instance holds non-null views.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.raldario.winwin.R;

public final class SearchUserFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSearchClear;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final BLEditText search;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public static SearchUserFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from LayoutInflater until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchUserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so the returned view is the layout root; the parent, if any,
    // only provides layout params before the optional addView.
    View root = inflater.inflate(R.layout.search_user_fragment, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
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

  private SearchUserFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSearchClear,
      @NonNull RecyclerView rv, @NonNull BLEditText search, @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.ivSearchClear = ivSearchClear;
    this.rv = rv;
    this.search = search;
    this.srl = srl;
  }

  @NonNull
  public static SearchUserFragmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    // Order matters only for the error: with both rv and srl missing, the message names rv.
    missingId: {
      id = R.id.ivSearchClear;
      ImageView ivSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchClear == null) {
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

      // The cast throws ClassCastException if the bound tree's root is not a ConstraintLayout.
      return new SearchUserFragmentBinding((ConstraintLayout) rootView, ivSearchClear, rv, search,
          srl);
    }
    // The resource name, in package:type/entry form, is appended to the fixed prefix to build the
    // error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
