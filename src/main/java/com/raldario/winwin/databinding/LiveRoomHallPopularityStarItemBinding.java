/*
 * Binds a list item with a ConstraintLayout root holding four ImageViews, a LinearLayout and a
 * TextView. inflate builds the hierarchy and passes the root to bind, which resolves these six
 * children in order and creates the binding only when all are found. A missing child stops bind
 * with a NullPointerException naming that resource ID. The binding keeps only these final
 * references and sets no content or listeners.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

/** Binding for live_room_hall_popularity_star_item, written like the generated ones. */
public final class LiveRoomHallPopularityStarItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCountry;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivLivingAnim;

  @NonNull
  public final ImageView ivTagIcon;

  /**
   * Held as a LinearLayout, so the layout must use that class, or a subclass of it, under this ID.
   */
  @NonNull
  public final LinearLayout llLiving;

  @NonNull
  public final TextView tvTitle;

  private LiveRoomHallPopularityStarItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCountry, @NonNull ImageView ivCover, @NonNull ImageView ivLivingAnim, @NonNull ImageView ivTagIcon, @NonNull LinearLayout llLiving, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCountry = ivCountry;
    this.ivCover = ivCover;
    this.ivLivingAnim = ivLivingAnim;
    this.ivTagIcon = ivTagIcon;
    this.llLiving = llLiving;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomHallPopularityStarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomHallPopularityStarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the item root without attaching it, unless attachToParent is true; that path calls
    // parent.addView and so needs a non-null parent.
    View root = inflater.inflate(R.layout.live_room_hall_popularity_star_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomHallPopularityStarItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first; if it is missing, the later five lookups never run and the error names
      // ivCountry.
      id = R.id.ivCountry;
      ImageView ivCountry = ViewBindings.findChildViewById(rootView, id);
      if (ivCountry == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivLivingAnim;
      ImageView ivLivingAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivLivingAnim == null) {
        break missingId;
      }

      id = R.id.ivTagIcon;
      ImageView ivTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTagIcon == null) {
        break missingId;
      }

      id = R.id.llLiving;
      LinearLayout llLiving = ViewBindings.findChildViewById(rootView, id);
      if (llLiving == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout and is performed only after all six children have
      // been found.
      return new LiveRoomHallPopularityStarItemBinding((ConstraintLayout) rootView, ivCountry, ivCover, ivLivingAnim, ivTagIcon, llLiving, tvTitle);
    }
    // id still holds the lookup that returned null, since each assignment to id comes right before
    // its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
