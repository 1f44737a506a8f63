/*
 * Wraps the identity upgrade animation dialog layout, keeping its ConstraintLayout root and the
 * AnimView inside it. inflate always inflates unattached, adds the root to the parent only on
 * request, then passes it to bind. bind fails fast with a NullPointerException naming the id when
 * the AnimView is absent.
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

import com.tencent.qgame.animplayer.AnimView;
import com.raldario.winwin.R;

public final class IdentityUpgradeAnimDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimView animView;

  @NonNull
  public static IdentityUpgradeAnimDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdentityUpgradeAnimDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.identity_upgrade_anim_dialog_fragment, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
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

  private IdentityUpgradeAnimDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimView animView) {
    this.rootView = rootView;
    this.animView = animView;
  }

  @NonNull
  public static IdentityUpgradeAnimDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.animView;
      AnimView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      // Only reached once the AnimView lookup succeeded; the root must be a ConstraintLayout or
      // the cast throws ClassCastException.
      return new IdentityUpgradeAnimDialogFragmentBinding((ConstraintLayout) rootView, animView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
