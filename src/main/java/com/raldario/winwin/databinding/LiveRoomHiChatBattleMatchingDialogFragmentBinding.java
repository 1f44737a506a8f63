/*
 * Binds the live_room_hi_chat_battle_matching_dialog_fragment layout: a ConstraintLayout root, two
 * TextViews and four plain Views. Both inflate overloads end in bind, which resolves the six child
 * ids in declaration order and builds the binding only when all of them exist; otherwise it throws
 * an exception naming the first absent id. Fields are final and set once by the private
 * constructor, so a binding always reflects the one tree it was bound to.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

public final class LiveRoomHiChatBattleMatchingDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMatchingTip;

  @NonNull
  public final TextView tvStar;

  @NonNull
  public final View vFaq;

  @NonNull
  public final View vSweepBg;

  @NonNull
  public final View vSweepCenterIc;

  @NonNull
  public final View vSweepIc;

  /**
   * Only bind calls this, after all six lookups have succeeded, which is why every parameter can
   * be marked NonNull.
   */
  private LiveRoomHiChatBattleMatchingDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvMatchingTip, @NonNull TextView tvStar, @NonNull View vFaq,
      @NonNull View vSweepBg, @NonNull View vSweepCenterIc, @NonNull View vSweepIc) {
    this.rootView = rootView;
    this.tvMatchingTip = tvMatchingTip;
    this.tvStar = tvStar;
    this.vFaq = vFaq;
    this.vSweepBg = vSweepBg;
    this.vSweepCenterIc = vSweepCenterIc;
    this.vSweepIc = vSweepIc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the caller must attach the returned root.
   */
  @NonNull
  public static LiveRoomHiChatBattleMatchingDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomHiChatBattleMatchingDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used here only to derive layout params; attaching happens below.
    View root = inflater.inflate(R.layout.live_room_hi_chat_battle_matching_dialog_fragment, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomHiChatBattleMatchingDialogFragmentBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing id is reported below.
    int id;
    // The labeled block lets every failed check share the single throw below; id keeps the last id
    // tried, which is the missing one.
    missingId: {
      id = R.id.tvMatchingTip;
      TextView tvMatchingTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchingTip == null) {
        break missingId;
      }

      id = R.id.tvStar;
      TextView tvStar = ViewBindings.findChildViewById(rootView, id);
      if (tvStar == null) {
        break missingId;
      }

      id = R.id.vFaq;
      View vFaq = ViewBindings.findChildViewById(rootView, id);
      if (vFaq == null) {
        break missingId;
      }

      id = R.id.vSweepBg;
      View vSweepBg = ViewBindings.findChildViewById(rootView, id);
      if (vSweepBg == null) {
        break missingId;
      }

      id = R.id.vSweepCenterIc;
      View vSweepCenterIc = ViewBindings.findChildViewById(rootView, id);
      if (vSweepCenterIc == null) {
        break missingId;
      }

      id = R.id.vSweepIc;
      View vSweepIc = ViewBindings.findChildViewById(rootView, id);
      if (vSweepIc == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast then requires the root to be a
      // ConstraintLayout.
      return new LiveRoomHiChatBattleMatchingDialogFragmentBinding((ConstraintLayout) rootView,
          tvMatchingTip, tvStar, vFaq, vSweepBg, vSweepCenterIc, vSweepIc);
    }
    // For example, if tvMatchingTip, tvStar and vFaq are found but vSweepBg is not, the exception
    // names R.id.vSweepBg, and the ids vSweepCenterIc and vSweepIc are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
