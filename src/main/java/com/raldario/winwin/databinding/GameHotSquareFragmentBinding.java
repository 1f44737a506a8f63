/*
 * Binds the hot-square fragment layout, whose root is a SmartRefreshHorizontal holding a
 * RightHideRecyclerView with the ID rv. inflate builds the view tree and passes it to bind. bind
 * finds the recycler view by ID and reuses the root itself for the srl field, so rootView and srl
 * hold the same object.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;
import com.raldario.winwin.widgit.rv.RightHideRecyclerView;
import com.raldario.winwin.widgit.smart.SmartRefreshHorizontal;

public final class GameHotSquareFragmentBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshHorizontal rootView;

  @NonNull
  public final RightHideRecyclerView rv;

  @NonNull
  public final SmartRefreshHorizontal srl;

  private GameHotSquareFragmentBinding(@NonNull SmartRefreshHorizontal rootView,
      @NonNull RightHideRecyclerView rv, @NonNull SmartRefreshHorizontal srl) {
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
  public static GameHotSquareFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameHotSquareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attachToParent alone decides whether the
    // root is added. A true value with a null parent fails at addView.
    View root = inflater.inflate(R.layout.game_hot_square_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameHotSquareFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv;
      RightHideRecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The refresh layout is the root itself, so it is taken by a cast rather than by a child
      // lookup. A root of any other type throws ClassCastException here.
      SmartRefreshHorizontal srl = (SmartRefreshHorizontal) rootView;

      return new GameHotSquareFragmentBinding((SmartRefreshHorizontal) rootView, rv, srl);
    }
    // Reached only when the recycler view is missing, so id still holds R.id.rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
