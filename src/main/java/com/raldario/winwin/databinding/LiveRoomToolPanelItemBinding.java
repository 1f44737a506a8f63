/*
 * Binds the live_room_tool_panel_item layout, a ConstraintLayout holding an icon ImageView, a name
 * TextView and a BLView named vNewTip. inflate builds the layout, optionally adds it to the
 * parent, and passes the root to bind. bind looks up all three children by id and throws a
 * NullPointerException naming the first one absent.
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

import com.noober.background.view.BLView;
import com.raldario.winwin.R;

/**
 * 直播间工具箱 工具item
 */
public final class LiveRoomToolPanelItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivToolIc;

  @NonNull
  public final TextView tvToolName;

  @NonNull
  public final BLView vNewTip;

  private LiveRoomToolPanelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivToolIc, @NonNull TextView tvToolName, @NonNull BLView vNewTip) {
    this.rootView = rootView;
    this.ivToolIc = ivToolIc;
    this.tvToolName = tvToolName;
    this.vNewTip = vNewTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomToolPanelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomToolPanelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_room_tool_panel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomToolPanelItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order: ivToolIc, tvToolName, vNewTip. id is updated before each
    // one, so a break leaves it pointing at the missing child.
    missingId: {
      id = R.id.ivToolIc;
      ImageView ivToolIc = ViewBindings.findChildViewById(rootView, id);
      if (ivToolIc == null) {
        break missingId;
      }

      id = R.id.tvToolName;
      TextView tvToolName = ViewBindings.findChildViewById(rootView, id);
      if (tvToolName == null) {
        break missingId;
      }

      id = R.id.vNewTip;
      // findChildViewById returns the view typed by the assignment. A view with this id but of
      // another type would fail the cast with ClassCastException rather than take the missing-id
      // path.
      BLView vNewTip = ViewBindings.findChildViewById(rootView, id);
      if (vNewTip == null) {
        break missingId;
      }

      return new LiveRoomToolPanelItemBinding((ConstraintLayout) rootView, ivToolIc, tvToolName,
          vNewTip);
    }
    // Reached only after a break; the resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
