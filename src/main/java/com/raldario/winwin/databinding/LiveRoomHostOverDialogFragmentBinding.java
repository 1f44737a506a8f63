/*
 * Binds the views of the live_room_host_over_dialog_fragment layout to typed final fields so
 * callers reach them without repeated lookups. Callers either inflate the layout through one of
 * the inflate overloads, which hand the new root to bind, or pass an already inflated root
 * straight to bind. bind looks up every ID and fails with a NullPointerException naming the first
 * required view it cannot find. Otherwise it passes all results to the private constructor in one
 * call, and since every field is final the binding does not change afterwards.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

public final class LiveRoomHostOverDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View clRoomRevenue;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Nullable fields such as this one hold whatever the lookup returned, so they are null when the
   * layout in use has no view with that ID; check them before use.
   */
  @Nullable
  public final ImageView ivGameRevenue;

  @Nullable
  public final ImageView ivGiftShare;

  @NonNull
  public final ImageView ivLiveCover;

  @Nullable
  public final ImageView ivRoomRevenue;

  /**
   * Holds a TextView, not an image view; bind stores the lookup for this ID in a TextView
   * variable, so treat it as text.
   */
  @NonNull
  public final TextView ivTitle;

  @NonNull
  public final LinearLayoutCompat llLiveInfo;

  @NonNull
  public final TextView tvClose;

  @Nullable
  public final TextView tvGameRevenue;

  @NonNull
  public final TextView tvGameRevenueNum;

  @Nullable
  public final TextView tvGameRevenueNumTip;

  @Nullable
  public final TextView tvGiftShare;

  @NonNull
  public final TextView tvGiftShareNum;

  @Nullable
  public final TextView tvGiftShareNumTip;

  @NonNull
  public final TextView tvLiveTime;

  @NonNull
  public final TextView tvNikeName;

  @Nullable
  public final TextView tvRoomRevenue;

  @NonNull
  public final TextView tvRoomRevenueNum;

  @Nullable
  public final TextView tvRoomRevenueNumTip;

  @NonNull
  public final View vRoomRevenue;

  private LiveRoomHostOverDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View clRoomRevenue, @NonNull ImageView ivAvatar, @Nullable ImageView ivGameRevenue,
      @Nullable ImageView ivGiftShare, @NonNull ImageView ivLiveCover,
      @Nullable ImageView ivRoomRevenue, @NonNull TextView ivTitle,
      @NonNull LinearLayoutCompat llLiveInfo, @NonNull TextView tvClose,
      @Nullable TextView tvGameRevenue, @NonNull TextView tvGameRevenueNum,
      @Nullable TextView tvGameRevenueNumTip, @Nullable TextView tvGiftShare,
      @NonNull TextView tvGiftShareNum, @Nullable TextView tvGiftShareNumTip,
      @NonNull TextView tvLiveTime, @NonNull TextView tvNikeName, @Nullable TextView tvRoomRevenue,
      @NonNull TextView tvRoomRevenueNum, @Nullable TextView tvRoomRevenueNumTip,
      @NonNull View vRoomRevenue) {
    this.rootView = rootView;
    this.clRoomRevenue = clRoomRevenue;
    this.ivAvatar = ivAvatar;
    this.ivGameRevenue = ivGameRevenue;
    this.ivGiftShare = ivGiftShare;
    this.ivLiveCover = ivLiveCover;
    this.ivRoomRevenue = ivRoomRevenue;
    this.ivTitle = ivTitle;
    this.llLiveInfo = llLiveInfo;
    this.tvClose = tvClose;
    this.tvGameRevenue = tvGameRevenue;
    this.tvGameRevenueNum = tvGameRevenueNum;
    this.tvGameRevenueNumTip = tvGameRevenueNumTip;
    this.tvGiftShare = tvGiftShare;
    this.tvGiftShareNum = tvGiftShareNum;
    this.tvGiftShareNumTip = tvGiftShareNumTip;
    this.tvLiveTime = tvLiveTime;
    this.tvNikeName = tvNikeName;
    this.tvRoomRevenue = tvRoomRevenue;
    this.tvRoomRevenueNum = tvRoomRevenueNum;
    this.tvRoomRevenueNumTip = tvRoomRevenueNumTip;
    this.vRoomRevenue = vRoomRevenue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomHostOverDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomHostOverDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than the parent; a non-null
    // parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.live_room_host_over_dialog_fragment, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomHostOverDialogFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // Views marked @Nullable may be absent from some layout variants and are not checked.
    int id;
    // Each required lookup assigns id first, so a break out of this block leaves id holding the ID
    // that was not found; the code after the block runs only on that path.
    missingId: {
      id = R.id.clRoomRevenue;
      View clRoomRevenue = ViewBindings.findChildViewById(rootView, id);
      if (clRoomRevenue == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // Optional views are looked up but not checked, so a missing one becomes a null field
      // instead of an error.
      id = R.id.ivGameRevenue;
      ImageView ivGameRevenue = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ivGiftShare;
      ImageView ivGiftShare = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ivLiveCover;
      ImageView ivLiveCover = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveCover == null) {
        break missingId;
      }

      id = R.id.ivRoomRevenue;
      ImageView ivRoomRevenue = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ivTitle;
      TextView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.llLiveInfo;
      LinearLayoutCompat llLiveInfo = ViewBindings.findChildViewById(rootView, id);
      if (llLiveInfo == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvGameRevenue;
      TextView tvGameRevenue = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvGameRevenueNum;
      TextView tvGameRevenueNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGameRevenueNum == null) {
        break missingId;
      }

      id = R.id.tvGameRevenueNumTip;
      TextView tvGameRevenueNumTip = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvGiftShare;
      TextView tvGiftShare = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvGiftShareNum;
      TextView tvGiftShareNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftShareNum == null) {
        break missingId;
      }

      id = R.id.tvGiftShareNumTip;
      TextView tvGiftShareNumTip = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvLiveTime;
      TextView tvLiveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTime == null) {
        break missingId;
      }

      id = R.id.tvNikeName;
      TextView tvNikeName = ViewBindings.findChildViewById(rootView, id);
      if (tvNikeName == null) {
        break missingId;
      }

      id = R.id.tvRoomRevenue;
      TextView tvRoomRevenue = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvRoomRevenueNum;
      TextView tvRoomRevenueNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomRevenueNum == null) {
        break missingId;
      }

      id = R.id.tvRoomRevenueNumTip;
      TextView tvRoomRevenueNumTip = ViewBindings.findChildViewById(rootView, id);

      id = R.id.vRoomRevenue;
      View vRoomRevenue = ViewBindings.findChildViewById(rootView, id);
      if (vRoomRevenue == null) {
        break missingId;
      }

      // Reached only when every required view was found; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new LiveRoomHostOverDialogFragmentBinding((ConstraintLayout) rootView, clRoomRevenue,
          ivAvatar, ivGameRevenue, ivGiftShare, ivLiveCover, ivRoomRevenue, ivTitle, llLiveInfo,
          tvClose, tvGameRevenue, tvGameRevenueNum, tvGameRevenueNumTip, tvGiftShare,
          tvGiftShareNum, tvGiftShareNumTip, tvLiveTime, tvNikeName, tvRoomRevenue, tvRoomRevenueNum,
          tvRoomRevenueNumTip, vRoomRevenue);
    }
    // Turns the failing id into its resource name, of the form package:id/name, for the message;
    // for example, if tvClose is absent the exception names the tvClose ID and no later view is
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
