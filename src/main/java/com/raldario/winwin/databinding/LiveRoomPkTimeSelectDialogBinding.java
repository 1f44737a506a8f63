/*
 * Wraps the views of the live_room_pk_time_select_dialog layout in one object with typed fields.
 * Both inflate methods end in bind, which can also take a root inflated elsewhere. bind resolves
 * the five required child views in a fixed order and returns an instance only if every one exists,
 * so each public field is non-null after construction; otherwise it throws.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;
import com.raldario.winwin.widgit.PickerView;

public final class LiveRoomPkTimeSelectDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ccTop;

  @NonNull
  public final LinearLayout llPickerRoot;

  @NonNull
  public final PickerView pvContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSave;

  /**
   * Private, so instances come only from bind after every view has been checked.
   */
  private LiveRoomPkTimeSelectDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ccTop, @NonNull LinearLayout llPickerRoot,
      @NonNull PickerView pvContent, @NonNull TextView tvCancel, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.ccTop = ccTop;
    this.llPickerRoot = llPickerRoot;
    this.pvContent = pvContent;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomPkTimeSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomPkTimeSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the parent only supplies layout params and bind gets the
    // layout root, not the parent; attaching is done by hand, so attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.live_room_pk_time_select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomPkTimeSelectDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so a break leaves it naming the first missing view: if cc_top
    // and ll_picker_root resolve but pv_content does not, the message names pv_content.
    missingId: {
      id = R.id.cc_top;
      ConstraintLayout ccTop = ViewBindings.findChildViewById(rootView, id);
      if (ccTop == null) {
        break missingId;
      }

      id = R.id.ll_picker_root;
      LinearLayout llPickerRoot = ViewBindings.findChildViewById(rootView, id);
      if (llPickerRoot == null) {
        break missingId;
      }

      id = R.id.pv_content;
      PickerView pvContent = ViewBindings.findChildViewById(rootView, id);
      if (pvContent == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new LiveRoomPkTimeSelectDialogBinding((ConstraintLayout) rootView, ccTop,
          llPickerRoot, pvContent, tvCancel, tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
