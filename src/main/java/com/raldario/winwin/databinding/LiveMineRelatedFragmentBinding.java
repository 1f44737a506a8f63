/*
 * Wraps the view tree inflated from live_mine_related_fragment so callers reach its single text
 * view through a typed field instead of repeated id lookups. Both inflate methods end in bind,
 * which finds the view once and builds an immutable holder, and getRoot returns the top-level
 * layout.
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

public final class LiveMineRelatedFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvCreateRoom;

  @NonNull
  public static LiveMineRelatedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveMineRelatedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the root afterwards, so parent only supplies
    // layout params; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.live_mine_related_fragment, parent, false);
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

  private LiveMineRelatedFragmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView tvCreateRoom) {
    this.rootView = rootView;
    this.tvCreateRoom = tvCreateRoom;
  }

  @NonNull
  public static LiveMineRelatedFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block lets a failed lookup jump to the error path with id still naming the
    // missing view.
    missingId: {
      id = R.id.tv_create_room;
      TextView tvCreateRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateRoom == null) {
        break missingId;
      }

      // The passed root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new LiveMineRelatedFragmentBinding((LinearLayoutCompat) rootView, tvCreateRoom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
