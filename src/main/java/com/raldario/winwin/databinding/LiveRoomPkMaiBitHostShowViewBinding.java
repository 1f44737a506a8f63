/*
 * Wraps the inflated host show layout, a ConstraintLayout root with no child views exposed, and
 * hands it back through getRoot. Both inflate overloads funnel into bind, which checks only for a
 * null view and then casts it.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldario.winwin.R;

public final class LiveRoomPkMaiBitHostShowViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LiveRoomPkMaiBitHostShowViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomPkMaiBitHostShowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomPkMaiBitHostShowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it; attaching is
    // done by hand so bind gets the layout root, not the parent. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.live_room_pk_mai_bit_host_show_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomPkMaiBitHostShowViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a ConstraintLayout.
    return new LiveRoomPkMaiBitHostShowViewBinding((ConstraintLayout) rootView);
  }
}
