/*
 * Gives typed access to the message-input layout: an inner ConstraintLayout, an AppCompatEditText,
 * a FragmentContainerView and two ImageViews under a ConstraintLayout root. Callers inflate it
 * with or without a parent, or bind an already inflated view. Every route goes through bind, which
 * must find every child by id before the binding is built. A failed lookup stops the sequence and
 * raises a NullPointerException whose message carries the missing view's resource name.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

public final class LiveRoomMessageInputMenuViewBinding implements ViewBinding {
  /**
   * Both rootView and clInput are ConstraintLayouts. rootView is the outermost view returned by
   * getRoot, while clInput is a child found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clInput;

  @NonNull
  public final AppCompatEditText etContent;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final ImageView ivSendMsg;

  @NonNull
  public static LiveRoomMessageInputMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomMessageInputMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent is passed only so layout params match
    // it. addView below does the attaching, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.live_room_message_input_menu_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private LiveRoomMessageInputMenuViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInput, @NonNull AppCompatEditText etContent,
      @NonNull FragmentContainerView fragmentContainerView, @NonNull ImageView ivEmoji,
      @NonNull ImageView ivSendMsg) {
    this.rootView = rootView;
    this.clInput = clInput;
    this.etContent = etContent;
    this.fragmentContainerView = fragmentContainerView;
    this.ivEmoji = ivEmoji;
    this.ivSendMsg = ivSendMsg;
  }

  @NonNull
  public static LiveRoomMessageInputMenuViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The first failed lookup ends the block with id set to that view's id. For example, a
      // layout lacking only etContent fails with etContent's name, and ivEmoji and ivSendMsg are
      // never checked.
      id = R.id.clInput;
      ConstraintLayout clInput = ViewBindings.findChildViewById(rootView, id);
      if (clInput == null) {
        break missingId;
      }

      id = R.id.etContent;
      AppCompatEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.fragmentContainerView;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.ivEmoji;
      ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.ivSendMsg;
      ImageView ivSendMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivSendMsg == null) {
        break missingId;
      }

      // Reached only when all five children are non-null; the cast requires the inflated root to
      // be a ConstraintLayout.
      return new LiveRoomMessageInputMenuViewBinding((ConstraintLayout) rootView, clInput, etContent,
          fragmentContainerView, ivEmoji, ivSendMsg);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to rootView's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
