/*
 * Binds the newcomer invitation reward dialog, whose root is kept as a plain View. Under it are an
 * avatar BLImageView, an animation image, a BLLinearLayout, a RecyclerView for prizes and three
 * TextViews. inflate builds the tree and bind checks every child in a fixed order, constructing
 * the binding only when all seven exist.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLLinearLayout;
import com.raldario.winwin.R;

public final class NewcomerInvitationRewardDialogFragmentBinding implements ViewBinding {
  /**
   * Kept uncast, so any root class is accepted and getRoot returns View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BLImageView ivAvatar;

  @NonNull
  public final ImageView ivLiveAnim;

  @NonNull
  public final BLLinearLayout llLive;

  @NonNull
  public final RecyclerView rvPrize;

  @NonNull
  public final TextView tvClaim;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public static NewcomerInvitationRewardDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent without attaching gives the root its layout params. Attaching is done by
   * addView only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static NewcomerInvitationRewardDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.newcomer_invitation_reward_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private NewcomerInvitationRewardDialogFragmentBinding(@NonNull View rootView,
      @NonNull BLImageView ivAvatar, @NonNull ImageView ivLiveAnim, @NonNull BLLinearLayout llLive,
      @NonNull RecyclerView rvPrize, @NonNull TextView tvClaim, @NonNull TextView tvDesc,
      @NonNull TextView tvPlay) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivLiveAnim = ivLiveAnim;
    this.llLive = llLive;
    this.rvPrize = rvPrize;
    this.tvClaim = tvClaim;
    this.tvDesc = tvDesc;
    this.tvPlay = tvPlay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewcomerInvitationRewardDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order ivAvatar, ivLiveAnim, llLive, rvPrize, tvClaim, tvDesc, tvPlay. For
    // example, if rvPrize is missing, the break leaves id at R.id.rvPrize and the three TextViews
    // are never searched.
    missingId: {
      id = R.id.ivAvatar;
      // A view matched by id whose class is not BLImageView fails with ClassCastException at this
      // assignment rather than reaching the null check; the same holds for BLLinearLayout below.
      BLImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivLiveAnim;
      ImageView ivLiveAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveAnim == null) {
        break missingId;
      }

      id = R.id.llLive;
      BLLinearLayout llLive = ViewBindings.findChildViewById(rootView, id);
      if (llLive == null) {
        break missingId;
      }

      id = R.id.rvPrize;
      RecyclerView rvPrize = ViewBindings.findChildViewById(rootView, id);
      if (rvPrize == null) {
        break missingId;
      }

      id = R.id.tvClaim;
      TextView tvClaim = ViewBindings.findChildViewById(rootView, id);
      if (tvClaim == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvPlay;
      TextView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      return new NewcomerInvitationRewardDialogFragmentBinding(rootView, ivAvatar, ivLiveAnim,
          llLive, rvPrize, tvClaim, tvDesc, tvPlay);
    }
    // getResourceName resolves the int id to its full resource name for the message. A missing
    // view is reported as a NullPointerException, not a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
