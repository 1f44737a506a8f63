/*
 * Wraps one inflated list-item layout whose root is a ConstraintLayout, holding a reference to its
 * single TextView so callers skip repeated findViewById calls. Callers either let inflate create
 * the hierarchy and pass it to bind, or call bind on a view tree they already hold; either way
 * bind is where the child is located and checked.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

public final class LiveRoomGoldBagConfigItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvConfig;

  private LiveRoomGoldBagConfigItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvConfig) {
    this.rootView = rootView;
    this.tvConfig = tvConfig;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomGoldBagConfigItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so any layout_
    // attributes on the root are dropped until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomGoldBagConfigItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; passing parent still lets it build LayoutParams
    // of the parent's type. Attaching is then done by hand below, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.live_room_gold_bag_config_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomGoldBagConfigItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvConfig;
      TextView tvConfig = ViewBindings.findChildViewById(rootView, id);
      if (tvConfig == null) {
        break missingId;
      }

      return new LiveRoomGoldBagConfigItemBinding((ConstraintLayout) rootView, tvConfig);
    }
    // Only reached by breaking out of the labeled block, so id still holds the lookup that failed
    // and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
