/*
 * Binds the single required TextView of the live_room_cherish_more_dialog_fragment layout, whose
 * root is a LinearLayoutCompat. inflate creates the tree and delegates to bind. bind returns the
 * binding only when tv_exit is present among the root's descendants, and otherwise throws with the
 * resource name of that id.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

public final class LiveRoomCherishMoreDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvExit;

  private LiveRoomCherishMoreDialogFragmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView tvExit) {
    this.rootView = rootView;
    this.tvExit = tvExit;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomCherishMoreDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root takes no layout params from a container until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomCherishMoreDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_room_cherish_more_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomCherishMoreDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_exit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      // With only one lookup, reaching this line means tv_exit was found; the root must also be a
      // LinearLayoutCompat for the cast to succeed.
      return new LiveRoomCherishMoreDialogFragmentBinding((LinearLayoutCompat) rootView, tvExit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
