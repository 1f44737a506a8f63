/*
 * Holds the ImageView ivClose, the RecyclerView rvGame and the SmartRefreshHorizontal srl from the
 * game_new_field_dialog_fragment layout under a ConstraintLayout root. inflate produces the
 * detached root and passes it to bind, which looks the three children up in a fixed order and
 * constructs the binding only if all exist.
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

import com.raldario.winwin.R;
import com.raldario.winwin.widgit.smart.SmartRefreshHorizontal;

public final class GameNewFieldDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvGame;

  @NonNull
  public final SmartRefreshHorizontal srl;

  private GameNewFieldDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvGame, @NonNull SmartRefreshHorizontal srl) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvGame = rvGame;
    this.srl = srl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameNewFieldDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameNewFieldDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent, so bind always receives the
    // layout root; the optional attach step follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.game_new_field_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameNewFieldDialogFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run ivClose, rvGame, srl; the first one missing stops the search, so if rvGame and
    // srl are both absent the exception names only rvGame.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvGame;
      RecyclerView rvGame = ViewBindings.findChildViewById(rootView, id);
      if (rvGame == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshHorizontal srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null; the root must be a
      // ConstraintLayout for the cast to succeed.
      return new GameNewFieldDialogFragmentBinding((ConstraintLayout) rootView, ivClose, rvGame,
          srl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
