/*
 * Turns the share dialog layout into typed fields: an inner constraint layout, the cover and logo
 * images, and five text views. inflate builds the tree from the layout resource and hands the root
 * to bind. bind looks up all eight children one by one. It builds the binding only when each
 * lookup succeeds, so a constructed instance has every field set.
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

import com.noober.background.view.BLConstraintLayout;
import com.raldario.winwin.R;

public final class LiveRoomShareDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvFb;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvIg;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static LiveRoomShareDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays detached and receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomShareDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so layout params can be generated, and attachment is done separately
    // below. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.live_room_share_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  private LiveRoomShareDialogFragmentBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ConstraintLayout clView, @NonNull ImageView ivCover, @NonNull ImageView ivLogo,
      @NonNull TextView tvFb, @NonNull TextView tvId, @NonNull TextView tvIg,
      @NonNull TextView tvLink, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clView = clView;
    this.ivCover = ivCover;
    this.ivLogo = ivLogo;
    this.tvFb = tvFb;
    this.tvId = tvId;
    this.tvIg = tvIg;
    this.tvLink = tvLink;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LiveRoomShareDialogFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception can name the missing one.
    int id;
    // Lookups run in a fixed order: cl_view, iv_cover, iv_logo, tv_fb, tv_id, tv_ig, tv_link,
    // tv_title. For example, if tv_fb is absent, the first three are found, id is R.id.tv_fb at
    // the break, and the exception names tv_fb. tv_id and the later views are never searched for,
    // so a layout missing several views reports only the earliest one.
    missingId: {
      id = R.id.cl_view;
      ConstraintLayout clView = ViewBindings.findChildViewById(rootView, id);
      if (clView == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_fb;
      TextView tvFb = ViewBindings.findChildViewById(rootView, id);
      if (tvFb == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_ig;
      TextView tvIg = ViewBindings.findChildViewById(rootView, id);
      if (tvIg == null) {
        break missingId;
      }

      id = R.id.tv_link;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a BLConstraintLayout; a plain ConstraintLayout or any other type throws
      // ClassCastException here, even though all eight children were found.
      return new LiveRoomShareDialogFragmentBinding((BLConstraintLayout) rootView, clView, ivCover,
          ivLogo, tvFb, tvId, tvIg, tvLink, tvTitle);
    }
    // Only a break leads here; getResourceName converts the failing id to its resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
