/*
 * Holds typed references to the root ConstraintLayout of live_room_cherish_host_dialog_fragment
 * and its seven required child views. Both inflate overloads inflate that layout and pass its root
 * to bind. bind looks up each child by id and builds the instance only when all seven are found. A
 * missing child ends the lookup and raises a NullPointerException naming its id, so a constructed
 * binding never holds a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;
import com.raldario.winwin.ui.room.cherish.view.CherishView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class LiveRoomCherishHostDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CherishView cvLevel;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivQa;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView tvMemberTitle;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so instances come only from bind, after every view has passed its null check.
   */
  private LiveRoomCherishHostDialogFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull CherishView cvLevel, @NonNull ImageView ivAvatar, @NonNull ImageView ivQa, @NonNull RecyclerView rvList, @NonNull SmartRefreshLayout srl, @NonNull TextView tvMemberTitle, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cvLevel = cvLevel;
    this.ivAvatar = ivAvatar;
    this.ivQa = ivQa;
    this.rvList = rvList;
    this.srl = srl;
    this.tvMemberTitle = tvMemberTitle;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomCherishHostDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomCherishHostDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. attachToRoot
    // stays false so the inflater returns the layout's own root, not the parent, and bind always
    // receives that root; attaching is done by hand below.
    View root = inflater.inflate(R.layout.live_room_cherish_host_dialog_fragment, parent, false);
    // A true flag needs a non-null parent, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomCherishHostDialogFragmentBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so after a break it names the view that was not found.
    int id;
    // A break leaves this labelled block, skips the constructor and reaches the error below.
    missingId: {
      id = R.id.cvLevel;
      CherishView cvLevel = ViewBindings.findChildViewById(rootView, id);
      if (cvLevel == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivQa;
      ImageView ivQa = ViewBindings.findChildViewById(rootView, id);
      if (ivQa == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.tvMemberTitle;
      TextView tvMemberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberTitle == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new LiveRoomCherishHostDialogFragmentBinding((ConstraintLayout) rootView, cvLevel, ivAvatar, ivQa, rvList, srl, tvMemberTitle, tvName);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
