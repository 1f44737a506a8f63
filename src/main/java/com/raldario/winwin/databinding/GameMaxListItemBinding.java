/*
 * Exposes the Banner from the game_max_list_item layout as gameBanner, alongside the
 * ConstraintLayout root. Both inflate overloads inflate the layout detached and then call bind,
 * where the single lookup either succeeds or reports the id game_banner in a NullPointerException.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;
import com.youth.banner.Banner;

public final class GameMaxListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner gameBanner;

  private GameMaxListItemBinding(@NonNull ConstraintLayout rootView, @NonNull Banner gameBanner) {
    this.rootView = rootView;
    this.gameBanner = gameBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameMaxListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameMaxListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the root is added to it only if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.game_max_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameMaxListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // With one lookup, the only id that can reach the exception below is game_banner.
    missingId: {
      id = R.id.game_banner;
      Banner gameBanner = ViewBindings.findChildViewById(rootView, id);
      if (gameBanner == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new GameMaxListItemBinding((ConstraintLayout) rootView, gameBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
