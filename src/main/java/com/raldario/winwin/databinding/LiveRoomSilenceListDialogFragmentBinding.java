/*
 * Turns the silence list dialog layout into typed fields: a RecyclerView and a SmartRefreshLayout
 * under a LinearLayoutCompat root. inflate builds the tree from the layout resource and hands the
 * root to bind. bind requires both children and throws, rather than returning a binding, when
 * either is missing.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.raldario.winwin.R;

public final class LiveRoomSilenceListDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvUsers;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public static LiveRoomSilenceListDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomSilenceListDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachment happens below; a null parent combined
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.live_room_silence_list_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  private LiveRoomSilenceListDialogFragmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvUsers, @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.rvUsers = rvUsers;
    this.srl = srl;
  }

  @NonNull
  public static LiveRoomSilenceListDialogFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception can name the missing one.
    int id;
    // rvUsers is looked up before srl, so when both are missing the exception names rvUsers and
    // the srl lookup never runs.
    missingId: {
      id = R.id.rvUsers;
      RecyclerView rvUsers = ViewBindings.findChildViewById(rootView, id);
      if (rvUsers == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      // The cast requires a LinearLayoutCompat root; a different root type throws
      // ClassCastException.
      return new LiveRoomSilenceListDialogFragmentBinding((LinearLayoutCompat) rootView, rvUsers,
          srl);
    }
    // Reached only after a break, with id set to the missing view; its resource name is put into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
