/*
 * Binds the expert-field dialog layout under a ConstraintLayout root. It holds a title, a close
 * icon, a rule row with an icon and text inside a LinearLayoutCompat, and a RecyclerView of games
 * beside a SmartRefreshHorizontal. The inflate overloads build the tree from
 * game_expert_field_dialog_fragment and defer to bind, which resolves seven children in field
 * order and throws on the first one that is missing. Because the constructor is private, every
 * instance comes through bind and holds only non-null views that callers read directly.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;
import com.raldario.winwin.widgit.smart.SmartRefreshHorizontal;

public final class GameExpertFieldDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivExpertRule;

  @NonNull
  public final LinearLayoutCompat llExpertRule;

  @NonNull
  public final RecyclerView rvGame;

  @NonNull
  public final SmartRefreshHorizontal srl;

  @NonNull
  public final TextView tvExpertRule;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static GameExpertFieldDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are dropped, so whatever later hosts getRoot()
    // decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameExpertFieldDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root's layout params match it; the root is attached
    // solely by the addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.game_expert_field_dialog_fragment, parent, false);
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

  private GameExpertFieldDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivExpertRule,
      @NonNull LinearLayoutCompat llExpertRule, @NonNull RecyclerView rvGame,
      @NonNull SmartRefreshHorizontal srl, @NonNull TextView tvExpertRule,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivExpertRule = ivExpertRule;
    this.llExpertRule = llExpertRule;
    this.rvGame = rvGame;
    this.srl = srl;
    this.tvExpertRule = tvExpertRule;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static GameExpertFieldDialogFragmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.ivClose;
      // ViewBindings.findChildViewById searches below the root, so nesting depth in the XML does
      // not matter, but the root itself is never matched.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivExpertRule;
      ImageView ivExpertRule = ViewBindings.findChildViewById(rootView, id);
      if (ivExpertRule == null) {
        break missingId;
      }

      id = R.id.llExpertRule;
      LinearLayoutCompat llExpertRule = ViewBindings.findChildViewById(rootView, id);
      if (llExpertRule == null) {
        break missingId;
      }

      // The order of the checks sets which id is reported; for a layout that lacks both rvGame and
      // tvTitle, the message names rvGame because it is checked first.
      id = R.id.rvGame;
      RecyclerView rvGame = ViewBindings.findChildViewById(rootView, id);
      if (rvGame == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshHorizontal srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.tvExpertRule;
      TextView tvExpertRule = ViewBindings.findChildViewById(rootView, id);
      if (tvExpertRule == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root and throws ClassCastException for any other type,
      // even when all seven children were found.
      return new GameExpertFieldDialogFragmentBinding((ConstraintLayout) rootView, ivClose,
          ivExpertRule, llExpertRule, rvGame, srl, tvExpertRule, tvTitle);
    }
    // The root's Resources turn the numeric id into a readable name, e.g. "Missing required view
    // with ID: com.raldario.winwin:id/rvGame".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
