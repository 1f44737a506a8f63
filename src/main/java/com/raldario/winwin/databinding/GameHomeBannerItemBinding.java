/*
 * Binds a banner page holding one GameListItemView under a ConstraintLayout root. inflate builds
 * the tree from game_home_banner_item and passes it to bind. bind finds the single entry or
 * throws, and then creates the binding through the private constructor, so gameItem is never null.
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
import com.raldario.winwin.ui.game.list.view.GameListItemView;

public final class GameHomeBannerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GameListItemView gameItem;

  @NonNull
  public static GameHomeBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved; the container that receives
    // getRoot() later sets its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameHomeBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; the addView below attaches the root and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.game_home_banner_item, parent, false);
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

  private GameHomeBannerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull GameListItemView gameItem) {
    this.rootView = rootView;
    this.gameItem = gameItem;
  }

  @NonNull
  public static GameHomeBannerItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // This is the only required child, so any failure here is reported as game_item.
      id = R.id.game_item;
      GameListItemView gameItem = ViewBindings.findChildViewById(rootView, id);
      if (gameItem == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException for any other root
      // type.
      return new GameHomeBannerItemBinding((ConstraintLayout) rootView, gameItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
