/*
 * Binds the live_mine_related_browse_fragment layout, whose root is itself a
 * SmartRefreshHorizontal containing a RecyclerView. bind looks up only the RecyclerView by ID and
 * takes the refresh container from the root. The same object is therefore exposed both as srl and
 * through getRoot.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;
import com.raldario.winwin.widgit.smart.SmartRefreshHorizontal;

public final class LiveMineRelatedBrowseFragmentBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshHorizontal rootView;

  @NonNull
  public final RecyclerView rv;

  /**
   * Same object as rootView, since bind fills both from the one root reference.
   */
  @NonNull
  public final SmartRefreshHorizontal srl;

  private LiveMineRelatedBrowseFragmentBinding(@NonNull SmartRefreshHorizontal rootView,
      @NonNull RecyclerView rv, @NonNull SmartRefreshHorizontal srl) {
    this.rootView = rootView;
    this.rv = rv;
    this.srl = srl;
  }

  @Override
  @NonNull
  public SmartRefreshHorizontal getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveMineRelatedBrowseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveMineRelatedBrowseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, addView throws. Otherwise the root is added at
    // most once, by addView rather than by the inflater.
    View root = inflater.inflate(R.layout.live_mine_related_browse_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveMineRelatedBrowseFragmentBinding bind(@NonNull View rootView) {
    // A missing child breaks out to the error below with its ID.
    int id;
    missingId: {
      // rv is the only lookup, so a failure here always reports R.id.rv.
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The refresh container is the root, so it is cast from rootView rather than searched for
      // among children. A root of another type throws ClassCastException here.
      SmartRefreshHorizontal srl = (SmartRefreshHorizontal) rootView;

      return new LiveMineRelatedBrowseFragmentBinding((SmartRefreshHorizontal) rootView, rv, srl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
