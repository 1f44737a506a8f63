/*
 * Binds the live_room_pk_view layout, exposing its ConstraintLayout root plus two required
 * children, fl_pk and pkAnim. The inflate overloads build the view tree and hand its root to bind.
 * bind checks both children before constructing the holder, so a returned instance never holds a
 * null field.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;
import com.raldario.winwin.ui.room.widgit.gift.view.SpecialAnimLayout;

public final class LiveRoomPkViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flPk;

  @NonNull
  public final SpecialAnimLayout pkAnim;

  private LiveRoomPkViewBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flPk,
      @NonNull SpecialAnimLayout pkAnim) {
    this.rootView = rootView;
    this.flPk = flPk;
    this.pkAnim = pkAnim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomPkViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomPkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when attachToParent is true, so bind receives this layout's
    // root; the manual addView requires a non-null parent.
    View root = inflater.inflate(R.layout.live_room_pk_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomPkViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a missing child, id keeps that child's ID and control falls to the throw; fl_pk is
    // checked first, so if both are absent fl_pk is reported.
    missingId: {
      id = R.id.fl_pk;
      FrameLayout flPk = ViewBindings.findChildViewById(rootView, id);
      if (flPk == null) {
        break missingId;
      }

      id = R.id.pkAnim;
      SpecialAnimLayout pkAnim = ViewBindings.findChildViewById(rootView, id);
      if (pkAnim == null) {
        break missingId;
      }

      return new LiveRoomPkViewBinding((ConstraintLayout) rootView, flPk, pkAnim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
