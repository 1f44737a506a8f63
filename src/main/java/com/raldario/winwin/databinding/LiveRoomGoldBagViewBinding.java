/*
 * Binds a small layout with a ConstraintLayout root, two ImageViews and one TextView. inflate
 * builds the tree and calls bind, which looks up the three children in order and builds the
 * binding only if all are present. If one is absent, bind stops at that child and throws a
 * NullPointerException carrying its resource name.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

public final class LiveRoomGoldBagViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgGoldBag;

  @NonNull
  public final ImageView bgGoldBagRotate;

  @NonNull
  public final TextView tvGet;

  /**
   * Private, reached only from bind after bgGoldBag, bgGoldBagRotate and tvGet have all been
   * found.
   */
  private LiveRoomGoldBagViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgGoldBag, @NonNull ImageView bgGoldBagRotate, @NonNull TextView tvGet) {
    this.rootView = rootView;
    this.bgGoldBag = bgGoldBag;
    this.bgGoldBagRotate = bgGoldBagRotate;
    this.tvGet = tvGet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomGoldBagViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomGoldBagViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned View is always this layout's own root,
    // which bind expects.
    View root = inflater.inflate(R.layout.live_room_gold_bag_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomGoldBagViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bgGoldBag;
      ImageView bgGoldBag = ViewBindings.findChildViewById(rootView, id);
      if (bgGoldBag == null) {
        break missingId;
      }

      id = R.id.bgGoldBagRotate;
      ImageView bgGoldBagRotate = ViewBindings.findChildViewById(rootView, id);
      if (bgGoldBagRotate == null) {
        break missingId;
      }

      id = R.id.tvGet;
      TextView tvGet = ViewBindings.findChildViewById(rootView, id);
      if (tvGet == null) {
        break missingId;
      }

      // The cast requires the inflated or supplied root to be a ConstraintLayout; otherwise a
      // ClassCastException is thrown.
      return new LiveRoomGoldBagViewBinding((ConstraintLayout) rootView, bgGoldBag, bgGoldBagRotate, tvGet);
    }
    // Reached only through a break, with id still set to whichever of the three lookups returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
