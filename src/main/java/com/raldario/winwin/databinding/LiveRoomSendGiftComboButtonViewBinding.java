/*
 * Turns the combo button layout into typed fields: the gift icon image and the ProgressBarView.
 * inflate builds the view tree from the layout resource and hands the root to bind. bind requires
 * both children and keeps them together with the root. If either child is missing, bind throws and
 * no binding is created, so a constructed instance always has both fields set.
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
import com.raldario.winwin.widgit.ProgressBarView;

public final class LiveRoomSendGiftComboButtonViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGiftIc;

  @NonNull
  public final ProgressBarView pbCombo;

  @NonNull
  public static LiveRoomSendGiftComboButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomSendGiftComboButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent here lets the inflater derive layout params while attachment is handled
    // manually below. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.live_room_send_gift_combo_button_view, parent, false);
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

  private LiveRoomSendGiftComboButtonViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGiftIc, @NonNull ProgressBarView pbCombo) {
    this.rootView = rootView;
    this.ivGiftIc = ivGiftIc;
    this.pbCombo = pbCombo;
  }

  @NonNull
  public static LiveRoomSendGiftComboButtonViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception can name the missing one.
    int id;
    // ivGiftIc is looked up before pbCombo. If both are missing, the exception reports ivGiftIc,
    // because the first break skips the second lookup.
    missingId: {
      id = R.id.ivGiftIc;
      ImageView ivGiftIc = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftIc == null) {
        break missingId;
      }

      id = R.id.pbCombo;
      ProgressBarView pbCombo = ViewBindings.findChildViewById(rootView, id);
      if (pbCombo == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException even after
      // both children were found.
      return new LiveRoomSendGiftComboButtonViewBinding((ConstraintLayout) rootView, ivGiftIc,
          pbCombo);
    }
    // Only a break reaches here, so id holds the missing view's id; its resource name goes into
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
