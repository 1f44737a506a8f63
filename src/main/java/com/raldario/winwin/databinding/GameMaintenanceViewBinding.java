/*
 * Wraps the game_maintenance_view layout, whose LinearLayoutCompat root has no child views
 * referenced by id, so the binding exposes only the root through getRoot.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.raldario.winwin.R;

public final class GameMaintenanceViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private GameMaintenanceViewBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static GameMaintenanceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameMaintenanceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_maintenance_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameMaintenanceViewBinding bind(@NonNull View rootView) {
    // With no children to look up, the only check is on the root itself; a null argument fails
    // here with the message rootView instead of producing a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast needs the inflated root to be a LinearLayoutCompat.
    return new GameMaintenanceViewBinding((LinearLayoutCompat) rootView);
  }
}
