/*
 * Binds a layout with a ConstraintLayout root and two TextViews, tvName and tvLevel. inflate
 * creates the view tree and bind resolves both children in that order, handing them to the private
 * constructor only when neither is missing. A missing child ends bind with a NullPointerException
 * naming its resource ID.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

public final class LiveRoomGuardLevelViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvLevel;

  private LiveRoomGuardLevelViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvName,
      @NonNull TextView tvLevel) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvLevel = tvLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomGuardLevelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomGuardLevelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, and parent only supplies LayoutParams; a true attachToParent
    // then adds the root through parent.addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.live_room_guard_level_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomGuardLevelViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Looked up second, so if both children are absent the error names tvName, the first one
      // checked.
      id = R.id.tvLevel;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      // Returns a new binding on every call; calling bind twice on the same root gives two objects
      // over the same views.
      return new LiveRoomGuardLevelViewBinding((ConstraintLayout) rootView, tvName, tvLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
