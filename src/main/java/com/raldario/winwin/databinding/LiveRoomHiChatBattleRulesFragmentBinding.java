/*
 * Holds typed references to the root ConstraintLayout of the
 * live_room_hi_chat_battle_rules_fragment layout and four of its children: a
 * FragmentContainerView, a FrameLayout, an ImageView and a plain View. inflate builds the tree
 * from the layout and passes it to bind. bind finds each child by id and only then calls the
 * private constructor, so a returned instance has every field set.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

public final class LiveRoomHiChatBattleRulesFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fcWebView;

  @NonNull
  public final FrameLayout flHead;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View vLine;

  private LiveRoomHiChatBattleRulesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fcWebView, @NonNull FrameLayout flHead,
      @NonNull ImageView ivBack, @NonNull View vLine) {
    this.rootView = rootView;
    this.fcWebView = fcWebView;
    this.flHead = flHead;
    this.ivBack = ivBack;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomHiChatBattleRulesFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomHiChatBattleRulesFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the parent only supplies LayoutParams,
    // and the addView below does the attaching, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.live_room_hi_chat_battle_rules_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomHiChatBattleRulesFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.fc_webView;
      // These id constants use underscores (fc_webView, fl_head) while the fields are camelCase;
      // on failure the message reports the resource name, not the field name.
      FragmentContainerView fcWebView = ViewBindings.findChildViewById(rootView, id);
      if (fcWebView == null) {
        break missingId;
      }

      id = R.id.fl_head;
      FrameLayout flHead = ViewBindings.findChildViewById(rootView, id);
      if (flHead == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.v_line;
      // Declared as View, so any view class carrying v_line passes and only the null check can
      // fail; the typed lookups above throw ClassCastException if the found view has another
      // class.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new LiveRoomHiChatBattleRulesFragmentBinding((ConstraintLayout) rootView, fcWebView,
          flHead, ivBack, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
