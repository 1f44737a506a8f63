/*
 * Wraps the game_new_hot_list_fragment layout, whose root is a SmartRefreshHorizontal containing a
 * RecyclerView. bind looks up the RecyclerView by id and reuses the root as the srl field, so the
 * refresh container needs no lookup of its own.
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

public final class GameNewHotListFragmentBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshHorizontal rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshHorizontal srl;

  private GameNewHotListFragmentBinding(@NonNull SmartRefreshHorizontal rootView,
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
  public static GameNewHotListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameNewHotListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_new_hot_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameNewHotListFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Only the RecyclerView is searched for by id; the root itself is taken by the cast below
    // instead.
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // srl and getRoot() are the same SmartRefreshHorizontal instance; a root of another type
      // throws ClassCastException.
      SmartRefreshHorizontal srl = (SmartRefreshHorizontal) rootView;

      return new GameNewHotListFragmentBinding((SmartRefreshHorizontal) rootView, rv, srl);
    }
    // Only the RecyclerView lookup can break out, so the name reported here is always that of its
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
