/*
 * Binds the game_platform_dialog_fragment layout. inflate builds the view tree and passes it to
 * bind, which looks up the close icon, platform logo, game list and horizontal refresh layout
 * below the ConstraintLayout root and keeps them in final fields. Every child must exist: bind
 * stops at the first missing id and throws with that id's resource name, so a layout edit that
 * drops or renames one of these ids fails at inflation rather than later.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;
import com.raldario.winwin.widgit.rv.BottomHideRecyclerView;
import com.raldario.winwin.widgit.smart.SmartRefreshHorizontal;

public final class GamePlatformDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPlatformLogo;

  @NonNull
  public final BottomHideRecyclerView rvGame;

  @NonNull
  public final SmartRefreshHorizontal srl;

  @NonNull
  public static GamePlatformDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GamePlatformDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params and never attaches; attaching is done by
    // addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.game_platform_dialog_fragment, parent, false);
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

  private GamePlatformDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivPlatformLogo,
      @NonNull BottomHideRecyclerView rvGame, @NonNull SmartRefreshHorizontal srl) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivPlatformLogo = ivPlatformLogo;
    this.rvGame = rvGame;
    this.srl = srl;
  }

  @NonNull
  public static GamePlatformDialogFragmentBinding bind(@NonNull View rootView) {
    // Holds the id last tried, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivPlatformLogo;
      ImageView ivPlatformLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPlatformLogo == null) {
        break missingId;
      }

      id = R.id.rvGame;
      BottomHideRecyclerView rvGame = ViewBindings.findChildViewById(rootView, id);
      if (rvGame == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshHorizontal srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      return new GamePlatformDialogFragmentBinding((ConstraintLayout) rootView, ivClose,
          ivPlatformLogo, rvGame, srl);
    }
    // For example, if rvGame is absent, id is R.id.rvGame and the message ends with its full
    // resource name in package:id/rvGame form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
