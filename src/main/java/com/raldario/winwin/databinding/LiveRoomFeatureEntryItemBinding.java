/*
 * Binds the feature entry item layout, a ConstraintLayout root holding an icon, a description
 * label and a small marker view. Both inflate overloads build the tree and pass it to bind. bind
 * looks up the three children in order and fails with the resource name of the first one absent,
 * so a returned binding never has a null field.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.raldario.winwin.R;

public final class LiveRoomFeatureEntryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFeature;

  @NonNull
  public final BLTextView tvDesc;

  @NonNull
  public final BLView vNewTip;

  private LiveRoomFeatureEntryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFeature, @NonNull BLTextView tvDesc, @NonNull BLView vNewTip) {
    this.rootView = rootView;
    this.ivFeature = ivFeature;
    this.tvDesc = tvDesc;
    this.vNewTip = vNewTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomFeatureEntryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomFeatureEntryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done separately, so bind
    // always receives the inflated root itself.
    View root = inflater.inflate(R.layout.live_room_feature_entry_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomFeatureEntryItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // Setting id before each lookup lets the break carry the failing id; with ivFeature found
      // and tvDesc absent, the error names tvDesc.
      id = R.id.ivFeature;
      ImageView ivFeature = ViewBindings.findChildViewById(rootView, id);
      if (ivFeature == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      BLTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.vNewTip;
      BLView vNewTip = ViewBindings.findChildViewById(rootView, id);
      if (vNewTip == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a ConstraintLayout.
      return new LiveRoomFeatureEntryItemBinding((ConstraintLayout) rootView, ivFeature, tvDesc,
          vNewTip);
    }
    // getResourceName returns the package:type/entry form, so the message ends in something like
    // id/vNewTip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
