/*
 * Binds the game list fragment layout, whose root is a SmartRefreshHorizontal wrapping a
 * RecyclerView with the ID rv_game. bind finds that recycler view and casts the root for the srh
 * field, so srh and getRoot() refer to the same view. inflate creates the tree and then calls
 * bind.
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

public final class GameListFragmentBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshHorizontal rootView;

  @NonNull
  public final RecyclerView rvGame;

  @NonNull
  public final SmartRefreshHorizontal srh;

  private GameListFragmentBinding(@NonNull SmartRefreshHorizontal rootView,
      @NonNull RecyclerView rvGame, @NonNull SmartRefreshHorizontal srh) {
    this.rootView = rootView;
    this.rvGame = rvGame;
    this.srh = srh;
  }

  @Override
  @NonNull
  public SmartRefreshHorizontal getRoot() {
    return rootView;
  }

  @NonNull
  public static GameListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameListFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource ID is rv_game while the field is rvGame. Renaming the ID in the layout means
      // this R.id reference must change too, or the code no longer compiles.
      id = R.id.rv_game;
      RecyclerView rvGame = ViewBindings.findChildViewById(rootView, id);
      if (rvGame == null) {
        break missingId;
      }

      // The root is the refresh layout, so it is cast here instead of being searched for among the
      // children.
      SmartRefreshHorizontal srh = (SmartRefreshHorizontal) rootView;

      return new GameListFragmentBinding((SmartRefreshHorizontal) rootView, rvGame, srh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
