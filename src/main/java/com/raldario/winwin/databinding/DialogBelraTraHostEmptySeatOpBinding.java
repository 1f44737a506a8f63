/*
 * Binds the views of the dialog_high_chat_host_empty_seat_op layout, whose root is a
 * BLLinearLayout, to final fields. Both inflate overloads end in bind. bind finds the four child
 * views and builds the instance only when all of them exist; otherwise it throws.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.raldario.winwin.R;

public final class DialogBelraTraHostEmptySeatOpBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final View ivInvite;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvInvite;

  @NonNull
  public final TextView tvLocking;

  private DialogBelraTraHostEmptySeatOpBinding(@NonNull BLLinearLayout rootView,
      @NonNull View ivInvite, @NonNull TextView tvCancel, @NonNull TextView tvInvite,
      @NonNull TextView tvLocking) {
    this.rootView = rootView;
    this.ivInvite = ivInvite;
    this.tvCancel = tvCancel;
    this.tvInvite = tvInvite;
    this.tvLocking = tvLocking;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBelraTraHostEmptySeatOpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBelraTraHostEmptySeatOpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so a given parent only supplies layout params. Attaching is
    // done below, and bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_high_chat_host_empty_seat_op, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBelraTraHostEmptySeatOpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the current lookup, so a break leaves it naming the first missing
    // view in lookup order.
    missingId: {
      id = R.id.iv_invite;
      View ivInvite = ViewBindings.findChildViewById(rootView, id);
      if (ivInvite == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_invite;
      TextView tvInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvInvite == null) {
        break missingId;
      }

      id = R.id.tv_locking;
      TextView tvLocking = ViewBindings.findChildViewById(rootView, id);
      if (tvLocking == null) {
        break missingId;
      }

      // The cast requires the root to be a BLLinearLayout, or a ClassCastException follows.
      return new DialogBelraTraHostEmptySeatOpBinding((BLLinearLayout) rootView, ivInvite, tvCancel,
          tvInvite, tvLocking);
    }
    // Converts the numeric id to its resource name so the message names the view instead of a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
