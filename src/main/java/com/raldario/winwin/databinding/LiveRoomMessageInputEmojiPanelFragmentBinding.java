/*
 * Binds the emoji panel layout, a ConstraintLayout holding a BLLinearLayout, a RecyclerView, a
 * DslTabLayout and a BLTextView, to typed fields. Inflation through either overload ends in bind,
 * which finds the four children in a fixed order. It throws a NullPointerException naming the
 * first id it cannot find. The binding keeps no state beyond these final references and the root.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.angcyo.tablayout.DslTabLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.raldario.winwin.R;

public final class LiveRoomMessageInputEmojiPanelFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLLinearLayout llCharge;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final DslTabLayout tabEmoji;

  @NonNull
  public final BLTextView tvVip;

  @NonNull
  public static LiveRoomMessageInputEmojiPanelFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root has no parent-derived layout params; a caller that
    // needs them uses the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomMessageInputEmojiPanelFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root for that container while
    // still returning the root itself. addView then attaches it when asked, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.live_room_message_input_emoji_panel_fragment, parent, false);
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

  private LiveRoomMessageInputEmojiPanelFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLLinearLayout llCharge, @NonNull RecyclerView rv, @NonNull DslTabLayout tabEmoji,
      @NonNull BLTextView tvVip) {
    this.rootView = rootView;
    this.llCharge = llCharge;
    this.rv = rv;
    this.tabEmoji = tabEmoji;
    this.tvVip = tvVip;
  }

  @NonNull
  public static LiveRoomMessageInputEmojiPanelFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.llCharge;
      BLLinearLayout llCharge = ViewBindings.findChildViewById(rootView, id);
      if (llCharge == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The field tabEmoji is filled from the id tab_emoji, so the layout must declare tab_emoji.
      // A failure here reports that id's resource name.
      id = R.id.tab_emoji;
      DslTabLayout tabEmoji = ViewBindings.findChildViewById(rootView, id);
      if (tabEmoji == null) {
        break missingId;
      }

      id = R.id.tvVip;
      BLTextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      // The cast of rootView runs only after all four lookups succeed, so a wrong root type
      // surfaces as ClassCastException rather than the missing-view message.
      return new LiveRoomMessageInputEmojiPanelFragmentBinding((ConstraintLayout) rootView, llCharge,
          rv, tabEmoji, tvVip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
