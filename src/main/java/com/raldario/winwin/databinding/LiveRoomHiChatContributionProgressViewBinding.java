/*
 * Binds the live_room_hi_chat_contribution_progress_view layout: an ImageView
 * ivProgressCenterAnim, two BLViews vBlue and vRed, and the Barrier vSegmentation, all under a
 * ConstraintLayout. The inflate methods produce the view tree, and bind resolves the four children
 * in order. bind returns a fully populated holder or throws on the first child it cannot find.
 * Fields are final, so a binding always points at the views it was created from.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLView;
import com.raldario.winwin.R;

public final class LiveRoomHiChatContributionProgressViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivProgressCenterAnim;

  @NonNull
  public final BLView vBlue;

  @NonNull
  public final BLView vRed;

  /**
   * Barrier is a ConstraintLayout helper, yet it is found by id like any child view.
   */
  @NonNull
  public final Barrier vSegmentation;

  private LiveRoomHiChatContributionProgressViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivProgressCenterAnim, @NonNull BLView vBlue, @NonNull BLView vRed,
      @NonNull Barrier vSegmentation) {
    this.rootView = rootView;
    this.ivProgressCenterAnim = ivProgressCenterAnim;
    this.vBlue = vBlue;
    this.vRed = vRed;
    this.vSegmentation = vSegmentation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomHiChatContributionProgressViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomHiChatContributionProgressViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater returns this layout's root, and the manual addView
    // below decides attachment.
    View root = inflater.inflate(R.layout.live_room_hi_chat_contribution_progress_view, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomHiChatContributionProgressViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order ivProgressCenterAnim, v_blue, v_red, v_segmentation. If both v_red
    // and v_segmentation were absent, the search stops at v_red, and only v_red is reported.
    missingId: {
      id = R.id.ivProgressCenterAnim;
      ImageView ivProgressCenterAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressCenterAnim == null) {
        break missingId;
      }

      // The snake_case ids v_blue, v_red and v_segmentation map to the camelCase fields vBlue,
      // vRed and vSegmentation.
      id = R.id.v_blue;
      BLView vBlue = ViewBindings.findChildViewById(rootView, id);
      if (vBlue == null) {
        break missingId;
      }

      id = R.id.v_red;
      BLView vRed = ViewBindings.findChildViewById(rootView, id);
      if (vRed == null) {
        break missingId;
      }

      id = R.id.v_segmentation;
      // If the id exists but belongs to a view of another type, the generic assignment fails with
      // ClassCastException instead of returning null.
      Barrier vSegmentation = ViewBindings.findChildViewById(rootView, id);
      if (vSegmentation == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new LiveRoomHiChatContributionProgressViewBinding((ConstraintLayout) rootView,
          ivProgressCenterAnim, vBlue, vRed, vSegmentation);
    }
    // The id left in id from the loop is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
