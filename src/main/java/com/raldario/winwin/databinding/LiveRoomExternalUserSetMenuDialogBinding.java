/*
 * Binds the single tvReport text view of the live_room_external_user_set_menu_dialog layout, under
 * a LinearLayoutCompat root. inflate creates the layout and calls bind, which fails with the
 * view's id if tvReport is absent.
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

public final class LiveRoomExternalUserSetMenuDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvReport;

  private LiveRoomExternalUserSetMenuDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView tvReport) {
    this.rootView = rootView;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomExternalUserSetMenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomExternalUserSetMenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation; the add below runs only when asked and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.live_room_external_user_set_menu_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomExternalUserSetMenuDialogBinding bind(@NonNull View rootView) {
    // With only one required view, this bind checks it directly instead of using the labeled-block
    // pattern of the larger bindings.
    TextView tvReport = ViewBindings.findChildViewById(rootView, R.id.tvReport);
    if (tvReport == null) {
      // The id is looked up again by name so the exception message is readable.
      String missingId =
          rootView.getResources().getResourceName(R.id.tvReport);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException unless the given root is a LinearLayoutCompat.
    return new LiveRoomExternalUserSetMenuDialogBinding((LinearLayoutCompat) rootView, tvReport);
  }
}
