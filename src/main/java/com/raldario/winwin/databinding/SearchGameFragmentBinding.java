/*
 * Gives typed access to the root and four children of the search_game_fragment layout: an
 * ImageView, a RecyclerView, a BLEditText and a SmartRefreshLayout. Inflation hands the root to
 * bind, which checks the children by id in the order ivSearchClear, rv, search, srl. It then
 * either builds the object or throws, naming the first missing id.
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

public final class SearchGameFragmentBinding implements ViewBinding {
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
  public static SearchGameFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is left detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchGameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached only through addView, so attachToParent true with
    // a null parent throws there.
    View root = inflater.inflate(R.layout.search_game_fragment, parent, false);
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

  private SearchGameFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSearchClear, @NonNull RecyclerView rv, @NonNull BLEditText search,
      @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.ivSearchClear = ivSearchClear;
    this.rv = rv;
    this.search = search;
    this.srl = srl;
  }

  @NonNull
  public static SearchGameFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup is required; the first null breaks out of the block with id naming it, and
    // later lookups are skipped.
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

      // A root that is not a ConstraintLayout throws ClassCastException at this cast, after all
      // four children were found.
      return new SearchGameFragmentBinding((ConstraintLayout) rootView, ivSearchClear, rv, search,
          srl);
    }
    // With srl missing, id equals R.id.srl and the message ends in id/srl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
