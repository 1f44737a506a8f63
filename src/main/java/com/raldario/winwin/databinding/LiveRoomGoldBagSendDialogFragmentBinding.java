/*
 * Binds the dialog layout for sending a gold bag, exposing thirteen child views: two
 * ConstraintLayout groups, three ImageViews, three RecyclerViews, four TextViews and a WebView.
 * inflate produces the hierarchy and passes it to bind, which resolves each ID in declaration
 * order and returns a binding only when none is missing. A missing view stops the lookups at that
 * point and raises a NullPointerException carrying the resource name. The RecyclerViews and
 * WebView are only located here; no adapter, layout manager or page content is set up by this
 * code.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

/**
 * Holds only final view references; it does not observe or change the views, so all listeners and
 * data are attached by whoever obtains the binding.
 */
public final class LiveRoomGoldBagSendDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCenter;

  @NonNull
  public final ConstraintLayout clRule;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRule;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final RecyclerView rvGoldAmount;

  @NonNull
  public final RecyclerView rvGoldCount;

  @NonNull
  public final RecyclerView rvTiming;

  @NonNull
  public final TextView tvGoldAmount;

  @NonNull
  public final TextView tvGoldCount;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvTiming;

  @NonNull
  public final WebView wbContent;

  /**
   * Private, so instances come only from bind; each argument has already been checked for null
   * before this runs.
   */
  private LiveRoomGoldBagSendDialogFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clCenter, @NonNull ConstraintLayout clRule, @NonNull ImageView ivClose, @NonNull ImageView ivRule, @NonNull ImageView ivTopBg, @NonNull RecyclerView rvGoldAmount, @NonNull RecyclerView rvGoldCount, @NonNull RecyclerView rvTiming, @NonNull TextView tvGoldAmount, @NonNull TextView tvGoldCount, @NonNull TextView tvSend, @NonNull TextView tvTiming, @NonNull WebView wbContent) {
    this.rootView = rootView;
    this.clCenter = clCenter;
    this.clRule = clRule;
    this.ivClose = ivClose;
    this.ivRule = ivRule;
    this.ivTopBg = ivTopBg;
    this.rvGoldAmount = rvGoldAmount;
    this.rvGoldCount = rvGoldCount;
    this.rvTiming = rvTiming;
    this.tvGoldAmount = tvGoldAmount;
    this.tvGoldCount = tvGoldCount;
    this.tvSend = tvSend;
    this.tvTiming = tvTiming;
    this.wbContent = wbContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomGoldBagSendDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for callers with no container, such as a dialog fragment returning getRoot() from
    // its view creation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomGoldBagSendDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false so the inflated root, not the parent, is returned and
    // can be handed to bind.
    View root = inflater.inflate(R.layout.live_room_gold_bag_send_dialog_fragment, parent, false);
    if (attachToParent) {
      // Adding by hand gives the same result as attaching during inflation, but requires parent to
      // be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomGoldBagSendDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below follows one pattern: record the ID, search under rootView, and break out
    // of this block if nothing is found.
    missingId: {
      id = R.id.clCenter;
      ConstraintLayout clCenter = ViewBindings.findChildViewById(rootView, id);
      if (clCenter == null) {
        break missingId;
      }

      id = R.id.clRule;
      ConstraintLayout clRule = ViewBindings.findChildViewById(rootView, id);
      if (clRule == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivRule;
      ImageView ivRule = ViewBindings.findChildViewById(rootView, id);
      if (ivRule == null) {
        break missingId;
      }

      id = R.id.ivTopBg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.rvGoldAmount;
      RecyclerView rvGoldAmount = ViewBindings.findChildViewById(rootView, id);
      if (rvGoldAmount == null) {
        break missingId;
      }

      id = R.id.rvGoldCount;
      RecyclerView rvGoldCount = ViewBindings.findChildViewById(rootView, id);
      if (rvGoldCount == null) {
        break missingId;
      }

      id = R.id.rvTiming;
      RecyclerView rvTiming = ViewBindings.findChildViewById(rootView, id);
      if (rvTiming == null) {
        break missingId;
      }

      id = R.id.tvGoldAmount;
      TextView tvGoldAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldAmount == null) {
        break missingId;
      }

      id = R.id.tvGoldCount;
      TextView tvGoldCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldCount == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tvTiming;
      TextView tvTiming = ViewBindings.findChildViewById(rootView, id);
      if (tvTiming == null) {
        break missingId;
      }

      // The WebView is the last of thirteen lookups; failing here means the twelve earlier views
      // were found, and id names wbContent in the error.
      id = R.id.wbContent;
      WebView wbContent = ViewBindings.findChildViewById(rootView, id);
      if (wbContent == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout throws ClassCastException if the layout root is some
      // other view type, even when every child exists.
      return new LiveRoomGoldBagSendDialogFragmentBinding((ConstraintLayout) rootView, clCenter, clRule, ivClose, ivRule, ivTopBg, rvGoldAmount, rvGoldCount, rvTiming, tvGoldAmount, tvGoldCount, tvSend, tvTiming, wbContent);
    }
    // getResourceName turns the numeric id into a package:type/entry string, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
