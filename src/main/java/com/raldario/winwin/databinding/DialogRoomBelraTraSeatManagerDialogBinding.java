/*
 * Binds the dialog_room_high_chat_seat_manager_dialog layout, whose root is a BLLinearLayout, to a
 * RecyclerView and two text views. inflate produces the tree and passes it to bind. bind requires
 * all three children and otherwise throws, naming the first one missing.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.raldario.winwin.R;

public final class DialogRoomBelraTraSeatManagerDialogBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvLeftTip;

  @NonNull
  public final TextView tvRightTip;

  private DialogRoomBelraTraSeatManagerDialogBinding(@NonNull BLLinearLayout rootView,
      @NonNull RecyclerView rv, @NonNull TextView tvLeftTip, @NonNull TextView tvRightTip) {
    this.rootView = rootView;
    this.rv = rv;
    this.tvLeftTip = tvLeftTip;
    this.tvRightTip = tvRightTip;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomBelraTraSeatManagerDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomBelraTraSeatManagerDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind always gets the layout root; when attaching, the parent is used
    // only after inflation.
    View root = inflater.inflate(R.layout.dialog_room_high_chat_seat_manager_dialog, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomBelraTraSeatManagerDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run rv, tv_left_tip, then tv_right_tip. If rv and tv_right_tip are both missing, id
    // still holds rv's id when the break happens.
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_left_tip;
      TextView tvLeftTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTip == null) {
        break missingId;
      }

      id = R.id.tv_right_tip;
      TextView tvRightTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTip == null) {
        break missingId;
      }

      return new DialogRoomBelraTraSeatManagerDialogBinding((BLLinearLayout) rootView, rv,
          tvLeftTip, tvRightTip);
    }
    // Runs only after a break; the resource name makes the exception name the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
